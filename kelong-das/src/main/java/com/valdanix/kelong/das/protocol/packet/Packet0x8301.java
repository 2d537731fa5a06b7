/*
 * Encodes the version text as raw bytes, then a comma separator, then the file size as a
 * big-endian 32-bit integer read from the inherited map.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.packet.AbstractPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 设备软件升级文件准备
 */
public class Packet0x8301 extends AbstractPacket {

	private static final Logger logger = LoggerFactory.getLogger(Packet0x8301.class);

	public Packet0x8301() {
		super("8301");
	}

	@Override
	public byte[] pack() {
		ByteBuf byteBuf = Unpooled.buffer(5);

		// getBytes uses the platform default charset, so non-ASCII version text may encode
		// differently between hosts.
		byteBuf.writeBytes(super.get("fwVersion").toString().getBytes());
		byteBuf.writeByte(',');
		byteBuf.writeInt(((Number) super.get("fwFileSize")).intValue());
		byte[] bytes = new byte[byteBuf.readableBytes()];
		byteBuf.readBytes(bytes);
		return bytes;
	}

}
