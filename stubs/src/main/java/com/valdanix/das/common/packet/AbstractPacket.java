/*
 * Stand-in for the DAS framework's packet base class: packet id, message body and a map of
 * decoded or to-be-encoded fields.
 */
package com.valdanix.das.common.packet;

import com.google.common.collect.Maps;

import java.util.Map;

public abstract class AbstractPacket {

    private String packetId;

    private byte[] messageBody;

    private Map<String, Object> paramMap = Maps.newHashMap();

    public AbstractPacket(String packetId) {
        this.packetId = packetId;
    }

    /**
     * 组包: 由参数生成消息体, 默认为空消息体
     */
    public byte[] pack() {
        return new byte[0];
    }

    /**
     * 解包: 由消息体解析参数, 默认不解析
     */
    public void unpack(byte[] bytes) {
    }

    public void put(String key, Object value) {
        paramMap.put(key, value);
    }

    public Object get(String key) {
        return paramMap.get(key);
    }

    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    public byte[] getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(byte[] messageBody) {
        this.messageBody = messageBody;
    }

    public Map<String, Object> getParamMap() {
        return paramMap;
    }

    public void setParamMap(Map<String, Object> paramMap) {
        this.paramMap = paramMap;
    }
}
