package com.valdanix.kelong.data.service;

import com.valdanix.kelong.data.dto.ObdDataDto;

import java.util.List;

/**
 * Saves OBD data and pages it back by vin and time range; boxed arguments admit null.
 */
public interface IObdDataService {

    /**
     * 保存 obd 数据
     *
     * @param obdDataList
     */
    void save(List<ObdDataDto> obdDataList);

    /**
     * 获取 obd 数据
     *
     * @param vin
     * @param startTime
     * @param endTime
     * @param pageNum
     * @param pageSize
     * @return
     */
    List<ObdDataDto> getList(String vin, Long startTime, Long endTime, Integer pageNum, Integer pageSize);
}
