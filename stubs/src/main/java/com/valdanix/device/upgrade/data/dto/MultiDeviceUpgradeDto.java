/*
 * Stand-in for the device upgrade service's request to upgrade several devices of one type.
 */
package com.valdanix.device.upgrade.data.dto;

import java.util.List;

public class MultiDeviceUpgradeDto {

    private String deviceType;

    private String fwVersion;

    private List<String> deviceCodeList;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public List<String> getDeviceCodeList() {
        return deviceCodeList;
    }

    public void setDeviceCodeList(List<String> deviceCodeList) {
        this.deviceCodeList = deviceCodeList;
    }
}
