/*
 * Shows three child fragments in a ViewPager under a MagicIndicator tab bar, with titles matched
 * by index to fragmentList. initFindViewById fills both lists, sets the pager adapter and keeps
 * every page alive offscreen. It then builds the indicator and binds it to the pager so swipes and
 * tab taps stay in sync.
 */
package com.zaldatia.jzs.ui.fragement.main;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseFragment;
import com.zaldatia.jzs.ui.adpter.ClassPagerAdapter;
import com.zaldatia.jzs.ui.wiget.MyClipPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class YiGouFragement extends BaseFragment implements View.OnClickListener {


    MagicIndicator magicIndicator;
    private ViewPager viewpager;
    /**
     * Pages and their tab titles. Index i of titles labels index i of fragmentList.
     */
    List<Fragment> fragmentList = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    GouMaiFragement gouMaiFragement;
    GouMai2Fragement gouMai2Fragement;
    ShouCangFragement shouCangFragement;
    MyClipPagerTitleView simplePagerTitleView;
    LinePagerIndicator indicator;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentBar().init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_yigou;
    }

    @Override
    protected void initFindViewById(View view) {
        magicIndicator = view.findViewById(R.id.magic_indicator);
        viewpager = view.findViewById(R.id.viewpager);
        // Three titles, matched in order to the three fragments added below.
        titles.clear();
        titles.add("下载");
        titles.add("购买");
        titles.add("收藏");

        gouMaiFragement = new GouMaiFragement();
        gouMai2Fragement = new GouMai2Fragement();
        shouCangFragement = new ShouCangFragement();
        fragmentList.add(gouMaiFragement);
        fragmentList.add(gouMai2Fragement);
        fragmentList.add(shouCangFragement);
        ClassPagerAdapter fragmentAdapter = new ClassPagerAdapter(getChildFragmentManager(), fragmentList,titles);
        viewpager.setAdapter(fragmentAdapter);
        // The limit equals the page count of 3, so no page is destroyed when it goes offscreen.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        initMagicIndicator();

    }

    @Override
    protected void initDate() {
        super.initDate();

    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // With adjust mode off, tabs keep their natural width instead of being stretched to fill
        // the bar.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against a null list, although titles is created with the field.
                return titles == null ? 0 : titles.size();
            }


            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A new title view is built per tab, and the field keeps only the last one. Each
                // view switches the pager to its own index when tapped.
                simplePagerTitleView = new MyClipPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setMinScale(0.9f);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                indicator = new LinePagerIndicator(context);
                // The colour has alpha 0, so the line is sized but invisible, and the selected tab
                // shows only through its title colour and scale.
                indicator.setColors(Color.parseColor("#00000000"));
                indicator.setLineHeight(SizeUtils.dp2px(3.0f));//导航线的高度
                indicator.setRoundRadius(10.0f);//导航线的圆角
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes page scrolls drive the indicator's selection and scroll offset.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    @Override
    protected void setListener() {
        super.setListener();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onClick(View v) {

    }
}
