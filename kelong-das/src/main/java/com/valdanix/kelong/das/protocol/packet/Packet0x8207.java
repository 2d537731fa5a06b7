/*
 * Encodes two values from the inherited map as big-endian 32-bit integers, mileage first and fuel
 * total second, giving an eight-byte body.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.packet.AbstractPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 设备当前参数更新
 */
public class Packet0x8207 extends AbstractPacket {

	private static final Logger logger = LoggerFactory.getLogger(Packet0x8207.class);

	public Packet0x8207() {
		super("8207");
	}

	@Override
	public byte[] pack() {
		ByteBuf byteBuf = Unpooled.buffer(8);

		// Casting through Number accepts Integer, Long or other numeric JSON values; intValue
		// keeps only the low 32 bits.
		byteBuf.writeInt(((Number) super.get("totalMillage")).intValue());
		byteBuf.writeInt(((Number) super.get("totalCostOilValue")).intValue());

		byte[] bytes = new byte[byteBuf.readableBytes()];
		byteBuf.readBytes(bytes);
		return bytes;
	}
}
