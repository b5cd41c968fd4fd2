package com.bilibili.boxing.model.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * A picked media file: an image or a video, known by its uri. Two medias are equal when they
 * are of the same type and point at the same uri.
 */
public abstract class BaseMedia implements Parcelable {

    public enum TYPE {
        IMAGE, VIDEO
    }

    protected String mId;
    protected Uri mUri;
    protected String mPath;
    protected long mSize;
    protected String mMimeType;
    /** Set by the template preview: the id that links a picked media to its engine item. */
    protected long mLocalId;

    public BaseMedia(String id, Uri uri) {
        mId = id;
        mUri = uri;
    }

    protected BaseMedia(Parcel in) {
        mId = in.readString();
        mUri = in.readParcelable(Uri.class.getClassLoader());
        mPath = in.readString();
        mSize = in.readLong();
        mMimeType = in.readString();
        mLocalId = in.readLong();
    }

    @NonNull
    public abstract TYPE getType();

    public TYPE mediaType() {
        return getType();
    }

    public String getId() {
        return mId;
    }

    public Uri getUri() {
        return mUri;
    }

    public void setUri(Uri uri) {
        mUri = uri;
    }

    /** The file path when known, else the uri's path. */
    public String getPath() {
        if (mPath != null || mUri == null) {
            return mPath;
        }
        return mUri.getPath();
    }

    public void setPath(String path) {
        mPath = path;
    }

    /** The size in bytes, 0 when unknown. */
    public long getSize() {
        return mSize;
    }

    public void setSize(long size) {
        mSize = size;
    }

    /** The size in pixels; 0 here, an image or video gives its own. */
    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public long getLocalId() {
        return mLocalId;
    }

    public void setLocalId(long localId) {
        mLocalId = localId;
    }

    public String getMimeType() {
        return mMimeType;
    }

    public void setMimeType(String mimeType) {
        mMimeType = mimeType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        dest.writeString(mId);
        dest.writeParcelable(mUri, flags);
        dest.writeString(mPath);
        dest.writeLong(mSize);
        dest.writeString(mMimeType);
        dest.writeLong(mLocalId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BaseMedia)) {
            return false;
        }
        BaseMedia other = (BaseMedia) o;
        return getType() == other.getType() && (mUri == null ? other.mUri == null : mUri.equals(other.mUri));
    }

    @Override
    public int hashCode() {
        return 31 * getType().hashCode() + (mUri == null ? 0 : mUri.hashCode());
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{type=" + getType() + ", uri=" + mUri + ", size=" + mSize + "}";
    }
}
