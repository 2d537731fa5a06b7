/*
 * Declares type code "82F4" only, relying on the inherited class for any pack or unpack behaviour.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.packet.AbstractPacket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *  清除DTC代码
 */
public class Packet0x82F4 extends AbstractPacket {

	private static final Logger logger = LoggerFactory.getLogger(Packet0x82F4.class);

	public Packet0x82F4() {
		super("82F4");
	}
}
