/*
 * Binds school entries to a single item layout, loading each badge image with Glide and showing
 * the school name, and forwards row taps to one optional click listener. It also finds the first
 * row whose sort string starts with a given letter, for jumping to a section. The layout id and
 * list are fixed at construction; the list is read directly, so changes to it need a notify call
 * from the owner.
 */
package com.zaldatia.jzs.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.SchoolListBeanDetail;

import java.util.List;

/**
 * Serves the Kotlin SchoolListActivity's androidx RecyclerView. The BaseQuickAdapter stand-in the
 * app builds is on the support RecyclerView (the Java screens'), so this adapter holds the few of its
 * members that its screen uses: the layout and list, the item click listener, convert.
 */
public class SchoolPerformAllAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(SchoolPerformAllAdpter adapter, View view, int position);
    }

    private final int layoutResId;
    private final List<SchoolListBeanDetail> mData;
    private OnItemClickListener listener;

    public SchoolPerformAllAdpter( int layoutResId, @Nullable List<SchoolListBeanDetail> data) {
        this.layoutResId = layoutResId;
        this.mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract; views
        // are looked up from itemView in convert.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        convert(holder, mData.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at click time rather than the bound position, so the callback
                // gets the row's current place even after items move.
                if (listener != null) listener.onItemClick(SchoolPerformAllAdpter.this, v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is allowed at construction and shows as an empty list.
        return mData == null ? 0 : mData.size();
    }

    public int getPositionForSelection(int section) {
        for (int i = 0; i < mData.size(); i++) {
            String sortStr = mData.get(i).getFc();
            // Upper-cases the sort string before comparing its first character with the section
            // code, so "beijing" matches section 'B'.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // Returned when no entry starts with the section letter; callers must check for it before
        // scrolling.
        return -1;
    }

    protected void convert(RecyclerView.ViewHolder helper, SchoolListBeanDetail item) {
        Glide.with(helper.itemView.getContext())
                .load(item.getBadge())
                .into((ImageView) helper.itemView.findViewById(R.id.school_perform_all_item_iv));
        ((TextView) helper.itemView.findViewById(R.id.school_perform_all_item_name)).setText(item.getSchool_name());
    }
}
