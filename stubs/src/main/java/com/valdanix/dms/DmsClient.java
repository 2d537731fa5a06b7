/*
 * Stand-in for the device management service's client: sends a command to the DAS of its device
 * over the message bus.
 */
package com.valdanix.dms;

import com.valdanix.common.service.ISubscribePublishService;
import com.valdanix.das.msg.DeviceMsg;

public class DmsClient {

    private final ISubscribePublishService sps;

    public DmsClient(ISubscribePublishService sps) {
        this.sps = sps;
    }

    public void sendMsg(DeviceMsg msg) {
        sps.publishMessage(DmsTopics.DOWNLINK_TOPIC, msg);
    }
}
