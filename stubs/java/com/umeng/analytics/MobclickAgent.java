// Stand-in for the Umeng analytics SDK (com.umeng.analytics): replaces MobclickAgent. Nothing is
// collected or sent.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
