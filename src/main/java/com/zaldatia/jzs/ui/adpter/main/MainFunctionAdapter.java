/*
 * A BaseAdapter for a grid or list over a caller-owned list of MainFunctionBean. getView reuses
 * convertView when it is given one and otherwise inflates item_main_function. It then sets the
 * icon resource, the name and the dot visibility from the bean at that position.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.MainFunctionBean;

import java.util.List;

/**
 * Home function grid: icon and name of each entry, with a red dot when its flag is 1 (unread news
 * in that section).
 */
public class MainFunctionAdapter extends BaseAdapter {

    private Context mContext;
    private List<MainFunctionBean> mList;

    public MainFunctionAdapter(Context context, List<MainFunctionBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_main_function, parent, false);
        }
        MainFunctionBean bean = mList.get(position);
        ((ImageView) convertView.findViewById(R.id.main_function_icon)).setImageResource(bean.getIconId());
        ((TextView) convertView.findViewById(R.id.main_function_name)).setText(bean.getName());
        // Only a flag of exactly 1 shows the dot. Every other value hides it with GONE. Setting it
        // on every call matters because a reused view may still show an earlier entry's dot.
        convertView.findViewById(R.id.main_function_dot).setVisibility(bean.getFlag() == 1 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
