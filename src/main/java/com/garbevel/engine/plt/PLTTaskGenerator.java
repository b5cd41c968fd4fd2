/*
 * Validates a PLTTask and reports the outcome with a ResultData through a Callback, called
 * directly on the calling thread. Checks stop at the first failure: a null task or callback, an
 * empty tpl_url, no video entries, then any video url that is empty or lacks an http prefix. The
 * task's Gson JSON then goes to StreamContext.verifyData, and an empty answer counts as success.
 */
package com.garbevel.engine.plt;

import android.text.TextUtils;

import cn.garbevel.engine.StreamContext;

import com.google.gson.Gson;
import com.welsania.base.utils.LogUtils;

public class PLTTaskGenerator {

    private PLTTaskGenerator() {
    }

    /**
     * The JVM creates the single instance once, when get() first loads Holder.
     */
    static class Holder {
        static PLTTaskGenerator instance = new PLTTaskGenerator();
    }

    public static PLTTaskGenerator get() {
        return Holder.instance;
    }

    public void generateTaskJson(PLTTask task, Callback callback) {
        ResultData data = new ResultData();
        // With a null callback nothing is reported. isSuccess stays false on every early return.
        if (callback == null || task == null) {
            data.setData("数据不合法！");
            if (callback != null) {
                callback.onCallback(data);
            }
            return;
        }

        if (TextUtils.isEmpty(task.getTpl_url())) {
            data.setData("templateId不能为空！");
            callback.onCallback(data);
            return;
        }

        if (task.getVideo_sources() == null || task.getVideo_sources().size() == 0) {
            data.setData("素材不能为空！");
            callback.onCallback(data);
            return;
        }

        for (PLTVideoItem item : task.getVideo_sources()) {
            // Only the prefix is checked, so https urls pass and a local file path fails.
            if (TextUtils.isEmpty(item.getUrl()) || !item.getUrl().startsWith("http")) {
                data.setData("素材url不合法！");
                callback.onCallback(data);
                return;
            }
        }

        // The JSON is built before resetVideoTrim, so verifyData sees the caller's trims. The
        // success data from toString is built afterwards, with every video trim at 0.
        String result = StreamContext.verifyData(task.getTpl_url(), new Gson().toJson(task));
        LogUtils.d(">>>>>>>>>>>>>>>>>>>result"+result);
        if(TextUtils.isEmpty(result)){
            task.resetVideoTrim();
            data.setData(task.toString());
            data.setSuccess(true);
            callback.onCallback(data);
        }else{
            data.setData(result);
            data.setSuccess(false);
            callback.onCallback(data);
        }
    }

    public static class ResultData {
        String data;
        boolean isSuccess;

        public String getData() {
            return data;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public void setData(String data) {
            this.data = data;
        }

        public void setSuccess(boolean success) {
            isSuccess = success;
        }
    }

    public interface Callback {
        void onCallback(ResultData data);
    }

}
