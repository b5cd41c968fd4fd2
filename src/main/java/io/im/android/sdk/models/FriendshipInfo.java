package io.im.android.sdk.models;

/**
 * Answer of checkFriend: result holds a Constants.Friend / Constants.Application status (0 when
 * there is no relation).
 */
public class FriendshipInfo {
    int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
