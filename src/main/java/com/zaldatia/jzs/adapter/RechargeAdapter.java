/*
 * Shows recharge amounts from a flat list two per row, with the left and right cells of each row
 * taking consecutive entries, and keeps one selected amount across all rows. A tap on a fixed
 * amount, or any non-empty text typed into the custom-amount field, stores the choice in
 * selectedBean, reports it through the listener and rebinds every row so the highlight follows it.
 * The custom field stands in place of the right cell of the list's last entry.
 */
package com.zaldatia.jzs.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.Pay_moneylist;

import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.RechargeViewHolder> {

    private final OnRechargeClickListener listener;
    private final List<Pay_moneylist> dataList;
    private final Context context;
    /**
     * Shared by every row; null until the first tap or input, so nothing starts highlighted.
     */
    private Pay_moneylist selectedBean; // 当前选中的金额

    public interface OnRechargeClickListener {
        void onRechargeClick(Pay_moneylist item);
    }

    public RechargeAdapter(Context context, List<Pay_moneylist> dataList, OnRechargeClickListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RechargeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recharge, parent, false);
        return new RechargeViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull RechargeViewHolder holder, int position) {
        // Row n covers list indexes 2n and 2n+1, e.g. row 2 shows entries 4 and 5.
        int leftIndex = position * 2;
        int rightIndex = leftIndex + 1;

        Pay_moneylist leftBean = leftIndex < dataList.size() ? dataList.get(leftIndex) : null;
        Pay_moneylist rightBean = rightIndex < dataList.size() ? dataList.get(rightIndex) : null;

        // 左侧按钮
        if (leftBean != null) {
            holder.tvNum1.setVisibility(View.VISIBLE);
            holder.tvNum1.setText("¥" + leftBean.getPrice());
            // Selection is matched with equals against selectedBean, so highlighting depends on
            // how Pay_moneylist defines equality.
            holder.tvNum1.setTextColor(ContextCompat.getColor(context,
                    leftBean.equals(selectedBean) ? R.color.white : R.color.nbb_333333));
            holder.tvNum1.setSelected(leftBean.equals(selectedBean));

            holder.tvNum1.setOnClickListener(v -> {
                selectedBean = leftBean;
                listener.onRechargeClick(leftBean);
                notifyDataSetChanged();
            });
        } else {
            holder.tvNum1.setVisibility(View.INVISIBLE);
        }

        // 右侧按钮 + 自定义金额
        if (rightBean != null) {
            // Only true when the right index is the last entry, so with 6 entries row 2 (index 5)
            // shows the custom field, while with 5 entries the last row has no right entry and no
            // custom field appears at all.
            boolean isEditText = rightIndex == dataList.size() - 1; // 仅最后一个 EditText

            if (isEditText) {
                // 显示 EditText
                holder.tvNum2.setVisibility(View.GONE);
                holder.etCustom.setVisibility(View.VISIBLE);

                // The custom choice is recognised by its id of -1, because each keystroke builds a
                // new Pay_moneylist and equals against the list entries would not match it.
                boolean selected = selectedBean != null && "-1".equals(selectedBean.getId()+"");
                holder.etCustom.setTextColor(ContextCompat.getColor(context,
                        selected ? R.color.white : R.color.nbb_333333));
                holder.etCustom.setSelected(selected);

                // 输入金额时，刷新选中状态
                if (holder.etCustom.getTag() instanceof TextWatcher) {
                    holder.etCustom.removeTextChangedListener((TextWatcher) holder.etCustom.getTag());
                }
                TextWatcher watcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {}
                    @Override
                    public void afterTextChanged(Editable s) {
                        String input = s.toString();
                        // Clearing the field changes nothing, so the previous choice stays
                        // selected.
                        if (!input.isEmpty()) {
                            // 用户输入金额后，选中 EditText
                            Pay_moneylist inputBean = new Pay_moneylist();
                            inputBean.setId(-1);
                            inputBean.setPrice(input);
                            selectedBean = inputBean;
                            listener.onRechargeClick(inputBean);
                            // Rebinds on every keystroke to move the highlight; the field's text
                            // is not reset by binding, so the typed amount survives the rebind.
                            notifyDataSetChanged();
                        }
                    }
                };
                holder.etCustom.addTextChangedListener(watcher);
                holder.etCustom.setTag(watcher);
            } else {
                // 显示普通按钮
                holder.etCustom.setVisibility(View.GONE);
                holder.tvNum2.setVisibility(View.VISIBLE);
                holder.tvNum2.setText("¥" + rightBean.getPrice());
                holder.tvNum2.setTextColor(ContextCompat.getColor(context,
                        rightBean.equals(selectedBean) ? R.color.white : R.color.nbb_333333));
                holder.tvNum2.setSelected(rightBean.equals(selectedBean));

                holder.tvNum2.setOnClickListener(v -> {
                    selectedBean = rightBean;
                    listener.onRechargeClick(rightBean);
                    notifyDataSetChanged();
                });
            }

        } else {
            // Reached on the last row of an odd-length list; INVISIBLE keeps the right cell's
            // space so the left cell does not shift.
            holder.tvNum2.setVisibility(View.INVISIBLE);
            holder.etCustom.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Rounds up so an odd count gets a final half-filled row, e.g. 5 entries give 3 rows and
        // an empty list gives 0.
        return (int) Math.ceil(dataList.size() / 2.0);
    }

    public static class RechargeViewHolder extends RecyclerView.ViewHolder {
        TextView tvNum1, tvNum2;
        EditText etCustom; // 自定义金额

        public RechargeViewHolder(@NonNull View itemView) {
            super(itemView);
            tvNum1 = itemView.findViewById(R.id.tv_num1);
            tvNum2 = itemView.findViewById(R.id.tv_num2);
            etCustom = itemView.findViewById(R.id.et_custom);
        }
    }
}
