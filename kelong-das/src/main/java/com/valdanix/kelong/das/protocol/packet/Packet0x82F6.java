/*
 * Declares type code "82F6" only; pack and unpack are left to the inherited class.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.packet.AbstractPacket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Packet0x82F6 extends AbstractPacket {

	private static final Logger logger = LoggerFactory.getLogger(Packet0x82F6.class);

	public Packet0x82F6() {
		super("82F6");
	}
}
