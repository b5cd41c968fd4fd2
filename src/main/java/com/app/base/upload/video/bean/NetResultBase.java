/*
 * Base for server replies. It carries the integer result code ret, and isSuccess treats exactly 1
 * as success, so 0, negatives and any other code count as failure.
 */
package com.app.base.upload.video.bean;

import java.io.Serializable;

public class NetResultBase implements Serializable {

    int ret;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }


    public boolean isSuccess(){
        return ret == 1;
    }

    @Override
    public String toString() {
        return "NetResultBase{" +
                "ret=" + ret +
                '}';
    }
}
