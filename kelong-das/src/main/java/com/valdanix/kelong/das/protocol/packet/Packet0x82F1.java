/*
 * Declares type code "82F1" only, overriding neither pack nor unpack, so body handling comes from
 * the inherited class.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.packet.AbstractPacket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 诊断数据下发应答返回
 */
public class Packet0x82F1 extends AbstractPacket {

	private static final Logger logger = LoggerFactory.getLogger(Packet0x82F1.class);

	public Packet0x82F1() {
		super("82F1");
	}
}
