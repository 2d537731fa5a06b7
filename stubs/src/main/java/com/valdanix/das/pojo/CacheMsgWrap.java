/*
 * Stand-in for the DAS framework's wrapper of a message published to the cloud as JSON.
 */
package com.valdanix.das.pojo;

import com.valdanix.das.msg.DeviceMsg;
import com.valdanix.das.msg.IMsg;

public class CacheMsgWrap {

    private DeviceMsg msg;

    public CacheMsgWrap() {
    }

    public CacheMsgWrap(DeviceMsg msg) {
        this.msg = msg;
    }

    public IMsg getMsg() {
        return msg;
    }

    public void setMsg(DeviceMsg msg) {
        this.msg = msg;
    }
}
