package com.valdanix.kelong.data.service;

import com.valdanix.kelong.data.dto.ObdDataDto;

import java.util.List;

/**
 * Stores and reads vehicle OBD records keyed by vin, within time windows given as Long timestamps;
 * only getList pages results.
 */
public interface IObdDataService {

    /**
     * 批量存储车辆OBD数据信息
     */
    void save(List<ObdDataDto> obdDataList);

    /**
     * 获取车辆OBD数据信息
     * @param vin 车辆标识
     * @param startTime 开始时间-时间戳
     * @param endTime 结束时间-时间戳
     * @param pageNum 页码
     * @param pageSize 每页条数
     */
    List<ObdDataDto> getList(String vin, Long startTime, Long endTime, Integer pageNum, Integer pageSize);

    /**
     * 获取车辆OBD实时数据信息
     * @param vinList 车辆标识
     */
    List<ObdDataDto> getRealTimeList(String[] vinList, Long startTime, Long lastTime);
}
