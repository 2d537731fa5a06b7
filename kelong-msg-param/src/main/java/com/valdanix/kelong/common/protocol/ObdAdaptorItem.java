/*
 * A plain bean pairing an adaptor item id with its data as a hex string; the no-argument
 * constructor and the setters let JSON mapping build it, and the two-argument constructor serves
 * code that builds items directly.
 */
package com.valdanix.kelong.common.protocol;

/**
 * OBD适配信息项: 信息项ID与其16进制数据
 */
public class ObdAdaptorItem {

    private int itemId;

    private String dataHexStr;

    public ObdAdaptorItem() {
    }

    public ObdAdaptorItem(int itemId, String dataHexStr) {
        this.itemId = itemId;
        this.dataHexStr = dataHexStr;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getDataHexStr() {
        return dataHexStr;
    }

    public void setDataHexStr(String dataHexStr) {
        this.dataHexStr = dataHexStr;
    }
}
