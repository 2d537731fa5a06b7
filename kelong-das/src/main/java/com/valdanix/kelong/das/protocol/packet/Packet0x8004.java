/*
 * Encodes the current UTC time as six one-byte fields: year, month, day, hour, minute, second. No
 * stored fields are read, and each call samples the clock anew.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.DateUtil;
import com.valdanix.das.common.packet.AbstractPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Packet0x8004 extends AbstractPacket {

	private static final Logger logger = LoggerFactory.getLogger(Packet0x8004.class);
	
	public Packet0x8004() {
		super("8004");
	}

	@Override
	public byte[] pack() {
		ByteBuf byteBuf = Unpooled.buffer(6);
		
		Calendar cl = DateUtil.getUTCCalendar();
		// Only the last two decimal digits of the year are kept, since a full year does not fit in
		// one byte.
		byteBuf.writeByte(cl.get(Calendar.YEAR) % 100);
		// Calendar months are zero-based, so adding one makes January 1 and December 12.
		byteBuf.writeByte(cl.get(Calendar.MONTH) + 1);
		byteBuf.writeByte(cl.get(Calendar.DAY_OF_MONTH));
		
		byteBuf.writeByte(cl.get(Calendar.HOUR_OF_DAY));
		byteBuf.writeByte(cl.get(Calendar.MINUTE));
		byteBuf.writeByte(cl.get(Calendar.SECOND));
		
		byte[] bytes = new byte[byteBuf.readableBytes()]; 
        byteBuf.readBytes(bytes);
        return bytes;
	}
}
