/*
 * Stand-in for the Tencent IM SDK's TIMMessageListener (com.tencent.imsdk): told of new messages;
 * returning true stops them reaching the listeners after it.
 */
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
