package com.zaldatia.jzs.ui.fragement.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A tab page that shows only its title; screens whose list lives outside the pager use it so the
 * tab strip has one page per tab.
 */
public class SimpleCardFragment extends Fragment {

    public static SimpleCardFragment getInstance(String title) {
        SimpleCardFragment fragment = new SimpleCardFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setGravity(Gravity.CENTER);
        view.setText(getArguments().getString("title"));
        return view;
    }
}
