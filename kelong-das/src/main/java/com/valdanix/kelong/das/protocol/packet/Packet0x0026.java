/*
 * Registers packet id "0026" with AbstractPacket and adds no decoding of its own, so unpacking is
 * whatever the base class defines.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.packet.AbstractPacket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Packet0x0026 extends AbstractPacket {
	private static final Logger logger = LoggerFactory.getLogger(Packet0x0026.class);
	public Packet0x0026() {
		super("0026");
	}
}
