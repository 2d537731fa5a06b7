/*
 * Stand-in for the device upgrade service's firmware store: the file of a device type's firmware
 * version is <folder>/<deviceType>/<fwVersion>.bin.
 */
package com.valdanix.device.upgrade.data.service;

import com.valdanix.device.upgrade.data.dto.DeviceFirmwareDto;

import java.io.File;

public class DeviceFirmwareService {

    private final File folder;

    public DeviceFirmwareService(String folder) {
        this.folder = new File(folder);
    }

    /**
     * @return 该类型该版本的固件, 没有则为null
     */
    public DeviceFirmwareDto getByDeviceTypeAndFwVersion(String deviceType, String fwVersion) {
        File file = new File(new File(folder, deviceType), fwVersion + ".bin");
        if (!file.isFile()) {
            return null;
        }
        DeviceFirmwareDto dto = new DeviceFirmwareDto();
        dto.setDeviceType(deviceType);
        dto.setFwVersion(fwVersion);
        dto.setSize(file.length());
        dto.setFilePath(file.getPath());
        return dto;
    }
}
