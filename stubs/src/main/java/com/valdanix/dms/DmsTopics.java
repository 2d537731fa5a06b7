/*
 * Stand-in for the device management service's topic names on the message bus.
 */
package com.valdanix.dms;

public class DmsTopics {

    /**
     * 云端下发给设备接入服务的指令
     */
    public static final String DOWNLINK_TOPIC = "DMS_DOWN";

    /**
     * 设备接入服务上报某类设备消息的主题
     */
    public static String getTopicByDeviceType(String deviceType) {
        return "DMS_UP_" + deviceType;
    }
}
