/*
 * Encodes a list of items, read from the inherited map as a JSON array, as repeated records of an
 * id byte, a length byte and the item's data decoded from hex. An empty list gives an empty body.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.alibaba.fastjson.JSONArray;
import com.valdanix.das.common.ByteUtil;
import com.valdanix.das.common.packet.AbstractPacket;
import com.valdanix.kelong.common.protocol.ObdAdaptorItem;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 标准OBD定时上传数据
 */
public class Packet0x8007 extends AbstractPacket {

	private static final Logger logger = LoggerFactory.getLogger(Packet0x8007.class);

	public Packet0x8007() {
		super("8007");
	}

	@Override
	public byte[] pack() {
		ByteBuf byteBuf = Unpooled.buffer(2);
		
		JSONArray jsonArray = (JSONArray) super.get("obdAdaptorItemList");
		List<ObdAdaptorItem> itemList = jsonArray.toJavaList(ObdAdaptorItem.class);
		
		byte[] itemData = null;
		for (ObdAdaptorItem item : itemList) {
			// writeByte keeps only the low eight bits of the id.
			byteBuf.writeByte(item.getItemId());
			
			itemData = ByteUtil.hexStringToBytes(item.getDataHexStr());
			// The length takes one byte, so data longer than 255 bytes wraps; 300 bytes are
			// announced as 44.
			byteBuf.writeByte(itemData.length);
			byteBuf.writeBytes(itemData);
		}

		byte[] bytes = new byte[byteBuf.readableBytes()];
		byteBuf.readBytes(bytes);
		return bytes;
	}
}
