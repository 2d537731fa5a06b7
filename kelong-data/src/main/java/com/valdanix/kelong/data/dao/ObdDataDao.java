/*
 * Stores and queries ObdData documents through MongoTemplate, with the collection taken from
 * ObdData's mapping. Callers build their own Query; the paged find returns one page together with
 * the count of all matches.
 */
package com.valdanix.kelong.data.dao;

import com.valdanix.kelong.data.model.ObdData;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.stereotype.Repository;

/**
 * OBD数据的MongoDB存取
 */
@Repository
public class ObdDataDao {

    @Autowired
    private MongoTemplate mongoTemplate;

    public void save(ObdData obdData) {
        // Inserts, or replaces the document with the same id; a new document gets its id filled
        // in.
        mongoTemplate.save(obdData);
    }

    public void save(List<ObdData> obdDataList) {
        // Insert only, in one batch, so a document whose id already exists is not replaced.
        mongoTemplate.insertAll(obdDataList);
    }

    /**
     * 分页查询: 该页数据及符合条件的总数
     */
    public Page<ObdData> find(Query query, Pageable pageable) {
        // The count is taken before query.with(pageable) adds skip, limit and sort to the same
        // Query object, so total covers all matches: 25 matches with a page size of 10 give a
        // total of 25 and at most 10 items.
        long total = mongoTemplate.count(query, ObdData.class);
        List<ObdData> list = mongoTemplate.find(query.with(pageable), ObdData.class);
        return new PageImpl<>(list, pageable, total);
    }

    /**
     * 不分页: 全部符合条件的数据
     */
    public Page<ObdData> find(Query query) {
        // This single-list PageImpl is one page holding every match, with the total equal to the
        // list size.
        return new PageImpl<>(mongoTemplate.find(query, ObdData.class));
    }

    public ObdData findOne(Query query) {
        return mongoTemplate.findOne(query, ObdData.class);
    }
}
