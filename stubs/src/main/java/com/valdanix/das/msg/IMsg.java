/*
 * Stand-in for the DAS framework's message interface: routing, code, tag and params.
 */
package com.valdanix.das.msg;

import java.util.Map;

public interface IMsg {

    String getMsgCode();

    String getSourceDeviceType();

    String getSourceDeviceId();

    String getTargetDeviceType();

    String getTargetDeviceId();

    Object getTag();

    Map<String, Object> getParams();

    void setParams(Map<String, Object> params);

    Object get(String key);
}
