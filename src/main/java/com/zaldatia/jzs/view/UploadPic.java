package com.zaldatia.jzs.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zaldatia.jzs.R;

/**
 * The "take a photo / choose from the album / cancel" popup. The first two go to the given
 * listener, which tells them apart by id (tv_pw_uploadPic_camera, tv_pw_uploadPic_picture).
 */
public class UploadPic extends PopupWindow {

    public UploadPic(Activity activity, View.OnClickListener listener) {
        super(LayoutInflater.from(activity).inflate(R.layout.pw_upload_pic, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View view = getContentView();
        view.findViewById(R.id.tv_pw_uploadPic_camera).setOnClickListener(listener);
        view.findViewById(R.id.tv_pw_uploadPic_picture).setOnClickListener(listener);
        view.findViewById(R.id.tv_pw_uploadPic_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setBackgroundDrawable(new ColorDrawable(0x80000000));
    }
}
