/*
 * Parses a terminal's general reply body into the packet's map: the 2-byte command code being
 * answered, stored as hex, and a 1-byte result code read unsigned (0 to 255).
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.ByteUtil;
import com.valdanix.das.common.packet.AbstractPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *终端通用应答
 * 
 */
public class Packet0x0000 extends AbstractPacket {

	private static final Logger logger = LoggerFactory.getLogger(Packet0x0000.class);
	
	public Packet0x0000() {
		super("0000");
	}
	
	@Override
	public void unpack(byte[] bytes) {
		// A body shorter than 3 bytes makes Netty throw IndexOutOfBoundsException.
		ByteBuf byteBuf = Unpooled.wrappedBuffer(bytes);
		
		byte[] tmpBytes = new byte[2];

		/**应答命令字**/
		byteBuf.readBytes(tmpBytes);
		super.put("ackPacketCode", ByteUtil.bytesToHexString(tmpBytes));

		/**应答结果**/
		super.put("resultCode", byteBuf.readUnsignedByte());

	}

}
