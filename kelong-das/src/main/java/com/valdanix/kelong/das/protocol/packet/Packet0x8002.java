/*
 * Encodes a one-byte reply body from the Integer stored under resultCode, with the type code fixed
 * at "8002".
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.packet.AbstractPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Packet0x8002 extends AbstractPacket {

	private static final Logger logger = LoggerFactory.getLogger(Packet0x8002.class);

	public Packet0x8002() {
		super("8002");
	}

	@Override
	public byte[] pack() {
		ByteBuf byteBuf = Unpooled.buffer(1);
		byteBuf.writeByte((Integer) super.get("resultCode"));// 0成功/确认；1失败；2消息有误；3不支持

		// Copies out exactly the readable bytes; writeByte keeps only the low eight bits, so 257
		// is sent as 1.
		byte[] bytes = new byte[byteBuf.readableBytes()];
		byteBuf.readBytes(bytes);
		return bytes;
	}
}
