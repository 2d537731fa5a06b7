/*
 * Sets type code "82F7" and nothing else, so any body handling is inherited unchanged.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.packet.AbstractPacket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 0x82F7 监听远程服务器返回消息
 */
public class Packet0x82F7 extends AbstractPacket {

	private static final Logger logger = LoggerFactory.getLogger(Packet0x82F7.class);

	public Packet0x82F7() {
		super("82F7");
	}
}
