/*
 * Shows a centered, full-width dialog that lists column meal entries in a three-column grid with a
 * close icon. initView builds the adapter over functionList once, and setData refills that same
 * list and notifies the adapter, so the grid shows whatever was passed last.
 */
package com.zaldatia.jzs.view.dialog;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.GetColumnMealBean;
import com.zaldatia.jzs.ui.adpter.main.ColumnFunctionAdpter;
import com.zaldatia.jzs.view.dialog.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

public final class ViewOfferDialog{

    public static final class Builder
            extends BaseDialogFragment.Builder<ViewOfferDialog.Builder>
            implements View.OnClickListener {

        private ColumnFunctionAdpter columnFunctionAdpter;
        private List<GetColumnMealBean.DataBean> functionList;

        private AppCompatImageView ivClose;

        /**
         * The layout must be set before initView, and initView must run before setListenr, because
         * ivClose is assigned in initView.
         */
        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_view_offer);
            setAnimStyle(R.style.DialogBottomAnim);
            setGravity(Gravity.CENTER);
            setWidth(MATCH_PARENT);
            setHeight(WRAP_CONTENT);
            initView();
            setListenr();
        }

        private void initView() {
            RecyclerView recyclerView = findViewById(R.id.rv_column_list);
            ivClose = findViewById(R.id.iv_close);

            functionList = new ArrayList<>();
            columnFunctionAdpter = new ColumnFunctionAdpter(R.layout.item_column_function, functionList);
            // The grid holds three items per row, so seven entries lay out as rows of 3, 3 and 1.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(columnFunctionAdpter);
        }

        private void setListenr() {
            ivClose.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the close icon has this listener, so any other id falls through without action.
            switch (v.getId()) {
                case R.id.iv_close: {
                    dismiss();
                }
                break;
            }
        }

        public Builder setData(List<GetColumnMealBean.DataBean> list) {
            // The list is changed in place rather than replaced because the adapter holds this
            // exact reference. A null argument makes addAll throw.
            functionList.clear();
            functionList.addAll(list);
            columnFunctionAdpter.notifyDataSetChanged();
            return this;
        }


    }
}
