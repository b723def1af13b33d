/*
 * Implements the classroom API on top of one TIMManager. Login, logout and group calls go straight
 * to it, each wrapped in IMCallback so the IM result reaches the TICCallback. The current
 * classroom id sits in mClassId, which is set only when a join succeeds and cleared on a
 * successful quit or when a group-deleted message for that id arrives. IM status events and
 * classroom destruction fan out over copy-on-write listener lists, so a listener can add or remove
 * listeners while an event is being dispatched.
 */
package com.velnedex.live.tic;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserStatusListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * TICManager 的实现，基于 IM（TIMManager）：课堂即 IM 群组，IM 的下线/签名过期转给 TICIMStatusListener，
 * 课堂解散转给 TICEventListener
 */
public class TICManagerImpl extends TICManager {
    private final TIMManager mTimManager;
    /**
     * CopyOnWriteArrayList iterates over a snapshot, so a listener that removes itself during
     * dispatch causes no ConcurrentModificationException.
     */
    private final List<TICIMStatusListener> mStatusListeners = new CopyOnWriteArrayList<>();
    private final List<TICEventListener> mEventListeners = new CopyOnWriteArrayList<>();
    /**
     * This stays null until a join succeeds; quit and sendGroupCustomMessage use it, so both need
     * a prior join.
     */
    private String mClassId;

    public TICManagerImpl(TIMManager timManager) {
        mTimManager = timManager;
        // This listener is registered once, here, and all forwarding then goes through
        // mStatusListeners.
        mTimManager.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                for (TICIMStatusListener listener : mStatusListeners) {
                    listener.onTICForceOffline();
                }
            }

            @Override
            public void onUserSigExpired() {
                for (TICIMStatusListener listener : mStatusListeners) {
                    listener.onTICUserSigExpired();
                }
            }
        });
    }

    @Override
    public void login(String userId, String userSig, TICCallback callback) {
        mTimManager.login(userId, userSig, new IMCallback(callback));
    }

    @Override
    public void logout(TICCallback callback) {
        mTimManager.logout(new IMCallback(callback));
    }

    @Override
    public void addIMStatusListener(TICIMStatusListener listener) {
        mStatusListeners.add(listener);
    }

    @Override
    public void removeIMStatusListener(TICIMStatusListener listener) {
        mStatusListeners.remove(listener);
    }

    @Override
    public void addEventListener(TICEventListener listener) {
        mEventListeners.add(listener);
    }

    @Override
    public void removeEventListener(TICEventListener listener) {
        mEventListeners.remove(listener);
    }

    @Override
    public void createClassroom(int classId, int scene, TICCallback callback) {
        // The int class id becomes the group id as its decimal string, so 1234 becomes "1234".
        mTimManager.createGroup(String.valueOf(classId), new IMCallback(callback));
    }

    @Override
    public void joinClassroom(final int classId, final TICCallback callback) {
        mTimManager.joinGroup(String.valueOf(classId), new IMCallback(callback) {
            @Override
            public void onSuccess() {
                // Removing before adding keeps exactly one registration when join is called again,
                // so each message is handled once.
                mTimManager.removeMessageListener(mClassroomListener);
                mTimManager.addMessageListener(mClassroomListener);
                // The id is set before super.onSuccess, so the caller's callback can already send
                // to the classroom.
                mClassId = String.valueOf(classId);
                super.onSuccess();
            }
        });
    }

    @Override
    public void quitClassroom(boolean clearBoard, TICCallback callback) {
        mTimManager.quitGroup(mClassId, new IMCallback(callback) {
            @Override
            public void onSuccess() {
                // Local state is cleared only when the quit succeeds; on an error the listener and
                // the id stay in place.
                leaveClassroom();
                super.onSuccess();
            }
        });
    }

    @Override
    public void sendGroupCustomMessage(byte[] data, TICCallback callback) {
        // The message goes to whichever classroom was joined last.
        mTimManager.sendGroupMessage(mClassId, new TIMMessage(data), new IMCallback(callback));
    }

    private void leaveClassroom() {
        mTimManager.removeMessageListener(mClassroomListener);
        mClassId = null;
    }

    /**
     * 当前课堂的群组被删除即课堂解散
     */
    private final TIMMessageListener mClassroomListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            for (TIMMessage msg : msgs) {
                // The id check skips deletions of other groups. Because equals is called on the
                // message's id, a null mClassId just fails to match.
                if (msg.isGroupDeleted() && msg.getGroupId().equals(mClassId)) {
                    // Leaving first clears mClassId, so later messages in the same batch no longer
                    // match.
                    leaveClassroom();
                    for (TICEventListener listener : mEventListeners) {
                        listener.onTICClassroomDestroy();
                    }
                }
            }
            return false;
        }
    };

    /**
     * 把 IM 的回调转给 TICCallback
     */
    private static class IMCallback implements TIMCallBack {
        private final TICCallback mCallback;

        IMCallback(TICCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onError(int code, String desc) {
            // Every IM error is reported under the module name "IM", together with the SDK's code
            // and description.
            mCallback.onError("IM", code, desc);
        }

        @Override
        public void onSuccess() {
            // An IM success carries no data, so the TICCallback always receives null here.
            mCallback.onSuccess(null);
        }
    }
}
