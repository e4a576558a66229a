/*
 * Lists a document outline, one row per OutlineItem, showing the title indented by its level and
 * the page number. The array is held as given and must be non-null, since the item count reads its
 * length.
 */
package com.zaldatia.jzs.ui.pdf;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.artifex.mupdfdemo.OutlineItem;
import com.zaldatia.jzs.R;

public class OutlineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OutlineItem[] mList ;
    private Context mContext;
    public OutlineAdapter(Context context, OutlineItem[] list ){
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.outline_item, parent, false);
        OutlineViewHolder vh = new OutlineViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A null entry returns before binding, so a recycled holder keeps the text it showed
        // before.
        OutlineItem item = mList[position];
        if (item == null) {
            return;
        }

        OutlineViewHolder vh = (OutlineViewHolder) holder;
        // 前置空格，实现层级效果
        int MAX_SPACE = 8;
        // Indent is three spaces per level, capped at 8 levels: level 2 gives 6 spaces and level
        // 12 gives 24.
        int space = item.level > MAX_SPACE ? MAX_SPACE : item.level;
        String s = "";
        for(int i=0; i<space; i++) {
            s += "   ";
        }
        s += item.title;
        vh.tv_title.setText(s);

        // Shown one higher than the stored value, so a page of 0 displays as "1".
        vh.tv_page.setText(String.valueOf(item.page + 1));
    }

    @Override
    public int getItemCount() {
        return mList.length;
    }

    public static  class OutlineViewHolder extends RecyclerView.ViewHolder{
        public TextView tv_title;
        public TextView tv_page;

        public OutlineViewHolder(View itemView) {
            super(itemView);
            tv_title = (TextView)itemView.findViewById(R.id.outline_item_title);
            tv_page = (TextView)itemView.findViewById(R.id.outline_item_page);

        }
    }
}
