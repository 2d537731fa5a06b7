/*
 * Decodes a reply whose body is read as one unsigned byte and stored as resultCode. Any further
 * bytes are left unread, and an empty body makes the read throw.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.packet.AbstractPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Packet0x0301 extends AbstractPacket {
	private static final Logger logger = LoggerFactory.getLogger(Packet0x0301.class);
	public Packet0x0301() {
		super("0301");
	}

	@Override
	public void unpack(byte[] bytes) {
		ByteBuf byteBuf = Unpooled.wrappedBuffer(bytes);
		super.put("resultCode", byteBuf.readUnsignedByte());
	}

}
