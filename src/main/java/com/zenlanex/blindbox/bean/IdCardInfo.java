/*
 * Parsed from the OCR result JSON. One class serves both sides of the card, so fields that belong
 * to the other side stay null.
 */
package com.zenlanex.blindbox.bean;

import com.google.gson.annotations.SerializedName;

/**
 * OCR 识别身份证的结果 JSON。正面给出姓名和身份证号，反面给出有效期限。
 */
public class IdCardInfo {

    /**
     * Gson maps the capitalised keys Name, IdNum and ValidDate onto these fields. The Java names
     * can change freely, but each annotation value must match its key exactly.
     */
    @SerializedName("Name")
    public String name;
    @SerializedName("IdNum")
    public String idNum;
    @SerializedName("ValidDate")
    public String validDate;

    public String getName() {
        return name;
    }

    public String getIdNum() {
        return idNum;
    }

    public String getValidDate() {
        return validDate;
    }

    @Override
    public String toString() {
        return "IdCardInfo{" +
                "name='" + name + '\'' +
                ", idNum='" + idNum + '\'' +
                ", validDate='" + validDate + '\'' +
                '}';
    }
}
