// Stand-in for the Umeng share SDK (com.umeng.socialize): replaces SHARE_MEDIA, the platforms a
// share or a social login goes to.
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE, SINA;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
