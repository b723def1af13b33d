/* Stand-in for ShareUtil's ShareManager (me.shaohui.shareutil, social sharing): keeps the config set at start. */
package me.shaohui.shareutil;

public class ShareManager {
    static ShareConfig CONFIG;

    public static void init(ShareConfig config) {
        CONFIG = config;
    }
}
