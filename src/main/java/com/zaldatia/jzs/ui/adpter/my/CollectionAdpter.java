/*
 * Binds collected items to list rows, showing each item's name and a label chosen from its numeric
 * type. The delete button is registered as a child click, so the host screen handles removal
 * through the adapter's child-click listener.
 */
package com.zaldatia.jzs.ui.adpter.my;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.my.CollectionBean;

import java.util.List;

public class CollectionAdpter extends BaseQuickAdapter<CollectionBean.ListBean,BaseViewHolder> {
    public CollectionAdpter(int layoutResId, List<CollectionBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionBean.ListBean item) {
        helper.setText(R.id.collection_item_name,item.getName());
        // Fetched once so every branch below writes to the same label view.
        TextView tv = helper.getView(R.id.collection_item_type);
       // Type codes 1 to 11 each map to a fixed label. Any other code clears the text view,
       // so a recycled row does not keep the label of the item it showed before.
       if (item.getType() == 1 ){
           tv.setText("歌谱");
       }else if (item.getType() == 2 ){
           tv.setText("范读音频");
       }else if (item.getType() == 3 ){
           tv.setText("范唱" );
       }else if (item.getType() == 4 ){
            tv.setText("伴奏");
       }else if (item.getType() == 5 ){
           tv.setText("原创歌曲");
       }else if (item.getType() == 6 ) {
           tv.setText("声乐课堂");
       }else if (item.getType() == 7 ){
           tv.setText("名家名唱");
       }else if (item.getType() == 8 ){
            tv.setText("歌剧");
       }else if (item.getType() == 9 ){
           tv.setText("音乐会");
       }else if (item.getType() == 10 ){
          tv.setText("大师课");
       }else if (item.getType() == 11 ){
          tv.setText("范读视频");
       }else {
          tv.setText("");
       }
        // This only marks the delete view as clickable; the click, with its row position, reaches
        // whatever item-child listener the owner set on this adapter, and deletion happens there.
        helper.addOnClickListener(R.id.collection_item_delete);
    }
}
