/*
 * Encodes a reply body: the acknowledged packet's code, turned from its hex string into raw bytes,
 * followed by one result byte, both read from the inherited map.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.ByteUtil;
import com.valdanix.das.common.packet.AbstractPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Packet0x8000 extends AbstractPacket {

    private static final Logger logger = LoggerFactory.getLogger(Packet0x8000.class);

    public Packet0x8000() {
        super("8000");
    }

    @Override
    public byte[] pack() {
    	// A capacity of 3 is only the starting size; Netty grows the buffer if the code decodes to
    	// more than two bytes.
    	ByteBuf byteBuf = Unpooled.buffer(3);
        
        String ackPacketCode = (String)super.get("ackPacketCode");
        byteBuf.writeBytes(ByteUtil.hexStringToBytes(ackPacketCode));
        // The cast fails with ClassCastException if resultCode was stored as anything other than
        // an Integer.
        byteBuf.writeByte((Integer)super.get("resultCode"));//0成功/确认；1失败；2消息有误；3不支持
        
        byte[] bytes = new byte[byteBuf.readableBytes()]; 
        byteBuf.readBytes(bytes);
        return bytes;
    }
}
