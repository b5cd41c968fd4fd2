// Stand-in for the Tencent QQ SDK (com.tencent.tauth, not served by any registry): a QQ call's result.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
