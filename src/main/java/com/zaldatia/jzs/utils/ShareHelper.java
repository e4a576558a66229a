/*
 * Builds a web-link share card from a URL, title, thumbnail and description and opens the Umeng
 * share panel on the given activity. getInstance returns a new helper bound to that activity on
 * every call, and share does the rest.
 */
package com.zaldatia.jzs.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web link (title, thumbnail, description) through the Umeng share panel.
 */
public class ShareHelper {
    private final Activity mActivity;

    private ShareHelper(Activity activity) {
        mActivity = activity;
    }

    public static ShareHelper getInstance(Activity activity) {
        return new ShareHelper(activity);
    }

    /**
     * The panel offers five platforms: QQ, Qzone, WeChat, WeChat Moments and Sina Weibo.
     */
    public void share(String url, String title, UMImage image, String description) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(description);
        new ShareAction(mActivity)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .withMedia(web)
                .open();
    }
}
