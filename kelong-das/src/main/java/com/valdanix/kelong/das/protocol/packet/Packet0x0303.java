/*
 * Decodes a one-byte body into a result code stored under the resultCode key, with the type code
 * fixed at "0303".
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.packet.AbstractPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 补发数据结束信息上报
 */
public class Packet0x0303 extends AbstractPacket {

	private static final Logger logger = LoggerFactory.getLogger(Packet0x0303.class);

	public Packet0x0303() {
		super("0303");
	}

	@Override
	public void unpack(byte[] bytes) {
		ByteBuf byteBuf = Unpooled.wrappedBuffer(bytes);
		// readUnsignedByte yields 0 to 255 as a short; an empty array makes this read throw.
		super.put("resultCode", byteBuf.readUnsignedByte());// READ UINT8
	}
}
