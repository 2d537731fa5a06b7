/*
 * Unpacks a driving-data report: one count byte, then fixed-size items each decoded by
 * Packet0x0012Item, and stores the count, the list of item maps and the business data type in the
 * packet's map.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.google.common.collect.Lists;
import com.valdanix.das.common.BusinessDataEnum;
import com.valdanix.das.common.packet.AbstractPacket;
import com.valdanix.das.common.util.BusinessDataEnumUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 行驶数据上报
 * 
 */
public class Packet0x0012 extends AbstractPacket {
    private static final Logger logger = LoggerFactory.getLogger(Packet0x0012.class);

	public Packet0x0012() {
		super("0012");
	}
	
	@Override
	public void unpack(byte[] bytes) {
		ByteBuf byteBuf = Unpooled.wrappedBuffer(bytes);
		// The count is 0–255, and the loop below never checks it against the items actually read.
		short packetCnt = byteBuf.readUnsignedByte();
		super.put("packetCount", packetCnt);
		
		List<Map<String, Object>> packetMapList = Lists.newArrayList();
		Packet0x0012Item packet = null;
		
		byte[] tmpBytes = null;
		// 每条行驶数据固定83字节
		while(byteBuf.readableBytes() > 0){
			tmpBytes = new byte[Packet0x0012Item.DATA_LENGTH];
			// The bytes after the count must be a whole multiple of DATA_LENGTH; if fewer remain,
			// readBytes throws instead of reading a partial item.
			byteBuf.readBytes(tmpBytes);
			
			packet = new Packet0x0012Item();
			packet.unpack(tmpBytes);
			
			packetMapList.add(packet.getParamMap());
		}
		
		// Stored even when no items follow, so a report holding only the count byte gives an empty
		// list.
		super.put("packetList", packetMapList);
		// Tags the packet as vehicle OBD data.
		super.put("businessDataType", BusinessDataEnumUtil.joinType(new BusinessDataEnum[]{BusinessDataEnum.VEHICLE_OBD}));
	}

}
