/*
 * Lists orders across five pages, four OrderFragment instances and one MemberOrderFragment, shown
 * in a ViewPager with a scrollable MagicIndicator tab strip on top. initFindViewById fills the
 * titles and fragment lists in matching order, sets the adapter, then calls initMagicIndicator.
 * That method reads titles for the tab count and labels and binds the strip to the same pager.
 * Tapping a tab sets the pager's page, and ViewPagerHelper carries pager scrolling back to the
 * strip.
 */
package com.zaldatia.jzs.ui.activity.my;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.blankj.utilcode.util.SizeUtils;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.ui.adpter.ClassPagerAdapter;
import com.zaldatia.jzs.ui.fragement.my.MemberOrderFragment;
import com.zaldatia.jzs.ui.fragement.my.OrderFragment;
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

public class OrderActivity extends BaseActivity {
    MagicIndicator magicIndicator;
    private ViewPager mDowmViewpager;
    List<String> titles = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .barColor(R.color.white)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initFindViewById() {
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        mDowmViewpager = (ViewPager) findViewById(R.id.dowm_viewpager);
        titles.add("歌谱");
        titles.add("伴奏");
        titles.add("范读");
        titles.add("课程");
        titles.add("会员");
        // The arguments 1, 2, 5, 6 and 7 are passed as they stand. The i-th fragment here sits
        // under the i-th title, so adding a page means adding to both lists at the same position.
        fragmentList.add(OrderFragment.newInstance(1));
        fragmentList.add(OrderFragment.newInstance(2));
        fragmentList.add(OrderFragment.newInstance(5));
        fragmentList.add(OrderFragment.newInstance(6));
        fragmentList.add(MemberOrderFragment.newInstance(7));
        ClassPagerAdapter classPagerAdapter = new ClassPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        mDowmViewpager.setAdapter(classPagerAdapter);
        // With the limit set to the page count (5), every page stays alive once created, so
        // switching tabs does not destroy and recreate a fragment's view.
        mDowmViewpager.setOffscreenPageLimit(fragmentList.size());
        initMagicIndicator();
    }

    /**
     * Both fields hold only the most recently created view. getTitleView replaces
     * simplePagerTitleView for every index, and getIndicator replaces indicator each time it is
     * called.
     */
    LinePagerIndicator indicator;
    MyClipPagerTitleView simplePagerTitleView;


    private void initMagicIndicator() {
        //        设置Indicator的背景色
        magicIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(false); //是否自动填充满屏幕的状态， 此处为不满屏

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // This count decides how many title views are requested, with index running from 0
                // to size - 1.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                //                设置普通和选中之后的文字颜色
                simplePagerTitleView = new MyClipPagerTitleView(context);
                // index is final so the click listener below can capture it, and each title view
                // jumps the pager to its own position.
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setMinScale(0.95f);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                //                点中之后切换相对应的Fragment
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDowmViewpager.setCurrentItem(index);
                    }
                });


                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // In MODE_EXACTLY the line is drawn at the fixed width set below (22dp, converted
                // to pixels) instead of stretching to the title text. The round radius of 10 is
                // passed unconverted, unlike the height and width.
                indicator = new LinePagerIndicator(context);
//                设置线条颜色
                indicator.setColors(Color.parseColor("#EE1354"));
//                设置线条的高度， 单位是dp
                indicator.setLineHeight(SizeUtils.dp2px(2));
//                设置线条的宽度， 单位是dp
                indicator.setLineWidth(SizeUtils.dp2px(22));
//                设置线条的4个脚角的弧度大小
                indicator.setRoundRadius(10);
//                设置线条的模式
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding after setNavigator hooks the pager's page-change callbacks into the indicator,
        // so swiping moves the line and the highlighted title.
        ViewPagerHelper.bind(magicIndicator, mDowmViewpager);
    }


    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_down_list2;
    }

    @Override
    public boolean showTitle() {
        return true;
    }

    @Override
    public boolean showBack() {
        return true;
    }

    @Override
    public String setTitleText() {
        return getString(R.string.my_dingdan);
    }

    @Override
    public boolean showMore() {
        return false;
    }

    @Override
    public boolean showMoreImg() {
        return false;
    }
}
