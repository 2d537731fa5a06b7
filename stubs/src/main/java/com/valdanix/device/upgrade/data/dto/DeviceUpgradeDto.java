/*
 * Stand-in for the device upgrade service's record of one device's upgrade.
 */
package com.valdanix.device.upgrade.data.dto;

public class DeviceUpgradeDto {

    private String deviceType;

    private String deviceCode;

    private String fwVersion;

    private Integer status;

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
