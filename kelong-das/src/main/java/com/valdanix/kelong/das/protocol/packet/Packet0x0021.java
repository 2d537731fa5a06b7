/*
 * Decodes a batch message. The first byte is stored as packetCount. Packet0x0021Item records are
 * then unpacked one after another from the same buffer, and their maps are collected under
 * packetList.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.google.common.collect.Lists;
import com.valdanix.das.common.packet.AbstractPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Packet0x0021 extends AbstractPacket {
	private static final Logger logger = LoggerFactory.getLogger(Packet0x0021.class);
	public Packet0x0021() {
		super("0021");
	}

	@Override
	public void unpack(byte[] bytes) {
		ByteBuf byteBuf = Unpooled.wrappedBuffer(bytes);
		
		short packetCnt = byteBuf.readUnsignedByte();
		super.put("packetCount", packetCnt);
		
		List<Map<String, Object>> packetMapList = Lists.newArrayList();
		Packet0x0021Item packet = null;
		// The loop is driven by the bytes that remain, not by packetCount. Each item advances the
		// shared reader index, and an item with an unknown type drains the buffer, which ends the
		// loop.
		while (byteBuf.readableBytes() > 0) {
			packet = new Packet0x0021Item();
			packet.unpack(byteBuf);
			packetMapList.add(packet.getParamMap());
		}
		
		super.put("packetList", packetMapList);
	}
}
