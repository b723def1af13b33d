/*
 * Declares the classroom API that screens call: log in, register listeners, then create or join a
 * classroom, send custom messages to it and finally quit. Every asynchronous result comes back
 * through a TICCallback, where onError gives a module name, a code and a text. Status listeners
 * and event listeners are kept apart, and whatever a caller adds it should later remove.
 */
package com.velnedex.live.tic;

import java.util.List;

/**
 * 互动课堂管理：IM 登录状态、课堂的创建、加入与退出，课堂事件与课堂内的自定义消息（红包）
 */
public abstract class TICManager {

    /**
     * 回调
     */
    public interface TICCallback<T> {
        /**
         * data may be null; TICManagerImpl always passes null.
         */
        void onSuccess(T data);

        void onError(String module, int errCode, String errMsg);
    }

    /**
     * IM 状态监听：被踢下线、签名过期
     */
    public interface TICIMStatusListener {
        void onTICForceOffline();

        void onTICUserSigExpired();
    }

    /**
     * 课堂事件监听
     */
    public interface TICEventListener {
        void onTICUserVideoAvailable(String userId, boolean available);

        void onTICUserSubStreamAvailable(String userId, boolean available);

        void onTICUserAudioAvailable(String userId, boolean available);

        void onTICMemberJoin(List<String> userList);

        void onTICMemberQuit(List<String> userList);

        void onTICSendOfflineRecordInfo(int errorCode, String errorMsg);

        void onTICVideoDisconnect(int errCode, String errMsg);

        void onTICClassroomDestroy();
    }

    /**
     * IM 登录
     */
    public abstract void login(String userId, String userSig, TICCallback callback);

    /**
     * IM 退出登录
     */
    public abstract void logout(TICCallback callback);

    /**
     * A listener that is added stays registered until the matching remove call, so screens should
     * pair the two.
     */
    public abstract void addIMStatusListener(TICIMStatusListener listener);

    public abstract void removeIMStatusListener(TICIMStatusListener listener);

    /**
     * Of these events, TICManagerImpl only raises onTICClassroomDestroy.
     */
    public abstract void addEventListener(TICEventListener listener);

    public abstract void removeEventListener(TICEventListener listener);

    /**
     * 创建课堂（课堂号即 IM 群组）；课堂已存在时报 10021（他人创建）或 10025（自己已创建）
     */
    public abstract void createClassroom(int classId, int scene, TICCallback callback);

    /**
     * 加入课堂，之后收到该课堂的事件
     */
    public abstract void joinClassroom(int classId, TICCallback callback);

    /**
     * 退出当前课堂
     */
    public abstract void quitClassroom(boolean clearBoard, TICCallback callback);

    /**
     * 向当前课堂发送自定义消息（如红包）
     */
    public abstract void sendGroupCustomMessage(byte[] data, TICCallback callback);
}
