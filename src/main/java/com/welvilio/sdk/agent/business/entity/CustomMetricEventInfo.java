/*
 * Holds a metric event's name, numeric long value and parameter string on top of BaseEventInfo.
 * The Gson names are "n", "v" and "p", and toString prints the value unquoted.
 */
package com.welvilio.sdk.agent.business.entity;

import com.welvilio.sdk.common.gson.annotations.SerializedName;

/**
 * 事件实体类
 */
public class CustomMetricEventInfo extends BaseEventInfo {

    @SerializedName("n")
    public String mName;    // 事件名称

    @SerializedName("v")
    public long mValue;     // 事件值

    @SerializedName("p")
    public String param;    // 事件自定义参数

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CustomMetricEvent{");
        sb.append("mName='").append(mName).append('\'');
        sb.append(", mValue=").append(mValue);
        sb.append(", param='").append(param).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
