/*
 * Listens for messages from devices of type KLONG and acts on each one according to its message
 * code. It subscribes to that device type's topic after construction and unsubscribes before
 * destruction, and it unwraps and dispatches each published JSON message. Code 0007 gets an 8007
 * reply with a fixed adaptor item list. Code 0012 carries OBD packets that are converted, saved
 * and then turned into oil records. Codes 0301 to 0303 go to the upgrade service, and other codes
 * are ignored.
 */
package com.valdanix.kelong.data.service.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.valdanix.common.service.AbstractMessageListener;
import com.valdanix.common.service.ISubscribePublishService;
import com.valdanix.das.msg.DeviceMsg;
import com.valdanix.das.msg.IMsg;
import com.valdanix.das.pojo.CacheMsgWrap;
import com.valdanix.dms.DmsTopics;
import com.valdanix.kelong.common.protocol.ObdAdaptorItem;
import com.valdanix.kelong.data.config.KeLongConfig;
import com.valdanix.kelong.data.dto.ObdDataDto;
import com.valdanix.kelong.data.service.IObdDataService;
import com.valdanix.vehicle.oil.data.dto.OilDto;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.apache.commons.beanutils.BeanUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class KeLongDataService extends AbstractMessageListener {

    private static Logger LOG = LoggerFactory.getLogger(KeLongDataService.class);

    @Autowired
    private KeLongConfig keLongConfig;
    @Autowired
    private IObdDataService obdDataService;
    @Autowired
    private KeLongUpgradeService upgradeService;
    @Autowired
    private ISubscribePublishService sps;

    /**
     * Computed once for the class from the device type string, so init and onDestroy subscribe and
     * unsubscribe the same topic list.
     */
    private static final List<String> topics = Collections.singletonList(DmsTopics.getTopicByDeviceType("KLONG"));

    @PostConstruct
    private void init() {
        sps.subscribeMessage(this, topics);
        LOG.info("subscribe DeviceMessage.  topics: {}", topics);
    }

    @PreDestroy
    private void onDestroy() {
        sps.unsubscribeMessage(this, topics);
    }

    @Override
    protected void handleMessage(String topic, String jsonMsg) {
        LOG.info("received published msg.  topic:{}\n{}", topic, jsonMsg);
        // fastjson throws on malformed JSON, and that exception is not caught in this method.
        CacheMsgWrap wrap = JSON.parseObject(jsonMsg, CacheMsgWrap.class);

        if (wrap == null) {
            LOG.error("received msg is not CacheMsgWrap type");
            return;
        }

        IMsg msg = wrap.getMsg();
        if (msg == null) {
            LOG.error("received DeviceMessage is null");
            return;
        }

        onReceivedPublishedMsg(msg);
    }

    private void onReceivedPublishedMsg(IMsg iMsg) {
        String msgCode = iMsg.getMsgCode();
        // A switch on a String throws NullPointerException when the value is null, so the message
        // must carry a code.
        switch (msgCode) {
            case "0007":
                process0x0007(iMsg);
                break;
            case "0012":
                process0x0012(iMsg);
                break;
            case "0301":
                upgradeService.process0x0301(iMsg);
                break;
            case "0302":
                upgradeService.process0x0302(iMsg);
                break;
            case "0303":
                upgradeService.process0x0303(iMsg);
                break;
            default:
                break;
        }
    }

    private void process0x0007(IMsg iMsg) {
        // The reply goes back to the sender, identified by its source device type and id.
        send0x8007(iMsg.getSourceDeviceType(), iMsg.getSourceDeviceId(), iMsg.getParams());
    }
    
    private void process0x0012(IMsg iMsg) {
        // Records are saved before oil processing. Both steps catch and log their own errors, so a
        // failure in one does not stop the other.
        List<ObdDataDto> dataList = msg2DataList(iMsg);
        obdDataService.save(dataList);
        //处理油量信息
        processOilWater(dataList);
    }

    public List<ObdDataDto> msg2DataList(IMsg msg) {
        // If packetList is not a List, the cast throws here. Elements that are not maps fail
        // inside parseDataList, whose catch returns whatever was collected up to that point.
        List<Map<String, Object>> paramMapList = (List<Map<String, Object>>) msg.get("packetList");
        //解析出obd数据
        return parseDataList(msg, paramMapList);
    }

    /**
     * 解析obd以及附加信息，组织成obdData
     *
     * @param msg
     * @param paramMapList
     * @return
     */
    private List<ObdDataDto> parseDataList(IMsg msg, List<Map<String, Object>> paramMapList) {
        List<ObdDataDto> list = Lists.newArrayList();
        try {
            ObdDataDto obdData = null;
            // A null packet list makes this loop throw, and the catch turns that into an empty
            // result. An exception partway through keeps the records already added.
            for (Map<String, Object> paramMap : paramMapList) {
                obdData = getDataDtoFromMap(paramMap);
                if (obdData == null) {
                    continue;
                }
                // createTime is the moment of parsing, separate from any time field filled from
                // the packet.
                obdData.setCreateTime(new Date());
                // The stored deviceId joins the type and the id, so type KLONG and id 123 give
                // KLONG123. getList queries by this form.
                obdData.setDeviceId(msg.getSourceDeviceType() + msg.getSourceDeviceId());
                list.add(obdData);
            }
        } catch (Exception e) {
            LOG.error("get vehicle attrbute from deviceAttributeMessage error:{}", e.getMessage());
        }
        return list;
    }

    private ObdDataDto getDataDtoFromMap(Map<String, Object> map) {
        ObdDataDto dataDto = null;
        try {
            dataDto = new ObdDataDto();
            // Copies map entries onto same-named properties. If populate fails, the partly filled
            // object is dropped and null is returned.
            BeanUtils.populate(dataDto, map);
        } catch (Exception e) {
            LOG.error(e.toString(), e);
            dataDto = null;
        }
        return dataDto;
    }

    private void processOilWater(List<ObdDataDto> obdDataDtoList) {
        try {
            List<OilDto> oilDtoList = Lists.newArrayList();
            OilDto oilDto = null;
            for (ObdDataDto obdDataDto : obdDataDtoList) {
                // Builds one oil record per OBD record. Usage and remaining values are copied only
                // when their flags are set; otherwise those fields stay unset.
                oilDto = new OilDto();
                oilDto.setDeviceId(obdDataDto.getDeviceId());
                oilDto.setTime(obdDataDto.getTime());
                if (obdDataDto.isTotalCostOilFlag()) {
                    oilDto.setUsedVal(obdDataDto.getTotalCostOilValue());
                    oilDto.setUsedUnit(obdDataDto.getTotalCostOilUnit());
                }
                if (obdDataDto.isRemainOilFlag()) {
                    oilDto.setRemainVal(obdDataDto.getRemainOilValue());
                    oilDto.setRemainUnit(obdDataDto.getRemainOilUnit());
                }
                // Every record built here is marked as new before the whole list goes to the oil
                // processing service held by the config.
                oilDto.setNewVal(true);
                oilDtoList.add(oilDto);
            }
            keLongConfig.getOilProcessService().process(oilDtoList);
        } catch (Exception e) {
            LOG.error(e.toString(), e);
        }
    }

    /**
     * 发送信息点获取指令
     */
    private void send0x8007(String deviceType, String deviceCode, Map<String, Object> paramMap) {
        DeviceMsg downMsg = DeviceMsg.newMsgFromCloud();
        downMsg.setMsgCode("8007");
        downMsg.setTargetDeviceType(deviceType);
        downMsg.setTargetDeviceId(deviceCode);
        Map<String, Object> downParamMap = Maps.newHashMap();

        // runningNum and deviceCode are echoed from the incoming 0007 parameters, so the reply
        // carries the request's values.
        downParamMap.put("runningNum", paramMap.get("runningNum"));
        downParamMap.put("deviceCode", paramMap.get("deviceCode"));
        downParamMap.put("obdAdaptorItemList", getObdAdaptorItemList(deviceType, deviceCode));

        downMsg.setParams(downParamMap);

        keLongConfig.getDms().sendMsg(downMsg);
    }

    private List<ObdAdaptorItem> getObdAdaptorItemList(String deviceType, String deviceCode) {
        List<ObdAdaptorItem> itemList = Lists.newArrayList();

        itemList.add(new ObdAdaptorItem(4, "0000ff01"));
        itemList.add(new ObdAdaptorItem(9, "1C"));
        return itemList;
    }
    
}
