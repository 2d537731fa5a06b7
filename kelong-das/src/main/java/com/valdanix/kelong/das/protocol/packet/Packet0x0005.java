/*
 * Parses a firmware version report into three ASCII strings, read in this order: a 16-byte
 * version, a 10-byte compile time and a 10-byte GSM module model.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.ByteUtil;
import com.valdanix.das.common.packet.AbstractPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 上报固件版本
 * 
 */
public class Packet0x0005 extends AbstractPacket {
    private static final Logger logger = LoggerFactory.getLogger(Packet0x0005.class);

	public Packet0x0005() {
		super("0005");
	}
	
	@Override
	public void unpack(byte[] bytes) {

		// These 36 bytes are read back to back; a shorter body makes readBytes throw
		// IndexOutOfBoundsException.
		ByteBuf byteBuf = Unpooled.wrappedBuffer(bytes);
		byte[] tmpBytes = new byte[16];
	
		/**固件版本号**/
		byteBuf.readBytes(tmpBytes);
		super.put("fwVersion",ByteUtil.getAsciiString(tmpBytes));

		/**固件编译时间**/
		tmpBytes = new byte[10];
		byteBuf.readBytes(tmpBytes);
		super.put("fwCompileTime", ByteUtil.getAsciiString(tmpBytes));

		/**固件GSM模块型号**/
		tmpBytes = new byte[10];
		byteBuf.readBytes(tmpBytes);
		super.put("fwGsmCode",ByteUtil.getAsciiString(tmpBytes));

	}

}
