/*
 * Declares the type code "8201" and adds no packing or unpacking of its own, leaving body handling
 * to the inherited class.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.packet.AbstractPacket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 报警信息确认
 */
public class Packet0x8201 extends AbstractPacket {

	private static final Logger logger = LoggerFactory.getLogger(Packet0x8201.class);

	public Packet0x8201() {
		super("8201");
	}
}
