/*
 * Stand-in for the Tencent IM SDK's TIMMessage (com.tencent.imsdk): one message of the in-process
 * IM service (see TIMManager). A group message carries custom data; the service's notice that a group
 * was deleted carries none.
 */
package com.tencent.imsdk;

public class TIMMessage {
    private final String mGroupId;
    private final String mSender;
    private final byte[] mCustomData;

    /** A custom message to send. */
    public TIMMessage(byte[] customData) {
        this(null, null, customData);
    }

    TIMMessage(String groupId, String sender, byte[] customData) {
        mGroupId = groupId;
        mSender = sender;
        mCustomData = customData;
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getSender() {
        return mSender;
    }

    public byte[] getCustomData() {
        return mCustomData;
    }

    public boolean isGroupDeleted() {
        return mCustomData == null;
    }
}
