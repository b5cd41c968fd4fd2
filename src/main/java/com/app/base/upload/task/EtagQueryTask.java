/*
 * JSON request that sends a file's etag to the etag endpoint and parses the reply into an
 * EtagQueryBean.
 */
package com.app.base.upload.task;

import cn.garbevel.library.net.type.JSONHttpTask;

import com.app.base.upload.video.bean.EtagQueryBean;
import com.app.base.upload.video.impl.UploadApiUrls;

public class EtagQueryTask extends JSONHttpTask<EtagQueryBean> {
    
    public EtagQueryTask(String etag) {
        super(UploadApiUrls.getUrls().etag, null);
        addParams("etag", etag);
    }
}
