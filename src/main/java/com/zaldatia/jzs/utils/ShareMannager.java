/*
 * Opens the Umeng share panel for a web link, limited to the SHARE_MEDIA platforms QQ, QZONE,
 * WEIXIN, WEIXIN_CIRCLE and SINA. The instance form binds one ShareAction to an activity with an
 * internal listener. That listener forwards only successful results to the callback registered
 * through shareSuccessBack. The static ShareUMWeb builds a one-off ShareAction with the caller's
 * own listener and uses no instance state.
 */
package com.zaldatia.jzs.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareMannager {

    private ShareAction mShareAction;

    public interface FenXiangCall{
        void FenxiangSuccess();
    }

    private FenXiangCall fenXiangCall;

    public void shareSuccessBack(FenXiangCall fenXiangCall) {
        this.fenXiangCall = fenXiangCall;
    }


    private ShareMannager(Activity activity) {
        this.activity = activity;
        // umShareListener is already set here, because field initializers run before the
        // constructor body, whatever their position in the source.
        mShareAction = new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA)
                .setCallback(umShareListener);
    }

    public static ShareMannager getInstance(Activity activity) {
        // Returns a new object on every call, so a callback registered on one instance is not seen
        // by another.
        return new ShareMannager(activity);
    }

    private Activity activity;

    public void ShareUMWeb(String URL, String title,UMImage IMAGE, String Discription){
        UMWeb web = new UMWeb(URL);
        web.setTitle(title);//标题
        web.setThumb(IMAGE);  //缩略图
        web.setDescription(Discription);//描述
        mShareAction.withMedia(web).open();
    }

    public static void ShareUMWeb(Activity activity, String URL, String title, UMImage IMAGE, String Discription,UMShareListener umShareListener){
        ShareAction mShareAction = new ShareAction(activity)
                .setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA);
        UMWeb web = new UMWeb(URL);
        web.setTitle(title);//标题
        web.setThumb(IMAGE);  //缩略图
        web.setDescription(Discription);//描述
        mShareAction.withMedia(web).setCallback(umShareListener).open() ;
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // shareSuccessBack must be called before a share completes, because the stored
            // callback is invoked without a check. Errors, cancellations and start events are
            // ignored.
            fenXiangCall.FenxiangSuccess();
        }
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

}
