/*
 * Reads the service's settings from Spring properties and builds the platform clients once
 * injection is done, then hands them out through getters. The DMS client wraps the injected
 * message bus, the MPS client connects to the configured Redis host and port, and the upgrade
 * service is built on a firmware service rooted at the firmware folder. The oil service is fetched
 * through the ZooKeeper address only on its first request. The getters for the other clients
 * return null until init has run.
 */
package com.valdanix.kelong.data.config;

import com.valdanix.common.service.ISubscribePublishService;
import com.valdanix.device.upgrade.data.service.DeviceFirmwareService;
import com.valdanix.device.upgrade.data.service.DeviceUpgradeService;
import com.valdanix.dms.DmsClient;
import com.valdanix.mps.MpsClient;
import com.valdanix.vehicle.oil.data.sdk.OilSdk;
import com.valdanix.vehicle.oil.data.service.IOilDataProcessService;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 肯龙数据服务的配置及所用的各平台服务客户端
 */
@Component
public class KeLongConfig {

    @Value("${zookeeper.address}")
    private String zkAddress;

    @Value("${firmware.folder}")
    private String firmwareFolder;

    @Value("${redis.host}")
    private String redisHost;

    @Value("${redis.port}")
    private int redisPort;

    @Autowired
    private ISubscribePublishService sps;

    private IOilDataProcessService oilProcessService;

    private DmsClient dms;

    private MpsClient mps;

    private DeviceFirmwareService firmwareService;

    private DeviceUpgradeService upgradeService;

    @PostConstruct
    private void init() {
        dms = new DmsClient(sps);
        mps = new MpsClient(redisHost, redisPort);
        firmwareService = new DeviceFirmwareService(firmwareFolder);
        upgradeService = new DeviceUpgradeService(firmwareService);
    }

    /**
     * 油量服务, 首次使用时经ZooKeeper获取
     */
    public synchronized IOilDataProcessService getOilProcessService() {
        // The method is synchronized, so concurrent first calls fetch the service only once; if
        // OilSdk returns null, the field stays null and the next call tries again.
        if (oilProcessService == null) {
            oilProcessService = OilSdk.getProcessService(zkAddress);
        }
        return oilProcessService;
    }

    public DmsClient getDms() {
        return dms;
    }

    public MpsClient getMps() {
        return mps;
    }

    public DeviceFirmwareService getFirmwareService() {
        return firmwareService;
    }

    public DeviceUpgradeService getUpgradeService() {
        return upgradeService;
    }
}
