/*
 * Shows a non-cancelable two-button confirmation dialog inflated from show_dialog and reports
 * which button was tapped through onClickRateDialog.
 */
package com.zaldatia.jzs.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.zaldatia.jzs.R;

public class ShowAlertDialog {

    public interface onClickRateDialog {
        void onClickLeft();
        void onClickRight();
    }


    /**
     * These fields are static and overwritten on each showAlertDialog call, so they refer to the
     * most recently shown dialog.
     */
    private static AlertDialog.Builder builder;
    private static AlertDialog alert;

    public static void showAlertDialog(Activity activity, onClickRateDialog onClickRateDialog) {

        builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.show_dialog, null);
        builder.setView(view);
        // Back presses and outside taps cannot close the dialog, so the two buttons are the way to
        // close it.
        builder.setCancelable(false);

        final AlertDialog dialog = alert = builder.create();

        view.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each button dismisses the dialog before calling back. The callback has no null
                // check, so the listener must be non-null.
                dialog.dismiss();
                onClickRateDialog.onClickLeft();
            }
        });

        view.findViewById(R.id.btn_dialog_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onClickRateDialog.onClickRight();
            }
        });

        alert.show();

    }
}
