// Stand-in for Umeng push (not served): the result of enabling or disabling push.
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String errorCode, String errorDesc);
}
