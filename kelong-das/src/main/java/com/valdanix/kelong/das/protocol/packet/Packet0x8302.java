/*
 * Encodes a chunk for download: a big-endian 32-bit offset followed by the raw bytes obtained by
 * Base64-decoding the string stored under data.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.packet.AbstractPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Base64;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 设备软件升级内容下发
 */
public class Packet0x8302 extends AbstractPacket {

	private static final Logger logger = LoggerFactory.getLogger(Packet0x8302.class);

	public Packet0x8302() {
		super("8302");
	}

	@Override
	public byte[] pack() {
		ByteBuf byteBuf = Unpooled.buffer(4);
		byteBuf.writeInt(((Number) super.get("dataOffset")).intValue());
		String dataStr = super.get("data").toString();
		// Every four Base64 characters decode to three bytes, so a 12-character string adds nine
		// bytes; malformed input makes decode throw IllegalArgumentException.
		byte[] data = Base64.getDecoder().decode(dataStr);
		byteBuf.writeBytes(data);
		byte[] bytes = new byte[byteBuf.readableBytes()];
		byteBuf.readBytes(bytes);
        return bytes;
	}
}
