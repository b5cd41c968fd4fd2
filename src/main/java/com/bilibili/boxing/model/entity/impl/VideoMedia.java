package com.bilibili.boxing.model.entity.impl;

import android.net.Uri;
import android.os.Parcel;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bilibili.boxing.model.entity.BaseMedia;

/**
 * A picked video. The duration is kept as the text of its milliseconds, as the media store
 * gives it; {@link #getDurationLong()} reads it as a number.
 */
public class VideoMedia extends BaseMedia {

    private String mDuration;
    private String mTitle;
    private int mWidth;
    private int mHeight;

    public VideoMedia(Builder builder) {
        super(builder.mId, builder.mUri);
        mPath = builder.mPath;
        mSize = builder.mSize;
        mMimeType = builder.mMimeType;
        mDuration = builder.mDuration;
        mTitle = builder.mTitle;
        mWidth = builder.mWidth;
        mHeight = builder.mHeight;
    }

    protected VideoMedia(Parcel in) {
        super(in);
        mDuration = in.readString();
        mTitle = in.readString();
        mWidth = in.readInt();
        mHeight = in.readInt();
    }

    @NonNull
    @Override
    public TYPE getType() {
        return TYPE.VIDEO;
    }

    public String getDuration() {
        return mDuration;
    }

    public void setDuration(String duration) {
        mDuration = duration;
    }

    /** The duration in milliseconds; 0 when unknown or not a number. */
    public long getDurationLong() {
        if (TextUtils.isEmpty(mDuration)) {
            return 0;
        }
        try {
            return Long.parseLong(mDuration.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public String getTitle() {
        return mTitle;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mDuration);
        dest.writeString(mTitle);
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
    }

    public static final Creator<VideoMedia> CREATOR = new Creator<VideoMedia>() {
        @Override
        public VideoMedia createFromParcel(Parcel in) {
            return new VideoMedia(in);
        }

        @Override
        public VideoMedia[] newArray(int size) {
            return new VideoMedia[size];
        }
    };

    public static class Builder {
        private final String mId;
        private final Uri mUri;
        private String mPath;
        private long mSize;
        private String mMimeType;
        private String mDuration;
        private String mTitle;
        private int mWidth;
        private int mHeight;

        public Builder(String id, Uri uri) {
            mId = id;
            mUri = uri;
        }

        public Builder setPath(String path) {
            mPath = path;
            return this;
        }

        public Builder setSize(long size) {
            mSize = size;
            return this;
        }

        public Builder setMimeType(String mimeType) {
            mMimeType = mimeType;
            return this;
        }

        public Builder setDuration(String duration) {
            mDuration = duration;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public VideoMedia build() {
            return new VideoMedia(this);
        }
    }
}
