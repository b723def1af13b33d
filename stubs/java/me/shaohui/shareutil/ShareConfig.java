/* Stand-in for ShareUtil's ShareConfig (me.shaohui.shareutil, social sharing): the platforms' app ids. */
package me.shaohui.shareutil;

public class ShareConfig {
    String qqId;
    String wxId;
    boolean debug;

    public static ShareConfig instance() {
        return new ShareConfig();
    }

    public ShareConfig qqId(String id) {
        qqId = id;
        return this;
    }

    public ShareConfig wxId(String id) {
        wxId = id;
        return this;
    }

    public ShareConfig debug(boolean debug) {
        this.debug = debug;
        return this;
    }
}
