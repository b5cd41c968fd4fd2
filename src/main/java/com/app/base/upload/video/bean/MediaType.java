/*
 * Integer codes for media kinds: photo 0, audio 5, video 6.
 */
package com.app.base.upload.video.bean;

public class MediaType {

    public static final int photo = 0;

    public static final int audio = 5;
    public static final int video = 6;

    public @interface Type {
    }

}
