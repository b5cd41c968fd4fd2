/*
 * Holds a log entry's content and a parameter string on top of BaseEventInfo. The Gson names are
 * the one-letter keys "i" and "p", and toString labels the output CustomLogBean.
 */
package com.welvilio.sdk.agent.business.entity;

import com.welvilio.sdk.common.gson.annotations.SerializedName;

/**
 * 日志埋点实体类
 */
public class CustomLog extends BaseEventInfo {

    @SerializedName("i")
    public String mInfo;    // 日志内容

    @SerializedName("p")
    public String mParam;   // 自定义参数

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CustomLogBean{");
        sb.append("mInfo='").append(mInfo).append('\'');
        sb.append(", mParam='").append(mParam).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
