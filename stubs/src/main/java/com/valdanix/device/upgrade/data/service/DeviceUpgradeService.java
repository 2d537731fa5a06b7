/*
 * Stand-in for the device upgrade service: keeps each device's upgrade record in memory and
 * serves slices of the firmware file it is upgrading to.
 */
package com.valdanix.device.upgrade.data.service;

import com.valdanix.device.upgrade.data.dto.DeviceFirmwareDto;
import com.valdanix.device.upgrade.data.dto.DeviceUpgradeDto;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DeviceUpgradeService {

    private final DeviceFirmwareService firmwareService;

    private final Map<String, DeviceUpgradeDto> records = new ConcurrentHashMap<>();

    public DeviceUpgradeService(DeviceFirmwareService firmwareService) {
        this.firmwareService = firmwareService;
    }

    public void add(List<DeviceUpgradeDto> upgradeList) {
        for (DeviceUpgradeDto dto : upgradeList) {
            records.put(dto.getDeviceType() + dto.getDeviceCode(), dto);
        }
    }

    /**
     * @return 更新后的记录, 没有记录则为null
     */
    public DeviceUpgradeDto update(String deviceType, String deviceCode, int status) {
        DeviceUpgradeDto dto = records.get(deviceType + deviceCode);
        if (dto != null) {
            dto.setStatus(status);
        }
        return dto;
    }

    /**
     * @return 设备升级固件从offset起最多length字节, 没有记录、固件或越界则为null
     */
    public byte[] getBytes(String deviceType, String deviceCode, long offset, int length) {
        DeviceUpgradeDto dto = records.get(deviceType + deviceCode);
        if (dto == null) {
            return null;
        }
        DeviceFirmwareDto fw = firmwareService.getByDeviceTypeAndFwVersion(deviceType, dto.getFwVersion());
        if (fw == null || offset < 0 || offset >= fw.getSize()) {
            return null;
        }
        byte[] bytes = new byte[(int) Math.min(length, fw.getSize() - offset)];
        try (RandomAccessFile file = new RandomAccessFile(fw.getFilePath(), "r")) {
            file.seek(offset);
            file.readFully(bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes;
    }
}
