/*
 * Decodes a six-byte body into an unsigned 32-bit offset and an unsigned 16-bit length, storing
 * both in the inherited key-value map under fixed keys.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.packet.AbstractPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 补发数据上报
 */
public class Packet0x0302 extends AbstractPacket {

	private static final Logger logger = LoggerFactory.getLogger(Packet0x0302.class);

	public Packet0x0302() {
		super("0302");
	}

	@Override
	public void unpack(byte[] bytes) {
		// Netty wraps the array big-endian, so leading bytes 00 00 01 00 give an offset of 256;
		// fewer than six bytes makes a read throw.
		ByteBuf byteBuf = Unpooled.wrappedBuffer(bytes);
		super.put("dataOffset", byteBuf.readUnsignedInt());// READ UINT32
		super.put("dataLength", byteBuf.readUnsignedShort());// READ UINT16
	}

}
