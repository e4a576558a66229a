/*
 * A RecyclerView adapter over a list of LeavingHistoricalBean.ListBean owned by the caller.
 * onCreateViewHolder inflates item_leaving_historcal, the ViewHolder finds its three text views
 * once, and onBindViewHolder copies title, regtime and feedback_content into them. The list is
 * kept by reference, so after changing it the caller must call a notify method.
 */
package com.zaldatia.jzs.ui.adpter.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.LeavingHistoricalBean;

import java.util.List;

/**
 * Rows of the user's past messages: title, time and the message text. A tap reports the row
 * position to the listener.
 */
public class LeavingHistorcalAdpter extends RecyclerView.Adapter<LeavingHistorcalAdpter.ViewHolder> {
    private Context mContext;
    private List<LeavingHistoricalBean.ListBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public LeavingHistorcalAdpter(Context context, List<LeavingHistoricalBean.ListBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row the parent's layout
        // params without adding it to the parent. RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_leaving_historcal, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        LeavingHistoricalBean.ListBean bean = mList.get(position);
        holder.title.setText(bean.getTitle());
        holder.time.setText(bean.getRegtime());
        holder.content.setText(bean.getFeedback_content());
        // A new click listener is set on every bind and replaces the one left from the row's
        // previous item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read with getAdapterPosition at click time instead of
                    // capturing position. This keeps the index right after inserts or removals.
                    // While the row is being removed the value can be NO_POSITION (-1), and the
                    // listener gets it unchanged.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView time;
        TextView content;

        /**
         * Looking the views up once here spares a findViewById on every bind.
         */
        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.leaving_historcal_item_title);
            time = itemView.findViewById(R.id.leaving_historcal_item_time);
            content = itemView.findViewById(R.id.leaving_historcal_item_content);
        }
    }
}
