/*
 * Carries an error code, a message and an extra message, and can pass between Android components
 * as a Parcelable. setCodeMessage fills the message from ErrorCode's table for a given code.
 */
package com.garbevel.lib.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ErrorMessage implements Parcelable {
    /**
     * Parcelable requires this public static CREATOR; it rebuilds instances through the protected
     * Parcel constructor.
     */
    public static final Creator<ErrorMessage> CREATOR = new Creator<ErrorMessage>() {
        @Override
        public ErrorMessage createFromParcel(Parcel in) {
            return new ErrorMessage(in);
        }

        @Override
        public ErrorMessage[] newArray(int size) {
            return new ErrorMessage[size];
        }
    };
    /**
     * Starts at -1, the same value as ErrorCode.DEFAULT, until a code is set.
     */
    int code = -1;
    String message;
    String extMessage;

    public ErrorMessage() {
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExtMessage() {
        return extMessage;
    }

    public void setExtMessage(String extMessage) {
        this.extMessage = extMessage;
    }

    public void setCodeMessage(int code) {
        this.code = code;
        // Replaces any earlier message. For a code with no table entry, such as 500, message
        // becomes the DEFAULT text while code stays 500.
        this.message = ErrorCode.getErrorMsg(code);
    }

    public ErrorMessage(int code, String message, String extMessage) {
        this.code = code;
        this.message = message;
        this.extMessage = extMessage;
    }

    @Override
    public String toString() {
        return "ErrorMessage{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", extMessage='" + extMessage + '\'' +
                '}';
    }

    protected ErrorMessage(Parcel in) {
        // Must read in the order writeToParcel writes: int code, then message, then extMessage.
        // Reordering either side swaps the two strings or misreads the int.
        code = in.readInt();
        message = in.readString();
        extMessage = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(message);
        dest.writeString(extMessage);
    }
}
