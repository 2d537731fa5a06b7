/*
 * Sets type code "82F3" and nothing else; encoding and decoding fall back to the inherited class.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.packet.AbstractPacket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *  停止DTC诊断模式请求
 */
public class Packet0x82F3 extends AbstractPacket {

	private static final Logger logger = LoggerFactory.getLogger(Packet0x82F3.class);

	public Packet0x82F3() {
		super("82F3");
	}
}
