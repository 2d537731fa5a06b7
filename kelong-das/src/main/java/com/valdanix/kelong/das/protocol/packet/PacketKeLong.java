/*
 * Carries the type code "KeLong", a two-byte '@' header constant and an optional nested packet of
 * its own type, reached through a plain getter and setter.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.packet.AbstractPacket;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PacketKeLong extends AbstractPacket {

	private static final Logger logger = LoggerFactory.getLogger(PacketKeLong.class);

	public static final byte HEADER[] = { '@', '@' };

	private PacketKeLong packet;

	public PacketKeLong() {
		super("KeLong");
	}

	public PacketKeLong getPacket() {
		return packet;
	}

	public void setPacket(PacketKeLong packet) {
		this.packet = packet;
	}

}
