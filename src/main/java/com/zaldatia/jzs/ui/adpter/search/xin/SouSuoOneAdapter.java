/*
 * Renders search results grouped by category: each outer row is one section whose search_type sets
 * its title, the layout of an inner RecyclerView, and where a tap inside it leads. convert
 * collects the entries in the item's alllist that share that type, hides the section when there
 * are none, and attaches a fresh SouSuoAllAdapter over them, which draws each entry by its type.
 * The inner adapter's item click looks up the tapped entry in the same filtered list and starts
 * the matching activity, putting that entry's ids in the extras. A tap on a section's title row is
 * only registered here as a child click, for the owner of this adapter to handle.
 */
package com.zaldatia.jzs.ui.adpter.search.xin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.bean.SouSuoAllListBean;
import com.zaldatia.jzs.ui.activity.main.JournalismDetailActivity;
import com.zaldatia.jzs.ui.activity.main.MatchDetailActivity;
import com.zaldatia.jzs.ui.activity.main.NewMingShiInfoActivity;
import com.zaldatia.jzs.ui.activity.main.PerformDetailActivity;
import com.zaldatia.jzs.ui.activity.main.VocalMusicDetailActivity;
import com.zaldatia.jzs.ui.activity.my.PDFActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.AccompanimentActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.MuiscVideoActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.MusicActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.ReadMusicActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.ReadVideoActivity;
import com.zaldatia.jzs.ui.activity.readmuisc.WorksIntroductionActivity;
import com.zaldatia.jzs.utils.FileUtils;
import com.zaldatia.jzs.utils.SimpleDividerDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SouSuoOneAdapter extends BaseQuickAdapter<SouSuoAllListBean.ListBean, BaseViewHolder> {
    List<SouSuoAllListBean.ListBean> list;
    Context context;
    /**
     * data must be non-null: its size is logged at once and read again by getItemCount.
     */
    public SouSuoOneAdapter(Context context,@Nullable List<SouSuoAllListBean.ListBean> data) {
        super(R.layout.item_sousuo_one,data);
        list=data;
        Log.i("cccccccccccccc2",""+list.size());
        this.context=context;
    }

    /**
     * Returns only the data rows, without the rows the base adapter adds for headers, footers or
     * loading.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    protected void convert(BaseViewHolder helper, SouSuoAllListBean.ListBean item) {
        RelativeLayout sousuo_ont_title_rel=helper.getView(R.id.sousuo_ont_title_rel);
        TextView sousuo_ont_title=helper.getView(R.id.sousuo_ont_title);
        RecyclerView sousuo_ont_rv=helper.getView(R.id.sousuo_ont_rv);
        View sousuo_ont_lin=helper.getView(R.id.sousuo_ont_lin);
        // Nested scrolling is turned off so the inner list scrolls with the outer list instead of
        // scrolling on its own.
        sousuo_ont_rv.setNestedScrollingEnabled(false);
        // Sections 8 and 11 use a two-column staggered grid, 4 and 7 a vertical list with
        // dividers, 9 a three-column grid, and every other type a plain vertical list.
        switch (item.getSearch_type()){
            case SouSuoAllAdapter.SOUSUO_8:
            case SouSuoAllAdapter.SOUSUO_11:
                sousuo_ont_rv.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
                break;
            case SouSuoAllAdapter.SOUSUO_4:
            case SouSuoAllAdapter.SOUSUO_7:
                // The divider is stored as a tag on the view, so a recycled RecyclerView that
                // already has one does not get a second divider stacked on each bind.
                if(sousuo_ont_rv.getTag(R.id.sousuo_ont_rv)==null){
                    SimpleDividerDecoration divider=new SimpleDividerDecoration(context,3);
                    sousuo_ont_rv.addItemDecoration(divider);
                    sousuo_ont_rv.setTag(R.id.sousuo_ont_rv,divider);
                }
                sousuo_ont_rv.setLayoutManager(new LinearLayoutManager(context));
                break;
            case SouSuoAllAdapter.SOUSUO_9:
                sousuo_ont_rv.setLayoutManager(new GridLayoutManager(context,3));
                break;
                default:
                    sousuo_ont_rv.setLayoutManager(new LinearLayoutManager(context));
                    break;
        }
        // Keeps only the alllist entries whose type equals this section's type; for example, types
        // [1, 2, 1, 4] in a type-1 section give two entries, in their original order. alllist must
        // be non-null here.
        List<SouSuoAllListBean.ListBean> newlist=new ArrayList<>();
        for(int i=0;i<item.getAlllist().size();i++){
            if(item.getAlllist().get(i).getSearch_type()==item.getSearch_type()){
                newlist.add(item.getAlllist().get(i));
            }
        }
        String title="";
        // Types outside 1 to 11 leave the title empty.
        switch (item.getSearch_type()){
            case SouSuoAllAdapter.SOUSUO_1:title="歌谱";break;
            case SouSuoAllAdapter.SOUSUO_2:title="伴奏";break;
            case SouSuoAllAdapter.SOUSUO_3:title="范读";break;
            case SouSuoAllAdapter.SOUSUO_4:title="课程";break;
            case SouSuoAllAdapter.SOUSUO_5:title="范唱";break;
            case SouSuoAllAdapter.SOUSUO_6:title="作品简介";break;
            case SouSuoAllAdapter.SOUSUO_7:title="音乐赛事";break;
            case SouSuoAllAdapter.SOUSUO_8:title="全国高校音乐会";break;
            case SouSuoAllAdapter.SOUSUO_9:title="名师有约";break;
            case SouSuoAllAdapter.SOUSUO_10:title="音乐新闻";break;
            case SouSuoAllAdapter.SOUSUO_11:title="最新出版";break;
        }
        sousuo_ont_title.setText(title);
        // Registers the title row as a child-click view; the handling belongs to whatever
        // OnItemChildClickListener is set on this adapter.
        helper.addOnClickListener(R.id.sousuo_ont_title_rel);
        // An empty section hides its title, list and line, so categories with no matches take no
        // space.
        if(newlist.size()>0){
            sousuo_ont_title_rel.setVisibility(View.VISIBLE);
            sousuo_ont_rv.setVisibility(View.VISIBLE);
            sousuo_ont_lin.setVisibility(View.VISIBLE);
        }else{
            sousuo_ont_title_rel.setVisibility(View.GONE);
            sousuo_ont_rv.setVisibility(View.GONE);
            sousuo_ont_lin.setVisibility(View.GONE);
        }
    // A new inner adapter is built on every bind with the two-argument constructor, so showshipin
    // stays true and the nested list always matches this row's filtered entries.
    SouSuoAllAdapter adapter=new SouSuoAllAdapter(context,newlist);
    sousuo_ont_rv.setAdapter(adapter);
    adapter.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // position indexes newlist because the inner adapter was built on exactly that list.
            switch (newlist.get(position).getSearch_type()){
                case SouSuoAllAdapter.SOUSUO_1:
                    {
                        // FileUtils.getPdfFileName builds the file name from the track name with
                        // the signature in parentheses, plus the singer. If that PDF already
                        // exists in the PDF directory it opens in PDFActivity. Otherwise
                        // MusicActivity opens with the track's name and track_id.
                        String TrackName = FileUtils.getPdfFileName(newlist.get(position).getTrack_name() + "(" + newlist.get(position).getSignature() + ")", newlist.get(position).getTrack_singer());
                        File file = new File(FileUtils.getPdfDir() + TrackName);
                        if (file.exists()) {
                            Intent intent = new Intent(SouSuoOneAdapter.this.mContext, PDFActivity.class);
                            intent.putExtra("LocFilePath", file.getAbsolutePath());
                            intent.putExtra("type_title", "" + file.getName());
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(SouSuoOneAdapter.this.mContext, MusicActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("name", newlist.get(position).getTrack_name());
                            bundle.putString("track_id", "" + newlist.get(position).getTrack_id());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                    break;
                case SouSuoAllAdapter.SOUSUO_2:
                    {
                        Intent intent = new Intent(context, AccompanimentActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("name", newlist.get(position).getTrack_name());
                        bundle.putString("track_id", "" + newlist.get(position).getTrack_id());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                    break;
                case SouSuoAllAdapter.SOUSUO_3:
                    // An entry without an id opens the audio reading by track name and track_id;
                    // an entry with an id opens the video reading with its video name and id.
                    if(TextUtils.isEmpty(newlist.get(position).getId())){
                        Intent intent = new Intent(context, ReadMusicActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("name", newlist.get(position).getTrack_name());
                        bundle.putString("track_id", "" + newlist.get(position).getTrack_id());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }else{
                        Intent intent = new Intent(context, ReadVideoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("name", newlist.get(position).getVideo_name());
                        bundle.putString("video_id", newlist.get(position).getId());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                    break;
                case SouSuoAllAdapter.SOUSUO_4:
                    {
                        Intent intent=new Intent(context, VocalMusicDetailActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("video_id",""+newlist.get(position).getVideo_id());
                        // detail_type is fixed at 1 for courses opened from these results.
                        bundle.putInt("detail_type",1);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                    break;
                case SouSuoAllAdapter.SOUSUO_5:
                    {
                        Intent intent=new Intent(context, MuiscVideoActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putString("name", newlist.get(position).getTrack_name());
                        bundle.putString("track_id", "" + newlist.get(position).getTrack_id());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                    break;
                case SouSuoAllAdapter.SOUSUO_6:
                    // The cast requires this adapter to be created with an Activity context; any
                    // other Context type throws ClassCastException.
                    WorksIntroductionActivity.launch((Activity) context, newlist.get(position).getId(), newlist.get(position).getTitle());
                    break;
                case SouSuoAllAdapter.SOUSUO_7:
                    {
                        Intent intent = new Intent(context, MatchDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("match_id", "" + newlist.get(position).getMatch_id());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                    break;
                case SouSuoAllAdapter.SOUSUO_8:
                    {
                        Intent intent = new Intent(context, PerformDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("perform_id", "" + newlist.get(position).getPerform_id());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                    break;
                case SouSuoAllAdapter.SOUSUO_9:
                    {
                        Intent intent=new Intent(context, NewMingShiInfoActivity.class);
                        // The id is parsed as an int, so a null or non-numeric id throws
                        // NumberFormatException.
                        intent.putExtra("id", Integer.parseInt(newlist.get(position).getId()));
                        context.startActivity(intent);
                    }
                    break;
                case SouSuoAllAdapter.SOUSUO_10:
                    {
                        Intent intent = new Intent(context, JournalismDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("news_id", "" + newlist.get(position).getNews_id());
                        // The reading count goes along as a string under ReadCount, next to the
                        // news id.
                        bundle.putString("ReadCount", "" + newlist.get(position).getReading());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                    break;
                // Type 11 and any unknown type land here, so tapping those entries does nothing.
                default:
                    break;
            }
        }
    });
    }
}
