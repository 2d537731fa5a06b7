/*
 * Gives command code "0011" a packet type whose constructor passes the code on; no body parsing is
 * declared.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.packet.AbstractPacket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 终端事件上报
 * 
 */
public class Packet0x0011 extends AbstractPacket {
    private static final Logger logger = LoggerFactory.getLogger(Packet0x0011.class);

	public Packet0x0011() {
		super("0011");
	}
	
}
