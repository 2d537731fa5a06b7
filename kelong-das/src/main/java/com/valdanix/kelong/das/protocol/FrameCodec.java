/*
 * Converts between a frame payload and a PacketKeLong. decode reads a 2-byte running number, a
 * 7-byte terminal ID, a 2-byte command code and the remaining body. encode writes a header, a
 * length and those same fields, then a CRC-16 over all the preceding bytes.
 */
package com.valdanix.kelong.das.protocol;

import com.valdanix.das.common.ByteUtil;
import com.valdanix.das.common.packet.AbstractPacket;
import com.valdanix.das.common.protocol.AbstractFrameCodec;
import com.valdanix.das.common.util.RunningNumberFactory;
import com.valdanix.kelong.das.protocol.packet.PacketKeLong;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FrameCodec extends AbstractFrameCodec {

    /**报文大字节序:与肯龙协议保持一致.大端在前,小端在后**/
    private final ByteOrder ORDER = ByteOrder.BIG_ENDIAN;

    /**报文最大长度: 2kB**/
    private final int MaxBufferSize = 2*1024;
    
    /**最小帧长度 :  17 byte (不含消息体)**/
    private final int minFrameLen = 17;
    
    @Override
    public AbstractPacket decode(ByteBuffer buf) {
        // create packet object from payload
        PacketKeLong packet = new PacketKeLong();

        ByteBuf byteBuf = Unpooled.wrappedBuffer(buf);
	
        /**2 byte 通讯流水号**/
        packet.put("runningNum", byteBuf.readUnsignedShort());
        
        /**7 byte 终端ID**/
        String deviceCode = "";
        // The ID is one ASCII character plus six bytes shown as twelve hex digits, which makes a
        // 13-character code.
        byte[] tmpBytes = new byte[1];
        byteBuf.readBytes(tmpBytes);
        deviceCode = deviceCode+ByteUtil.getAsciiString(tmpBytes);

        tmpBytes = new byte[6];
        byteBuf.readBytes(tmpBytes);
        deviceCode = deviceCode+ByteUtil.bytesToHexString(tmpBytes);
        packet.put("deviceCode", deviceCode);
        
        
        /**2 byte 命令字 **/
        tmpBytes = new byte[2];
        byteBuf.readBytes(tmpBytes);
        String packetId = ByteUtil.bytesToHexString(tmpBytes);
		packet.put("packetCode", packetId);
        packet.setPacketId(packetId);

        /**n byte 消息体**/
        tmpBytes = new byte[byteBuf.readableBytes()];
        byteBuf.readBytes(tmpBytes);
       
        packet.setMessageBody(tmpBytes);

        return packet;
    }
    @Override
    public ByteBuffer encode(AbstractPacket packet) {

        byte[] content =packet.getMessageBody();//MessageBody
        int contentLen = content.length;

        // This is only the starting capacity; the buffer grows if more is written.
        int frameLen = minFrameLen + contentLen;

        ByteBuf byteBuf = Unpooled.buffer(frameLen);

        byteBuf.writeBytes(PacketKeLong.HEADER);

        // 11 counts the running number, terminal ID and command: 2 + 7 + 2; a 4-byte body gives
        // 15.
        byteBuf.writeShort(11 + contentLen);//消息头长度+消息体长度

        Integer runningNum = (Integer) packet.get("runningNum");
		if(null==runningNum) {
			runningNum = RunningNumberFactory.getRunningNumber();
		}
        // writeShort keeps only the low 16 bits of the running number.
        byteBuf.writeShort(runningNum);/**2 byte 通讯流水号**/

        String deviceCode = (String) packet.get("deviceCode");
        // The first character goes out in the platform charset and the 12 hex digits become 6
        // bytes, so "A0123456789AB" yields 7 bytes, as decode expects.
        byteBuf.writeBytes(deviceCode.substring(0,1).getBytes());/**终端ID**/
        byteBuf.writeBytes(ByteUtil.hexStringToBytes(deviceCode.substring(1)));/**终端ID**/
        byteBuf.writeBytes(ByteUtil.hexStringToBytes(packet.getPacketId()));/**命令字**/
        byteBuf.writeBytes(content);

        byte[] tmpBytes=new byte[byteBuf.readableBytes()];
        byteBuf.readBytes(tmpBytes);
        // Copying moved the reader index; resetting it to index 0, the default mark, keeps the
        // whole frame readable.
        byteBuf.resetReaderIndex();
        int crc = Crc16Util.getCrc(tmpBytes);
        // writeShort stores the CRC's low 16 bits, so a negative result from getCrc still fits.
        byteBuf.writeShort(crc);
        
        ByteBuffer byteBuffer = byteBuf.nioBuffer();
        // 由于没有对buffer进行操作索引对应的值是没变的，对新生成的buffer操作position索引也是从0开始，需要设置索引
        byteBuffer.position(byteBuffer.limit());
        return byteBuffer;
        
    }
}
