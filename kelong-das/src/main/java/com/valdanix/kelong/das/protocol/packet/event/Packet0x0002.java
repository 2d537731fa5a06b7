/*
 * Reads the six-byte timestamp at the start of the packet body and stores it under "time" as epoch
 * milliseconds.
 */
package com.valdanix.kelong.das.protocol.packet.event;

import com.valdanix.das.common.packet.AbstractPacket;
import com.valdanix.kelong.das.protocol.utils.DateUtil;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 心跳测试
 *
 */
public class Packet0x0002 extends AbstractPacket {

    public Packet0x0002() {
	super("0002");
    }

    private static final Logger logger = LoggerFactory.getLogger(Packet0x0002.class);

    @Override
    public void unpack(byte[] message) {
	// Reading starts at index 0, so the timestamp must be the first six bytes.
	ByteBuf byteBuf = Unpooled.wrappedBuffer(message);
	super.put("time",DateUtil.getTimestamp(byteBuf).getTime());
    }
}
