/*
 * Gives command code "0007" its own packet type; the constructor passes the code on and no unpack
 * is declared.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.packet.AbstractPacket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 终端信息请求应答
 * 
 */
public class Packet0x0007 extends AbstractPacket {
    private static final Logger logger = LoggerFactory.getLogger(Packet0x0007.class);

	public Packet0x0007() {
		super("0007");
	}

}
