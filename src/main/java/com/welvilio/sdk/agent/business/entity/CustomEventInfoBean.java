/*
 * Holds a custom event's id, name and parameter string, adding them to the fields of
 * BaseEventInfo. The Gson names are "i", "n" and "p", and toString labels the output
 * CustomEventBean.
 */
package com.welvilio.sdk.agent.business.entity;

import com.welvilio.sdk.common.gson.annotations.SerializedName;

/**
 * 自定义事件Bean类
 */
public class CustomEventInfoBean extends BaseEventInfo {
    @SerializedName("i")
    public String mId;       //事件ID

    @SerializedName("n")
    public String mName;     //事件名称

    @SerializedName("p")
    public String mParam;    //事件自定义参数

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CustomEventBean{");
        sb.append("mId='").append(mId).append('\'');
        sb.append(", mName='").append(mName).append('\'');
        sb.append(", mParam='").append(mParam).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
