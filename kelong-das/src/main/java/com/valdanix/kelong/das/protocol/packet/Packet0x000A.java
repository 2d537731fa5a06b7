/*
 * Maps command code "000A" to a packet type by passing it to AbstractPacket, without parsing any
 * body here.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.packet.AbstractPacket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 平台普通/行驶请求
 * 
 */
public class Packet0x000A extends AbstractPacket {
    private static final Logger logger = LoggerFactory.getLogger(Packet0x000A.class);

	public Packet0x000A() {
		super("000A");
	}
	
}
