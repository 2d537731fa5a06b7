/*
 * Encodes a four-byte body: a confirmation byte, an interval-mode byte and a two-byte big-endian
 * interval, each read from the inherited map as an Integer.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.packet.AbstractPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 设置终端数据上传间隔
 */
public class Packet0x8211 extends AbstractPacket {

	private static final Logger logger = LoggerFactory.getLogger(Packet0x8211.class);

	public Packet0x8211() {
		super("8211");
	}
	@Override
	public byte[] pack() {
		ByteBuf byteBuf = Unpooled.buffer(4);
		byteBuf.writeByte((Integer)super.get("yesOrNo"));// 是否确认 是:1 否:0
		byteBuf.writeByte((Integer)super.get("dataUploadIntervalWay"));// 数据上传间隔模式 1:计时模式；0:走停模式
		// writeShort keeps the low 16 bits, so 60 goes out as 00 3C and 65536 would go out as 0.
		byteBuf.writeShort((Integer)super.get("dataUploadInterval"));// 数据上报间隔 计时模式:秒为单位 ，停车间隔（0为不生效）
		
		byte[] bytes = new byte[byteBuf.readableBytes()]; 
        byteBuf.readBytes(bytes);
        return bytes;
	}
}
