/*
 * Maps the OBD record fields inherited from ObdDataDto to the obd_data collection, adding only the
 * document id, which stays null until a save fills it.
 */
package com.valdanix.kelong.data.model;

import com.valdanix.kelong.data.dto.ObdDataDto;

import org.springframework.data.annotation.Id;
import org.springframework.data.mongodb.core.mapping.Document;

/**
 * OBD行驶数据的MongoDB文档, 属性同ObdDataDto
 */
@Document(collection = "obd_data")
public class ObdData extends ObdDataDto {

    @Id
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
