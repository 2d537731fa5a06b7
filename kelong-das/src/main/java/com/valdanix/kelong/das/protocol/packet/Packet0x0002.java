/*
 * Parses a registration body into four ASCII strings in the packet's map, read back to back in
 * this order: a 24-byte CPU ID, a 15-byte IMSI, a 20-byte ICCID and a 15-byte IMEI.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.ByteUtil;
import com.valdanix.das.common.packet.AbstractPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 终端注册消息
 * 
 */
public class Packet0x0002 extends AbstractPacket {
    private static final Logger logger = LoggerFactory.getLogger(Packet0x0002.class);

	public Packet0x0002() {
		super("0002");
	}
	
	@Override
	public void unpack(byte[] bytes) {
		// The four fields take 74 bytes. A shorter body makes readBytes throw
		// IndexOutOfBoundsException, and any bytes past 74 are ignored.
		ByteBuf byteBuf = Unpooled.wrappedBuffer(bytes);

		byte[] tmpBytes = new byte[24];
		/**CPUID**/
		byteBuf.readBytes(tmpBytes);
		super.put("cpuId",ByteUtil.getAsciiString(tmpBytes));
		
		tmpBytes = new byte[15];
		/**SIMIMSI**/
		byteBuf.readBytes(tmpBytes);
		super.put("simImsi",ByteUtil.getAsciiString(tmpBytes));
		
		tmpBytes = new byte[20];
		/**SIMCCID**/
		byteBuf.readBytes(tmpBytes);
		super.put("simCcid",ByteUtil.getAsciiString(tmpBytes));
		
		tmpBytes = new byte[15];
		/** MODIMEI**/
		byteBuf.readBytes(tmpBytes);
		super.put("simImei",ByteUtil.getAsciiString(tmpBytes));
		
	}

}
