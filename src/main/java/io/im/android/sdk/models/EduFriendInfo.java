/*
 * Room entity for the im_edu_friends table, where each instance is one row. A row pairs a user's
 * profile fields (nickname, face URL, email, phone, gender, birth, remark) with a group ID and a
 * role. Every field has a plain getter and setter with no checks, so rows are built by setting
 * fields.
 */
package io.im.android.sdk.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * The composite key (userID, groupId, role) lets one user occupy several rows, one per group and
 * role pair. For example, u1 in g1 with role 1 and with role 2 are two distinct rows.
 */
@Entity(tableName = "im_edu_friends",primaryKeys = {"userID","groupId","role"})
public class EduFriendInfo {
    // Room needs non-null primary key columns, so both string key fields start empty instead of
    // null. An instance built without setting them still has a usable key.
    @NonNull
    String groupId = "";
    @NonNull
    String userID = "";
    int addSource;
    long birth;
    long createTime;
    String email;
    String ex;
    String faceURL;
    int gender;
    String nickname;
    String operatorUserID;
    String phoneNumber;
    // Part of the primary key; as a primitive it is 0 until set.
    int role;
    String remark;//备注
    // Public and true by default, so new rows count as shown until cleared; it is also stored as a
    // column.
    public boolean showFriend = true;
    // Starts as an empty string, so getLetters returns null only after setLetters(null).
    String letters = "";//首字母

    public int getAddSource() {
        return addSource;
    }

    public long getBirth() {
        return birth;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getEmail() {
        return email;
    }

    public String getEx() {
        return ex;
    }

    public String getFaceURL() {
        return faceURL;
    }

    public int getGender() {
        return gender;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getLetters() {
        return letters;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOperatorUserID() {
        return operatorUserID;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getRemark() {
        return remark;
    }

    public int getRole() {
        return role;
    }

    public String getUserID() {
        return userID;
    }

    public boolean isShowFriend() {
        return showFriend;
    }

    public void setAddSource(int addSource) {
        this.addSource = addSource;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEx(String ex) {
        this.ex = ex;
    }

    public void setFaceURL(String faceURL) {
        this.faceURL = faceURL;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOperatorUserID(String operatorUserID) {
        this.operatorUserID = operatorUserID;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setShowFriend(boolean showFriend) {
        this.showFriend = showFriend;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
