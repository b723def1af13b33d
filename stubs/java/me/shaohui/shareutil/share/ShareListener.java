/* Stand-in for ShareUtil's ShareListener (me.shaohui.shareutil): told how a share ended. */
package me.shaohui.shareutil.share;

public abstract class ShareListener {
    public abstract void shareSuccess();

    public abstract void shareFailure(Exception e);
}
