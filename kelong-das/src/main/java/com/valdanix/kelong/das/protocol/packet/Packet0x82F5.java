/*
 * Sets type code "82F5" alone, with no overrides, so the inherited class handles any body.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.packet.AbstractPacket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *  恢复出厂设置命令
 */
public class Packet0x82F5 extends AbstractPacket {

	private static final Logger logger = LoggerFactory.getLogger(Packet0x82F5.class);

	public Packet0x82F5() {
		super("82F5");
	}
}
