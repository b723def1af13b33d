/*
 * Stand-in for the Tencent IM SDK's TIMMessage (com.tencent.imsdk): one message of the in-process
 * IM registry (see TIMManager).
 */
package com.tencent.imsdk;

public class TIMMessage {
}
