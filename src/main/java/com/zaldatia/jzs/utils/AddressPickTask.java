/*
 * Runs in the usual AsyncTask order. onPreExecute shows a spinner, doInBackground reads the whole
 * raw JSON resource and parses it into Province objects, and onPostExecute dismisses the spinner
 * and then either reports failure or builds and shows the picker. The hide flags and the callback
 * must be set before execute, because onPostExecute reads them. A callback is required, since both
 * outcomes call it. Any read or parse error becomes an empty list, which is the only failure
 * signal.
 */
package com.zaldatia.jzs.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.alibaba.fastjson.JSON;
import com.zaldatia.jzs.R;

import java.io.InputStream;
import java.util.ArrayList;

import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;

/**
 * Loads the province / city / county list (res/raw/city.json, made from the GB/T 2260 division
 * codes of the china-area-data package, MIT) off the main thread, then shows the address picker.
 * execute(province, city, county) names the first selection; the pick goes to the Callback.
 */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {
    private final Activity mActivity;
    private ProgressDialog mDialog;
    private Callback mCallback;
    private String mProvince = "", mCity = "", mCounty = "";
    private boolean mHideProvince = false;
    private boolean mHideCounty = false;

    public interface Callback extends AddressPicker.OnAddressPickListener {
        void onAddressInitFailed();
    }

    public AddressPickTask(Activity activity) {
        mActivity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        mHideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        mHideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    @Override
    protected void onPreExecute() {
        // The spinner is indeterminate and cancelable by the user; onPostExecute dismisses it in
        // both outcomes.
        mDialog = ProgressDialog.show(mActivity, null, "正在初始化数据...", true, true);
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Selection strings are taken only when exactly three are passed; otherwise the fields
        // keep their empty defaults.
        if (params != null && params.length == 3) {
            mProvince = params[0];
            mCity = params[1];
            mCounty = params[2];
        }
        try (InputStream in = mActivity.getResources().openRawResource(R.raw.city)) {
            // available() sizes the buffer for the whole resource, and the loop keeps reading
            // because a single read may return fewer bytes than asked for.
            byte[] data = new byte[in.available()];
            int read = 0;
            while (read < data.length) {
                read += in.read(data, read, data.length - read);
            }
            return new ArrayList<>(JSON.parseArray(new String(data, "UTF-8"), Province.class));
        } catch (Exception e) {
            // The empty list tells onPostExecute that loading failed.
            return new ArrayList<>();
        }
    }

    @Override
    protected void onPostExecute(ArrayList<Province> result) {
        mDialog.dismiss();
        if (result.isEmpty()) {
            mCallback.onAddressInitFailed();
            return;
        }
        AddressPicker picker = new AddressPicker(mActivity, result);
        picker.setHideProvince(mHideProvince);
        picker.setHideCounty(mHideCounty);
        picker.setSelectedItem(mProvince, mCity, mCounty);
        picker.setOnAddressPickListener(mCallback);
        picker.show();
    }
}
