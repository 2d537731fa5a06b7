/*
 * Decodes a CAN payload into named fields stored through the inherited put. unpack reads a
 * six-byte timestamp, then the status bitmap, protocol code, speed, odometer and remaining fuel,
 * one after another from a wrapped buffer, and skips the reserved spans; the read order must match
 * the byte layout.
 */
package com.valdanix.kelong.das.protocol.packet;

import com.valdanix.das.common.ByteUtil;
import com.valdanix.das.common.DateUtil;
import com.valdanix.das.common.packet.AbstractPacket;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PacketCan extends AbstractPacket {
    private static final Logger logger = LoggerFactory.getLogger(PacketCan.class);
    
    public static final int DATA_LENGTH = 83;

    public PacketCan() {
        super("Can");
    }

    @Override
    public void unpack(byte[] bytes) {
        // Each read advances the reader index, so a payload too short for a read throws instead of
        // yielding a value.
        ByteBuf byteBuf = Unpooled.wrappedBuffer(bytes);
        // Consumes the first six bytes; the value is null if parsing failed.
        super.put("timestamp", getTimestamp(byteBuf));
        byte[] tmpBytes = new byte[5];
        //车辆状态 位图
        byteBuf.readBytes(tmpBytes);               
        super.put("bitMap", ByteUtil.bytesToHexString(tmpBytes));

        tmpBytes = new byte[2];
        byteBuf.readBytes(tmpBytes);           
        super.put("canProtocol", ByteUtil.bytesToHexString(tmpBytes));
        
        //8个字节保留不解析
        byteBuf.skipBytes(8);
        
        //车辆速度
        super.put("canCarSpeed", byteBuf.readUnsignedByte());             
        //仪表总里程      
        super.put("canInstrumentMillage", byteBuf.readUnsignedInt() / 1000L);
        
        //13个字节保留不解析
        byteBuf.skipBytes(13);
        
        //时间
        super.put("subProtocolTime", super.get("timestamp"));   
        
        //剩余油量：最高位表示单位，其余位为数值
        int remainOil = byteBuf.readUnsignedShort();
        String remainOilUnit = null;
        if ((remainOil & 0x8000) == 0x8000) {
            remainOilUnit = "L";
        } else {
            remainOilUnit = "%";
        }
        super.put("canRemainOilUnit", remainOilUnit);
        // The unit is stored again under a second key, as is the value below.
        super.put("remainUnit", super.get("canRemainOilUnit"));
        
        // The low 15 bits are tenths, so 0x8064 gives unit L and 100 / 10 = 10.0.
        int remainOilValue = remainOil & 0x7FFF;
        super.put("canRemainOilValue", remainOilValue / 10f);
        super.put("actualVal", super.get("canRemainOilValue"));

    }


    /**
     * Each of the six bytes becomes a decimal pair, so byte 5 gives "05", and the twelve-digit
     * string is parsed; on failure it logs and returns null.
     */
    private Date getTimestamp(ByteBuf byteBuf) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            sb.append(getTimeStr(byteBuf.readUnsignedByte()));
        }

        Date timestamp = null;
        try {
            timestamp = DateUtil.parse(sb.toString(), "yyMMddHHmmss");
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
        return timestamp;
    }

    /**
     * 获取日期各时分秒，两位数
     */
    private String getTimeStr(short time) {
        // The argument comes from readUnsignedByte, so it lies in 0 to 255.
        return StringUtils.leftPad(String.valueOf(time), 2, "0");
    }

}
