/*
 * Encodes a one-byte body from the Integer stored under dataType; the capacity of four is only a
 * starting size, and the returned array holds just the single written byte.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.packet.AbstractPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Packet0x82F0 extends AbstractPacket {

	private static final Logger logger = LoggerFactory.getLogger(Packet0x82F0.class);

	public Packet0x82F0() {
		super("82F0");
	}
	@Override
	public byte[] pack() {
		ByteBuf byteBuf = Unpooled.buffer(4);
		byteBuf.writeByte((Integer) super.get("dataType"));
		byte[] bytes = new byte[byteBuf.readableBytes()];
        byteBuf.readBytes(bytes);
        return bytes;
	}
}
