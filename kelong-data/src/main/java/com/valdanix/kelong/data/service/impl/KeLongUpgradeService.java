/*
 * Drives firmware upgrades. gotoUpgrade looks up the firmware, stores one upgrade record per
 * device and sends each device an 8301 message with the version and file size. Device replies
 * arrive here as 0301, 0302 and 0303 messages routed from KeLongDataService. 0302 requests are
 * answered with Base64 slices of the stored firmware and only set the status to upgrading. 0301
 * and 0303 update the stored status and publish the updated record to the queue under the
 * DEVICE_UPGRADE tag.
 */
package com.valdanix.kelong.data.service.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.valdanix.das.common.BusinessDataEnum;
import com.valdanix.das.msg.DeviceMsg;
import com.valdanix.das.msg.IMsg;
import com.valdanix.device.data.util.Utils;
import com.valdanix.device.upgrade.data.constant.UpgradeStatusEnum;
import com.valdanix.device.upgrade.data.dto.DeviceFirmwareDto;
import com.valdanix.device.upgrade.data.dto.DeviceUpgradeDto;
import com.valdanix.device.upgrade.data.dto.MultiDeviceUpgradeDto;
import com.valdanix.kelong.data.config.KeLongConfig;
import com.valdanix.mps.MyMsg;

import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class KeLongUpgradeService {

    private static Logger LOG = LoggerFactory.getLogger(KeLongUpgradeService.class);

    @Autowired
    private KeLongConfig keLongConfig;

    public void gotoUpgrade(MultiDeviceUpgradeDto multiDto) {
        String deviceType = multiDto.getDeviceType();
        String fwVersion = multiDto.getFwVersion();
        DeviceFirmwareDto fw = keLongConfig.getFirmwareService().getByDeviceTypeAndFwVersion(deviceType, fwVersion);
        // A missing firmware stops the call before anything is stored or sent, and the exception
        // reaches the caller.
        if (fw == null) {
            String msg = "no firmware for deviceType[%s], version[%s]";
            msg = String.format(msg, deviceType, fwVersion);
            LOG.error(msg);
            throw new IllegalStateException(msg);
        }

        //先保存，再发送
        List<DeviceUpgradeDto> upgradeList = getUpgradeList(multiDto);
        // Records are stored before any 8301 goes out, so they are in place before a device can
        // reply. process0x0301 updates records by device type and code. An empty device code list
        // sends nothing.
        keLongConfig.getUpgradeService().add(upgradeList);
        for (DeviceUpgradeDto upgradeDto : upgradeList) {
            send0x8301(deviceType, upgradeDto.getDeviceCode(), fw);
        }
    }

    private List<DeviceUpgradeDto> getUpgradeList(MultiDeviceUpgradeDto multiDto) {
        List<DeviceUpgradeDto> upgradeDtoList = Lists.newArrayList();
        List<String> deviceCodeList = multiDto.getDeviceCodeList();
        DeviceUpgradeDto upgradeDto = null;
        // A null device code list throws here. Duplicate codes produce duplicate records and
        // duplicate 8301 messages.
        for (String deviceCode : deviceCodeList) {
            upgradeDto = new DeviceUpgradeDto();
            upgradeDto.setDeviceType(multiDto.getDeviceType());
            upgradeDto.setDeviceCode(deviceCode);
            upgradeDto.setFwVersion(multiDto.getFwVersion());
            upgradeDtoList.add(upgradeDto);
        }
        return upgradeDtoList;
    }

    /**
     * 请求固件升级信息
     * @param deviceType
     * @param deviceCode
     * @param fw
     */
    private void send0x8301(String deviceType, String deviceCode, DeviceFirmwareDto fw) {
        DeviceMsg downMsg = DeviceMsg.newMsgFromCloud();
        downMsg.setMsgCode("8301");
        downMsg.setTargetDeviceType(deviceType);
        downMsg.setTargetDeviceId(deviceCode);
        Map<String, Object> downParamMap = Maps.newHashMap();
        downParamMap.put("deviceCode", deviceCode);
        downParamMap.put("fwVersion", fw.getFwVersion());
        downParamMap.put("fwFileSize", fw.getSize());
        downMsg.setParams(downParamMap);
        keLongConfig.getDms().sendMsg(downMsg);
    }

    /**
     * 下发固件信息后，设备对固件信息的验证结果
     * @param iMsg
     */
    public void process0x0301(IMsg iMsg) {
        Object o = iMsg.get("resultCode");
        // A reply without resultCode is logged and dropped without any status update. A
        // non-numeric resultCode throws from parseInt.
        if (o == null) {
            LOG.error("device[{}], 0x0301 msg is invalid: no resultCode", iMsg.getSourceDeviceId());
            return;
        }
        
        int resultCode = Integer.parseInt(o.toString());
        // The device's resultCode is passed to update as it is, with no mapping to
        // UpgradeStatusEnum, unlike in process0x0303.
        DeviceUpgradeDto dto = keLongConfig.getUpgradeService().update(iMsg.getSourceDeviceType(), iMsg.getSourceDeviceId(), resultCode);
        publish(iMsg, dto);
    }

    /**
     * 发送固件块
     * @param iMsg
     */
    public void process0x0302(IMsg iMsg) {
        String deviceType = iMsg.getSourceDeviceType();
        String deviceCode = iMsg.getSourceDeviceId();
        // Both fields are required. A missing one makes toString throw, so no slice is sent and
        // the status stays as it was.
        long dataOffset = Long.parseLong(iMsg.get("dataOffset").toString());
        int dataLength = Integer.parseInt(iMsg.get("dataLength").toString());

        byte[] sliceBytes = keLongConfig.getUpgradeService().getBytes(deviceType, deviceCode, dataOffset, dataLength);
        // When there are no bytes for the requested range, no 8302 reply is sent and the status
        // does not change.
        if (ArrayUtils.isEmpty(sliceBytes)) {
            LOG.error("no slice bytes for device[{}] dataOffset[{}] dataLength[{}]", deviceCode, dataOffset, dataLength);
            return;
        }
        
        // Base64 turns every three bytes into four characters, so a 512-byte slice becomes a
        // 684-character string.
        String data = Base64.getEncoder().encodeToString(sliceBytes);
        
        DeviceMsg downMsg = DeviceMsg.newMsgFromCloud();
        downMsg.setMsgCode("8302");
        downMsg.setTargetDeviceType(deviceType);
        downMsg.setTargetDeviceId(deviceCode);
        Map<String, Object> downParamMap = Maps.newHashMap();
        // runningNum and deviceCode are echoed from the request's parameters, while the target
        // comes from its source fields.
        downParamMap.put("runningNum", iMsg.get("runningNum"));
        downParamMap.put("deviceCode", iMsg.get("deviceCode"));
        downParamMap.put("dataOffset", dataOffset);
        downParamMap.put("data", data);
        downMsg.setParams(downParamMap);
        keLongConfig.getDms().sendMsg(downMsg);

        // The status is set to upgrading after every slice sent. Unlike 0301 and 0303, nothing is
        // published here.
        keLongConfig.getUpgradeService().update(deviceType, deviceCode, UpgradeStatusEnum.UPGRADING.getValue());
    }

    /**
     * 设备固件升级结果，成功 or 失败
     * @param iMsg
     */
    public void process0x0303(IMsg iMsg) {
        String deviceType = iMsg.getSourceDeviceType();
        String deviceCode = iMsg.getSourceDeviceId();

        Integer resultCode = Integer.valueOf(iMsg.get("resultCode").toString());
        LOG.info("process0x0303: device[{}] resultCode[{}]", deviceType + deviceCode, resultCode);

        UpgradeStatusEnum e = null;
        // Only 0 and 1 are mapped. A resultCode of 2, for example, leaves e null, and the method
        // returns without updating or publishing.
        switch (resultCode) {
            case 0:
                e = UpgradeStatusEnum.SUCCESS;
                break;
            case 1:
                e = UpgradeStatusEnum.FAIL;
                break;
            default:
                e = null;
                break;
        }

        if (e == null) {
            return;
        }

        DeviceUpgradeDto dto = keLongConfig.getUpgradeService().update(deviceType, deviceCode, e.getValue());
        publish(iMsg, dto);
    }

    private void publish(IMsg iMsg, Object data) {
        try {
            // Publishing errors are logged and swallowed, so the status update made before this
            // call stays in place.
            keLongConfig.getMps().putToQueue(data2PublishedMsg(iMsg, BusinessDataEnum.DEVICE_UPGRADE.name(), data));
        } catch (Exception e) {
            LOG.error(e.toString(), e);
        }
    }

    private IMsg data2PublishedMsg(IMsg iMsg, Object tag, Object data) {
        MyMsg myMsg = new MyMsg();
        myMsg.setSourceDeviceType(iMsg.getSourceDeviceType());
        myMsg.setSourceDeviceId(iMsg.getSourceDeviceId());
        myMsg.setTargetDeviceType(iMsg.getTargetDeviceType());
        myMsg.setTargetDeviceId(iMsg.getTargetDeviceId());
        myMsg.setMsgCode(iMsg.getMsgCode());
        myMsg.setTag(tag);

        // The upgrade record becomes the params map. Routing fields and msgCode are copied from
        // the device message, so the published message keeps the device as its source.
        myMsg.setParams(Utils.transBean2Map(data));

        return myMsg;
    }
    
}
