/*
 * Starts device initialisation over HTTP. The POST handler hands the request map to a background
 * thread and replies at once, and that thread posts four commands in turn to the command-sending
 * service. sendCmd builds each command as a JSON body that holds a message code and its parameters
 * and is addressed to the device. The HTTP reply only reports that the thread started, and
 * failures of the commands are only logged.
 */
package com.valdanix.kelong.data.controller;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.valdanix.dto.Result;

import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.client.RestTemplate;

@RestController
@RequestMapping("/device/data/kelong")
public class ObdInitController {

    private static final Logger LOGGER = LoggerFactory.getLogger(ObdInitController.class);

    @Value("${address.cmdSend}")
    private String cmdSendAddr;

    private RestTemplate restTemplate;

    @PostConstruct
    void init() {
        // Built once after injection, so every sendCmd call, including calls from worker threads,
        // shares this one instance.
        restTemplate = new RestTemplate();
    }

    /**
     * 设备初始化
     * 需要cmdSend模块
     * paramMap包含: deviceId, carTypeId, totalCostOilValue, totalMillage
     */
    @PostMapping("init")
    public Result<?> init(@RequestBody Map<String, Object> paramMap) {
        LOGGER.info("init {}", paramMap);
        try {
            // Each request gets its own thread, because the worker's four ten-second pauses would
            // otherwise hold the HTTP request for about forty seconds.
            new Thread(new Worker(paramMap)).start();
            return Result.newSuccess();
        } catch (Exception e) {
            return Result.newFaild(e.getMessage());
        }
    }

    private class Worker implements Runnable {

        private Map<String, Object> paramMap;

        Worker(Map<String, Object> paramMap) {
            this.paramMap = paramMap;
        }

        @Override
        public void run() {
            LOGGER.info("worker run:{}", paramMap);
            try {
                // All four parameters are read before anything is sent. A missing total, or a
                // deviceId or carTypeId that is not a string, throws here and no command goes out.
                // The totals go through toString, so both numbers and numeric strings parse.
                String deviceCode = (String) paramMap.get("deviceId");
                String carTypeId = (String) paramMap.get("carTypeId");
                Long totalMillage = Long.valueOf(paramMap.get("totalMillage").toString());
                Long totalCostOilValue = Long.valueOf(paramMap.get("totalCostOilValue").toString());

                // This one map is reused for all four commands and cleared between them. sendCmd
                // copies its entries into a fresh map and RestTemplate posts synchronously, so
                // clearing it afterwards does not alter a command already sent.
                Map<String, Object> msgParamMap = Maps.newHashMap();
                msgParamMap.put("dataType", 0);
                sendCmd(deviceCode, "82F0", msgParamMap);
                // Commands go out in a fixed order with a ten-second wait after each. If any post
                // throws, the catch below ends the sequence and the later commands are not sent.
                Thread.sleep(10000);

                msgParamMap.clear();
                List<Map<String, Object>> obdAdaptorItemList = Lists.newArrayList();
                Map<String, Object> itemMap = Maps.newHashMap();
                itemMap.put("itemId", 4);
                itemMap.put("dataHexStr", carTypeId);
                obdAdaptorItemList.add(itemMap);
                msgParamMap.put("obdAdaptorItemList", obdAdaptorItemList);
                sendCmd(deviceCode, "8206", msgParamMap);
                Thread.sleep(10000);

                msgParamMap.clear();
                msgParamMap.put("totalMillage", totalMillage);
                msgParamMap.put("totalCostOilValue", totalCostOilValue);
                sendCmd(deviceCode, "8207", msgParamMap);
                Thread.sleep(10000);

                msgParamMap.clear();
                sendCmd(deviceCode, "8201", msgParamMap);
                Thread.sleep(10000);
            } catch (Exception e) {
                LOGGER.error(e.toString(), e);
            }
        }
    }

    private void sendCmd(String deviceCode, String msgCode, Map<String, Object> msgParamMap) {
        // The body holds deviceId (the device code prefixed with KLONG, so code 123 becomes
        // KLONG123), msgCode, and paramMap (deviceCode plus the caller's parameters). The response
        // is ignored, but connection errors and error statuses throw to the caller.
        String url = cmdSendAddr + "/device/cmd/send";
        LOGGER.info("sendCmd begin: url[{}]", url);
        Map<String, Object> paramMap = Maps.newHashMap();

        paramMap.put("deviceCode", deviceCode);
        paramMap.putAll(msgParamMap);

        Map<String, Object> map = Maps.newHashMap();
        map.put("deviceId", "KLONG" + deviceCode);
        map.put("msgCode", msgCode);
        map.put("paramMap", paramMap);

        JSONObject postData = new JSONObject();
        postData.putAll(map);
        restTemplate.postForEntity(url, postData, JSONObject.class);
    }
    
}
