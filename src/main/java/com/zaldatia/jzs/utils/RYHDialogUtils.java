/*
 * Static helpers that build pop-up dialogs from inflated layouts and report the user's choice
 * through small callback interfaces. Each helper inflates its layout and sets it as the content of
 * a Dialog or BottomSheetDialog. It then clears the background of the view that holds the layout.
 * For the centered dialogs it also sets the window width to MyApplication.screenWidth minus a dp
 * margin. Click listeners call the caller's callback and dismiss the dialog. Nothing is returned
 * and no state is kept between calls, so every call builds a fresh dialog.
 */
package com.zaldatia.jzs.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.ui.activity.login.UserAgreementActivity;
import com.zaldatia.jzs.ui.wiget.TimeSelector;
import com.zaldatia.jzs.utils.glide.GlideUtil;

public class RYHDialogUtils {


    /**
     * 单选风格提示框的监听
     */
    public interface RYHDialogListener {
        /**
         * Invoked by the confirm view's click handler in showTiShi, showCheckUp and
         * showYinSiDialog, each time before that dialog is dismissed.
         */
        void selectTrue();

        /**
         * Invoked only by the cancel view's click handler. Closing the dialog another way, such as
         * with the back key, calls neither method.
         */
        void selectFalse();
    }

    /**
     * 温馨提示框
     *
     * @param con
     */
    public static void showTiShi(Context con, String titlestr, String countstr, final RYHDialogListener ryhDialogListener) {
        // The layout is inflated with a null parent, so its root layout parameters are not
        // applied; the window width set below decides the dialog's width.
        final Dialog dialog1 = new Dialog(con);
        View view2 = LayoutInflater.from(con).inflate(R.layout.dialog_tishi, null);
        final TextView cancleBtn = (TextView) view2.findViewById(R.id.cancle);
        final TextView queDingBtn = (TextView) view2.findViewById(R.id.queding);
        TextView titletv = (TextView) view2.findViewById(R.id.titletv);
        TextView counttv = (TextView) view2.findViewById(R.id.counttv);

        // The dialog is shown before its window is sized. The content view is set before showing
        // and again at the end of the method.
        dialog1.setContentView(view2);
        dialog1.show();
        // Once the content view is set, view2's parent is the dialog's content container. Its
        // background is cleared so that only the layout's own background shows. A failure here,
        // such as a null parent, is only printed, and the dialog stays up with the default
        // background.
        try {
            ViewGroup parent = (ViewGroup) view2.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = dialog1.getWindow();
        // 设置背景透明度, 该方法默认加载的为一个实线边框, 这里设置为空
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 设置宽度
        layoutParams.width = MyApplication.screenWidth - SizeUtils.dp2px(100);
        window.setAttributes(layoutParams);

        counttv.setText(countstr);
        cancleBtn.setText("取消");

        titletv.setText(titlestr);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss(), so a listener that opens another dialog or
                // finishes the activity does so while this dialog is still showing.
                ryhDialogListener.selectFalse();
                dialog1.dismiss();
            }
        });
        queDingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ryhDialogListener.selectTrue();
                dialog1.dismiss();
            }
        });
        window.setContentView(view2);
    }

    /**
     * 版本提示框
     */
    public static void showCheckUp(final Context con, String titlestr, String countstr, final RYHDialogListener ryhDialogListener) {
        // Follows the same steps, callback order and width rule as showTiShi, but inflates the
        // dialog_banben layout.
        final Dialog dialog1 = new Dialog(con);
        View view2 = LayoutInflater.from(con).inflate(R.layout.dialog_banben, null);
        final TextView cancleBtn = (TextView) view2.findViewById(R.id.cancle);
        final TextView queDingBtn = (TextView) view2.findViewById(R.id.queding);
        TextView titletv = (TextView) view2.findViewById(R.id.titletv);
        TextView counttv = (TextView) view2.findViewById(R.id.counttv);

        dialog1.setContentView(view2);
        dialog1.show();
        try {
            ViewGroup parent = (ViewGroup) view2.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = dialog1.getWindow();
        // 设置背景透明度, 该方法默认加载的为一个实线边框, 这里设置为空
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 设置宽度
        layoutParams.width = MyApplication.screenWidth - SizeUtils.dp2px(100);
        window.setAttributes(layoutParams);
        counttv.setText(countstr);
        cancleBtn.setText("取消");

        titletv.setText(titlestr);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ryhDialogListener.selectFalse();
                dialog1.dismiss();
            }
        });
        queDingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ryhDialogListener.selectTrue();
                dialog1.dismiss();
            }
        });
        window.setContentView(view2);
    }


    public interface TimeCall {
        /**
         * Receives the time string exactly as TimeSelector reported it, and only when its timeDate
         * is not earlier than the current time.
         */
        void timeSuccess(String str);
    }

    /**
     * Bottom-sheet time picker. The two range strings are passed to TimeSelector along with the
     * handler, and the handler alone decides whether timeCall fires and whether the sheet closes.
     */
    public static void showDate(Context con, TimeCall timeCall) {
        final BottomSheetDialog dialog = new BottomSheetDialog(con);
        View view = LayoutInflater.from(con).inflate(R.layout.layout_date_dialog, null);
        TimeSelector select = view.findViewById(R.id.time_select);
        dialog.setContentView(view);
        try {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The sheet can't be closed with the back key or by touching outside it, so it closes only
        // through the result handler below.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        select.setHandler(new TimeSelector.ResultHandler() {
            @Override
            public void handle(String time, long timeDate) {
                // A reported time of "0" closes the sheet without calling timeCall.
                if (!time.equals("0")) {
                    // A past timeDate leaves the sheet open and shows a toast, so the user can
                    // pick again. For example, a choice one minute before
                    // System.currentTimeMillis() is rejected, while one equal to or after it is
                    // accepted and passed on.
                    if (timeDate < System.currentTimeMillis()) {
                        ToastUtils.showShort("发布时间必须大于当前时间");
                        return;
                    }
                    timeCall.timeSuccess(time);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        }, "1900-01-01 00:00", "2100-12-31 00:00");
        select.show();
    }


    public interface PhotoCall {
        /**
         * flag is 1 when the camera view is tapped and 2 when the picture view is tapped.
         */
        void callSuccess(int flag);
    }

    /**
     * Unlike the confirm dialogs, this bottom sheet dismisses itself before calling back. Closing
     * it by a tap outside, the back key or the cancel view calls nothing.
     */
    public static void showPhoto(Context con, PhotoCall photoCall) {
        final BottomSheetDialog dialog = new BottomSheetDialog(con);
        View view2 = LayoutInflater.from(con).inflate(R.layout.pw_upload_pic2, null);
        TextView mUploadPicCancel = (TextView) view2.findViewById(R.id.tv_pw_uploadPic_cancel);
        TextView mUploadPicCamera = (TextView) view2.findViewById(R.id.tv_pw_uploadPic_camera);
        TextView mUploadPicPicture = (TextView) view2.findViewById(R.id.tv_pw_uploadPic_picture);
        dialog.setContentView(view2);
        try {
            ViewGroup parent = (ViewGroup) view2.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        mUploadPicCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                photoCall.callSuccess(1);
            }
        });
        mUploadPicPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                photoCall.callSuccess(2);
            }
        });
        mUploadPicCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    public interface SearchNull {
        /**
         * Receives the trimmed, non-empty message and the dialog itself. The dialog is dismissed
         * right after this call returns, whatever the callback does with it.
         */
        void callSuccess(String content, Dialog dialog);
    }

    /**
     * 留言弹框
     */
    public static void showSearchNull(Context con, SearchNull searchNull) {
        final Dialog dialog1 = new Dialog(con);
        View view2 = LayoutInflater.from(con).inflate(R.layout.dialog_searchnull, null);
        Button cancleBtn = view2.findViewById(R.id.btn_neg);
        Button queDingBtn = view2.findViewById(R.id.btn_pos);
        EditText neirongEt = view2.findViewById(R.id.et_context);

        dialog1.setContentView(view2);
        dialog1.show();
        try {
            ViewGroup parent = (ViewGroup) view2.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = dialog1.getWindow();
        // 设置背景透明度, 该方法默认加载的为一个实线边框, 这里设置为空
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 设置宽度
        layoutParams.width = MyApplication.screenWidth - SizeUtils.dp2px(50);
        window.setAttributes(layoutParams);
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        queDingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The input is trimmed before the check, so "   " counts as empty. A toast is then
                // shown, the dialog stays open and searchNull is not called.
                if (TextUtils.isEmpty(neirongEt.getText().toString().trim())) {
                    ToastUtils.showShort("请输入留言内容");
                    return;
                }
                // The same trimmed text is sent, so "  hello " arrives as "hello".
                searchNull.callSuccess("" + neirongEt.getText().toString().trim(), dialog1);
                dialog1.dismiss();
            }
        });
        window.setContentView(view2);
    }

    public interface HuoDongCall {
        void callSuccess();
    }

    /**活动弹框*/
    public static void showHuoDong(Context con, String imgStr, HuoDongCall huoDongCall) {
        final Dialog dialog1 = new Dialog(con);
        View view2 = LayoutInflater.from(con).inflate(R.layout.dialog_huodong, null);
        ImageView cancleBtn = (ImageView) view2.findViewById(R.id.huodong_close);
        final ImageView imageView = (ImageView) view2.findViewById(R.id.huodong_img);

        // Concatenation turns a null imgStr into the string "null" rather than passing null to
        // GlideUtil.
        GlideUtil.ShowImage(con, "" + imgStr, imageView);

        dialog1.setContentView(view2);
        dialog1.show();
        try {
            ViewGroup parent = (ViewGroup) view2.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = dialog1.getWindow();
        // 设置背景透明度, 该方法默认加载的为一个实线边框, 这里设置为空
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 设置宽度
        double widthd = MyApplication.screenWidth - SizeUtils.dp2px(60);
        // Dividing by 2/3 makes the height 1.5 times the width. For example, a 1080 px screen at
        // density 3 gives a width of 1080 - 180 = 900 and a height of 1350, both truncated to int
        // below.
        double heightd = widthd / 0.6666666666666666;

        layoutParams.width = (int) widthd;
        layoutParams.height = (int) heightd;
        Log.e("zzzzzzzzzzzz", widthd + "===" + heightd);
        window.setAttributes(layoutParams);

        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        // Only a tap on the image calls huoDongCall, and the callback runs before dismiss().
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                huoDongCall.callSuccess();
                dialog1.dismiss();
            }
        });
        window.setContentView(view2);
    }


    /**
     * Consent dialog whose answer is stored: agreeing writes "true" and disagreeing writes an
     * empty string under key "yuedu" in preferences file "yinsi". The value is written before the
     * listener runs and the dialog closes.
     */
    @SuppressLint("JavascriptInterface")
    public static void showYinSiDialog(final Context con, final RYHDialogListener ryhDialogListener) {
        final Dialog dialog1 = new Dialog(con);
        View view2 = LayoutInflater.from(con).inflate(R.layout.dialog_xieyi, null);
        final TextView cancleBtn = (TextView) view2.findViewById(R.id.cancle);
        final TextView queDingBtn = (TextView) view2.findViewById(R.id.queding);
        TextView xieyi = (TextView) view2.findViewById(R.id.xieyi_dialog_xieyi);
        TextView zhengce = (TextView) view2.findViewById(R.id.xieyi_dialog_zhengce);
        // Outside taps don't close this dialog. The two text links below open
        // UserAgreementActivity on top of it without dismissing it, using tag "1" for xieyi and
        // "2" for zhengce.
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setContentView(view2);
        dialog1.show();
        try {
            ViewGroup parent = (ViewGroup) view2.getParent();
            parent.setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Window window = dialog1.getWindow();
        // 设置背景透明度, 该方法默认加载的为一个实线边框, 这里设置为空
        window.setBackgroundDrawable(new ColorDrawable(0));
        android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
        // 设置宽度
        layoutParams.width = (MyApplication.screenWidth - SizeUtils.dp2px(60));
        window.setAttributes(layoutParams);
        cancleBtn.setText("不同意");
        cancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SpStorage.getStringValue returns "" for a missing key too, so after disagreeing
                // the stored state reads the same as never having answered.
                SpStorage.setStringValue(con, "yinsi", "yuedu", "");
                ryhDialogListener.selectFalse();

                dialog1.dismiss();
            }
        });
        queDingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpStorage.setStringValue(con, "yinsi", "yuedu", "true");
                ryhDialogListener.selectTrue();
                dialog1.dismiss();
            }
        });
        window.setContentView(view2);
        zhengce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(con, UserAgreementActivity.class).putExtra("tag", "2");
                con.startActivity(intent1);
            }
        });
        xieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(con, UserAgreementActivity.class).putExtra("tag", "1");
                con.startActivity(intent1);
            }
        });

    }

}
