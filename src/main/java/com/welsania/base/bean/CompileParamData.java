/*
 * Simple holder pairing a display string with a recommended flag, exposed through plain getters
 * and setters.
 */
package com.welsania.base.bean;

public class CompileParamData {
    private String showData;
    private boolean recommend;

    public String getShowData() {
        return showData;
    }

    public boolean isRecommend() {
        return recommend;
    }

    public void setRecommend(boolean recommend) {
        this.recommend = recommend;
    }

    public void setShowData(String showData) {
        this.showData = showData;
    }
}
