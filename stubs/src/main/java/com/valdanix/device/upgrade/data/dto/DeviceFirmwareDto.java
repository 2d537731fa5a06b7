/*
 * Stand-in for the device upgrade service's firmware record.
 */
package com.valdanix.device.upgrade.data.dto;

public class DeviceFirmwareDto {

    private String deviceType;

    private String fwVersion;

    private long size;

    private String filePath;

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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
