/*
 * Decodes one record of a batch from a shared buffer into its own map. It reads a type byte, skips
 * a fixed-size block, then reads a two-byte event type, a two-byte length and that many bytes as
 * text. The caller's buffer is left positioned at the next record.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.ByteUtil;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Packet0x0021Item {
	private static final Logger logger = LoggerFactory.getLogger(Packet0x0021Item.class);
	private Map<String, Object> paramMap = new HashMap<String, Object>();

	public void unpack(ByteBuf byteBuf) {
		short positionType = byteBuf.readUnsignedByte();
		paramMap.put("positionType", positionType);
		
		// Only types 1 and 2 have known block sizes; for any other type the map holds nothing but
		// positionType.
		switch (positionType) {
			case 0x01:
				//49个字节
				byteBuf.skipBytes(49);
				break;
			case 0x02:
				//55个字节
				byteBuf.skipBytes(55);
				break;
			default:
				logger.error("wrong position type [{}]", positionType);
				// 长度未知, 其后的数据无法对齐, 一并跳过
				byteBuf.skipBytes(byteBuf.readableBytes());
				return;
		}
		
		paramMap.put("eventType", byteBuf.readUnsignedShort());
		int dataLength = byteBuf.readUnsignedShort();
		paramMap.put("dataLength", dataLength);
		// A zero length leaves no "data" key in the map, and a length larger than the bytes left
		// makes readBytes throw.
		if (dataLength > 0) {
			byte[] tmpBytes = new byte[dataLength];
			byteBuf.readBytes(tmpBytes);
			paramMap.put("data", ByteUtil.getAsciiString(tmpBytes));
		}
	}

	public Map<String, Object> getParamMap() {
		return paramMap;
	}
	
	
}
