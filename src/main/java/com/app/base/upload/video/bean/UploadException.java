/*
 * Checked exception for upload failures, created with or without a message.
 */
package com.app.base.upload.video.bean;

public class UploadException extends java.lang.Exception {

    public UploadException(){
        super();
    }

    public UploadException(String msg){
        super(msg);
    }
}
