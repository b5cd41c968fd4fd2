package com.bilibili.boxing.model.entity.impl;

import android.net.Uri;
import android.os.Parcel;

import androidx.annotation.NonNull;

import com.bilibili.boxing.model.entity.BaseMedia;

/**
 * A picked image, with its size in pixels when known (0 otherwise).
 */
public class ImageMedia extends BaseMedia {

    private int mWidth;
    private int mHeight;

    public ImageMedia(Builder builder) {
        super(builder.mId, builder.mUri);
        mPath = builder.mPath;
        mSize = builder.mSize;
        mMimeType = builder.mMimeType;
        mWidth = builder.mWidth;
        mHeight = builder.mHeight;
    }

    protected ImageMedia(Parcel in) {
        super(in);
        mWidth = in.readInt();
        mHeight = in.readInt();
    }

    @NonNull
    @Override
    public TYPE getType() {
        return TYPE.IMAGE;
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

    public boolean isGif() {
        return "image/gif".equals(mMimeType);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
    }

    public static final Creator<ImageMedia> CREATOR = new Creator<ImageMedia>() {
        @Override
        public ImageMedia createFromParcel(Parcel in) {
            return new ImageMedia(in);
        }

        @Override
        public ImageMedia[] newArray(int size) {
            return new ImageMedia[size];
        }
    };

    public static class Builder {
        private final String mId;
        private final Uri mUri;
        private String mPath;
        private long mSize;
        private String mMimeType;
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

        public Builder setWidth(int width) {
            mWidth = width;
            return this;
        }

        public Builder setHeight(int height) {
            mHeight = height;
            return this;
        }

        public ImageMedia build() {
            return new ImageMedia(this);
        }
    }
}
