/*
 * Stores and reads OBD records through the DAO, copying between ObdDataDto and the ObdData model
 * in both directions. Reads filter by deviceId and by a range on the time field. getList returns
 * records oldest first with optional paging, while getLatest and getEarliest return the single
 * newest or oldest match in a range. Save errors are logged and swallowed, and read-side copy
 * failures are logged and return null.
 */
package com.valdanix.kelong.data.service.impl;

import com.valdanix.device.data.util.Utils;
import com.valdanix.kelong.data.dao.ObdDataDao;
import com.valdanix.kelong.data.dto.ObdDataDto;
import com.valdanix.kelong.data.model.ObdData;
import com.valdanix.kelong.data.service.IObdDataService;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Service;

@Service
public class ObdDataServiceImpl implements IObdDataService {
    private static final Logger logger = LoggerFactory.getLogger(ObdDataServiceImpl.class);

    @Autowired
    private ObdDataDao dao;

    public void save(ObdDataDto dto) {
        try {
            // Save errors are logged and not rethrown, so callers such as the message handler
            // carry on after a failed write.
            ObdData obdData = Utils.copy(dto, ObdData.class);
            dao.save(obdData);
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
    }

    @Override
    public void save(List<ObdDataDto> dtoList) {
        try {
            List<ObdData> obdDataList = Utils.copy(dtoList, ObdData.class);
            dao.save(obdDataList);
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
    }

    @Override
    public List<ObdDataDto> getList(String deviceId, Long beginTimestamp, Long endTimestamp, Integer start, Integer limit) {

        Query query = Query.query(Criteria.where("deviceId").is(deviceId));
        // 开始时间为空时从最早的数据查起
        if (beginTimestamp == null) {
            beginTimestamp = 0L;
        }
        // Without an end the range is open-ended, so records with future times are included. With
        // an end it is half-open: time >= begin and time < end.
        if (endTimestamp == null) {
            query = query.addCriteria(Criteria.where("time").gte(new Date(beginTimestamp)));
        } else {
            // The span check runs only when an end is given, and any exception it throws
            // propagates to the caller.
            Utils.checkDateSpanParams(beginTimestamp, endTimestamp);
            //调整endTimestamp，使其小于当前时间
            endTimestamp = Utils.adjustTimeLessThanNow(endTimestamp);
            query = query.addCriteria(Criteria.where("time").gte(new Date(beginTimestamp)).lt(new Date(endTimestamp)));
        }
        query.with(new Sort(Sort.Direction.ASC, "time"));

        Page<ObdData> page = null;
        // Paging applies only when both values are present. start is the zero-based page index and
        // limit the page size, so start 2 with limit 50 returns the 101st to 150th records in time
        // order.
        if (start != null && limit != null) {
            Utils.checkPageParam(start, limit);
            page = dao.find(query, new PageRequest(start, limit));
        } else {
            page = dao.find(query);
        }

        List<ObdData> content = page.getContent();
        try {
            return Utils.copy(content, ObdDataDto.class);
        } catch (Exception e) {
            logger.error(e.toString(), e);
            return null;
        }
    }

    public ObdDataDto getLatest(String deviceId, Long beginTime, Long endTime) {
        // Unlike getList, both ends here are inclusive. Both times must be non-null, since they
        // are unboxed into Date.
        Criteria criteria = Criteria.where("deviceId").is(deviceId)
                .and("time").gte(new Date(beginTime)).lte(new Date(endTime));
        Query query = Query.query(criteria);
        // Descending order puts the newest matching record first for findOne.
        query.with(new Sort(Sort.Direction.DESC, "time"));
        ObdData data = dao.findOne(query);
        if (data == null) {
            return null;
        } else {
            try {
                return Utils.copy(data, ObdDataDto.class);
            } catch (Exception e) {
                logger.error(e.toString(), e);
                return null;
            }
        }
    }

    public ObdDataDto getEarliest(String deviceId, Long beginTime, Long endTime) {
        Criteria criteria = Criteria.where("deviceId").is(deviceId)
                .and("time").gte(new Date(beginTime)).lte(new Date(endTime));
        Query query = Query.query(criteria);
        // Ascending order puts the oldest matching record first.
        query.with(new Sort(Sort.Direction.ASC, "time"));
        ObdData data = dao.findOne(query);
        if (data == null) {
            return null;
        } else {
            try {
                return Utils.copy(data, ObdDataDto.class);
            } catch (Exception e) {
                logger.error(e.toString(), e);
                return null;
            }
        }
    }
}
