/*
 * Shows a mixed list of search results in a RecyclerView, where each result's search_type number
 * picks how its row is drawn. The adapter builds on the multi-provider adapter of the
 * BaseRecyclerViewAdapterHelper library: getViewType turns an item into a view type, and
 * registerItemProvider adds one provider per type, each given the Context kept by the constructor.
 * The constructors store the list and context before calling finishInitialize, because provider
 * registration reads that context.
 */
package com.zaldatia.jzs.ui.adpter.search.xin;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.zaldatia.jzs.bean.SouSuoAllListBean;
import com.zaldatia.jzs.ui.adpter.search.xin.provider.SouSuo10Provider;
import com.zaldatia.jzs.ui.adpter.search.xin.provider.SouSuo11Provider;
import com.zaldatia.jzs.ui.adpter.search.xin.provider.SouSuo1Provider;
import com.zaldatia.jzs.ui.adpter.search.xin.provider.SouSuo2Provider;
import com.zaldatia.jzs.ui.adpter.search.xin.provider.SouSuo3Provider;
import com.zaldatia.jzs.ui.adpter.search.xin.provider.SouSuo4Provider;
import com.zaldatia.jzs.ui.adpter.search.xin.provider.SouSuo5Provider;
import com.zaldatia.jzs.ui.adpter.search.xin.provider.SouSuo6Provider;
import com.zaldatia.jzs.ui.adpter.search.xin.provider.SouSuo7Provider;
import com.zaldatia.jzs.ui.adpter.search.xin.provider.SouSuo8Provider;
import com.zaldatia.jzs.ui.adpter.search.xin.provider.SouSuo9Provider;

import java.util.List;

public class SouSuoAllAdapter extends MultipleItemRvAdapter<SouSuoAllListBean.ListBean,BaseViewHolder> {
    /*
    * 1  乐谱及项目列表
    * 2 伴奏
    * 3,范读
    * 4 课程
    * 5.范唱
    * 6.作品简介
    * 7.音乐赛事
    * 8.全国高校音乐会
    * 9.名师有约
    * 10.音乐新闻
    * 11.最新出版
    * */
    public  boolean showshipin=true;
    /**
     * View-type codes 1 to 11, equal to the search_type values of SouSuoAllListBean.ListBean;
     * SouSuoOneAdapter also uses them to pick section titles, layouts and click targets.
     */
    public static final int SOUSUO_1=1,SOUSUO_2=2,SOUSUO_3=3,SOUSUO_4=4,SOUSUO_5=5,SOUSUO_6=6,
            SOUSUO_7=7,SOUSUO_8=8,SOUSUO_9=9,SOUSUO_10=10,SOUSUO_11=11;
    /**
     * Same list reference that is handed to the base adapter; getItemCount reads its size, so data
     * must be non-null.
     */
    List<SouSuoAllListBean.ListBean> list;
    Context context;
    public SouSuoAllAdapter(Context context,@Nullable List<SouSuoAllListBean.ListBean> data) {
        super(data);
        list=data;
        this.context=context;
        // Must run after context is set, because it calls registerItemProvider, which passes
        // context to every provider.
        finishInitialize();

    }
    public SouSuoAllAdapter(Context context,@Nullable List<SouSuoAllListBean.ListBean> data,boolean showshipin) {
        super(data);
        list=data;
        this.context=context;
        finishInitialize();
        // Assigned after finishInitialize, so the value is not yet set while providers are being
        // registered.
        this.showshipin=showshipin;

    }


    /**
     * Counts only the rows in list, so any header, footer or load-more rows of the base adapter
     * are left out of the total.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    protected int getViewType(SouSuoAllListBean.ListBean item) {
        // Types 1 to 11 map to themselves; any other value, for example 0 or 12, falls back to
        // view type 1.
        switch (item.getSearch_type()){
            case SOUSUO_1:
                return SOUSUO_1;
            case SOUSUO_2:
                return SOUSUO_2;
            case SOUSUO_3:
                return SOUSUO_3;
            case SOUSUO_4:
                return SOUSUO_4;
            case SOUSUO_5:
                return SOUSUO_5;
            case SOUSUO_6:
                return SOUSUO_6;
            case SOUSUO_7:
                return SOUSUO_7;
            case SOUSUO_8:
                return SOUSUO_8;
            case SOUSUO_9:
                return SOUSUO_9;
            case SOUSUO_10:
                return SOUSUO_10;
            case SOUSUO_11:
                return SOUSUO_11;
            default:return SOUSUO_1;
        }
    }

    /**
     * Registers one provider per type, in the order 1 to 11; each provider declares the view type
     * it draws.
     */
    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new SouSuo1Provider(context));
        mProviderDelegate.registerProvider(new SouSuo2Provider(context));
        mProviderDelegate.registerProvider(new SouSuo3Provider(context));
        mProviderDelegate.registerProvider(new SouSuo4Provider(context));
        mProviderDelegate.registerProvider(new SouSuo5Provider(context));
        mProviderDelegate.registerProvider(new SouSuo6Provider(context));
        mProviderDelegate.registerProvider(new SouSuo7Provider(context));
        mProviderDelegate.registerProvider(new SouSuo8Provider(context));
        mProviderDelegate.registerProvider(new SouSuo9Provider(context));
        mProviderDelegate.registerProvider(new SouSuo10Provider(context));
        mProviderDelegate.registerProvider(new SouSuo11Provider(context));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }
}
