/*
 * Holds two integer values, et and st, and objectFromData builds one from a JSON string, with Gson
 * filling the fields from keys named et and st.
 */
package com.garbevel.engine;

import com.google.gson.Gson;

public class Mark {

    private int et;
    private int st;

    public static Mark objectFromData(String str) {

        return new Gson().fromJson(str, Mark.class);
    }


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
