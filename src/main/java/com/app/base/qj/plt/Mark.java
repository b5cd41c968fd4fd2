/*
 * Start and end pair parsed from JSON with Gson, which fills st and et by field name.
 */
package com.app.base.qj.plt;

import com.google.gson.Gson;

public class Mark {
    public static Mark objectFromData(String str) {

        // A new Gson instance is created on every call.
        return new Gson().fromJson(str, Mark.class);
    }

    private int st;
    private int et;

    public int getEt() {
        return et;
    }

    public int getSt() {
        return st;
    }

    public void setEt(int et) {
        this.et = et;
    }

    public void setSt(int st) {
        this.st = st;
    }

}
