/*
 * Serves OBD history over HTTP GET. It passes the device id, the time range and the optional
 * paging straight to the OBD data service, and wraps the returned records in a success result. Any
 * exception, including one from the service, is logged and returned as a failure result carrying
 * its message.
 */
package com.valdanix.kelong.data.controller;

import com.valdanix.dto.QueryResult;
import com.valdanix.dto.Result;
import com.valdanix.kelong.data.dto.ObdDataDto;
import com.valdanix.kelong.data.service.IObdDataService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/device/data/kelong")
public class ObdDataController {

    private static final Logger LOGGER = LoggerFactory.getLogger(ObdDataController.class);

    @Autowired
    private IObdDataService obdDataService;

    /**
     * 获取obd历史数据
     *
     * 如果endTimestamp为null,则查询beginTimestamp到当前时刻的数据
     * start page 从0开始
     */
    @RequestMapping(value = "/getObdHistory", method = RequestMethod.GET)
    public Result<QueryResult<ObdDataDto>> getObdHistory(String deviceId,
                                                         Long beginTimestamp,
                                                         @RequestParam(required = false) Long endTimestamp,
                                                         @RequestParam(required = false) Integer start,
                                                         @RequestParam(required = false) Integer limit) {
        try {
            // A null begin time is treated by the service as the earliest possible time. Paging
            // only applies when both start and limit are given.
            List<ObdDataDto> dtoList = obdDataService.getList(deviceId, beginTimestamp, endTimestamp, start, limit);
            // The count given to QueryResult is the size of this returned list, so with paging it
            // is at most limit. A null list from the service makes size() throw, and the catch
            // below reports that as a failure.
            return Result.newSuccess(new QueryResult<>(dtoList, dtoList.size()));
        } catch (Exception e) {
            LOGGER.error(e.toString(), e);
            return Result.newFaild(e.getMessage());
        }
    }

}
