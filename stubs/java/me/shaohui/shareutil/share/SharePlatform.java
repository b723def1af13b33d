/* Stand-in for ShareUtil's SharePlatform (me.shaohui.shareutil): the share targets. */
package me.shaohui.shareutil.share;

public class SharePlatform {
    public static final int QQ = 1;
    public static final int WX = 4;
    public static final int WX_TIMELINE = 5;
}
