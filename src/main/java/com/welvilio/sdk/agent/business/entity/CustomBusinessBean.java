/*
 * Holds a custom business parameter as a key and value pair. The Gson SerializedName annotations
 * map the two fields to the short JSON names "k" and "v". toString quotes the key but not the
 * value.
 */
package com.welvilio.sdk.agent.business.entity;

import com.welvilio.sdk.common.gson.annotations.SerializedName;

/**
 * 自定义业务参数实体类
 */
public class CustomBusinessBean {

    @SerializedName("k")
    public String mkey;     // 自定义业务参数参数名称

    @SerializedName("v")
    public String mValue;    // 自定义业务参数参数值

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CustomBusinessBean{");
        sb.append("mkey='").append(mkey).append('\'');
        sb.append(", mValue=").append(mValue);
        sb.append('}');
        return sb.toString();
    }
}
