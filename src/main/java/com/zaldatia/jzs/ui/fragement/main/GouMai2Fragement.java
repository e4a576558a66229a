/*
 * Builds a five-tab screen: a ViewPager holding four OrderFragment pages and one
 * MemberOrderFragment page, with a MagicIndicator tab bar above it. initFindViewById fills titles
 * and fragmentList in matching order, hands both to the pager adapter, then calls
 * initMagicIndicator, which builds the tab bar from titles and binds it to the same pager. Tab
 * clicks and swipes stay in step because both sides address pages by the same index.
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

public class GouMai2Fragement extends BaseFragment implements View.OnClickListener{
    private ViewPager mDowmViewpager;
    MagicIndicator magicIndicator;
    /**
     * titles and fragmentList are parallel, so entry i of titles labels page i of fragmentList.
     * Tab i's click handler selects pager item i, so a new page must be added to both lists at the
     * same position.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragmentList = new ArrayList<>();

    MyClipPagerTitleView simplePagerTitleView;
    LinePagerIndicator indicator;
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentBar().init();
    }

    //实例化控件
    @Override
    protected void initFindViewById(View inflate) {
        magicIndicator = (MagicIndicator) inflate.findViewById(R.id.magic_indicator);
        mDowmViewpager = (ViewPager) inflate.findViewById(R.id.dowm_viewpager);

        titles.add("歌谱");
        titles.add("伴奏");
        titles.add("范读");
        titles.add("课程");
        titles.add("会员");

        // Order must match titles above, so the fifth title goes with the MemberOrderFragment
        // page.
        fragmentList.add(OrderFragment.newInstance(1));
        fragmentList.add(OrderFragment.newInstance(2));
        fragmentList.add(OrderFragment.newInstance(5));
        fragmentList.add(OrderFragment.newInstance(6));
        fragmentList.add(MemberOrderFragment.newInstance(7));

        ClassPagerAdapter pagerAdapter = new ClassPagerAdapter(getChildFragmentManager(), fragmentList, titles);
        mDowmViewpager.setAdapter(pagerAdapter);
        // With five pages, the limit of 5 is more than the four neighbours any page can have. The
        // ViewPager therefore keeps every page fragment alive instead of destroying the ones the
        // user swipes away from.
        mDowmViewpager.setOffscreenPageLimit(fragmentList.size());

        // Runs after titles is filled, because the navigator adapter reads its tab count and
        // labels from that list.
        initMagicIndicator();
    }
    private void initMagicIndicator() {
        // Fully transparent ARGB colour, so whatever lies behind the tab bar in the layout shows
        // through.
        magicIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode makes the tabs share the navigator's width evenly instead of scrolling,
        // which suits a fixed set of tabs.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows titles, giving five tabs here, one per pager page.
                return titles == null ? 0 : titles.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // A new title view is built for each index, and the field keeps only the most
                // recently built one.
                simplePagerTitleView = new MyClipPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setMinScale(0.95f);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                // index is final, so each listener captures its own tab's position. A click on the
                // third tab selects pager item 2.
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
                // One line indicator serves the whole navigator: 2dp tall, 22dp wide, in #EE1354.
                // dp2px converts dp to pixels for the screen density, while the radius of 10 is
                // passed as raw pixels.
                indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#EE1354"));
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setLineWidth(SizeUtils.dp2px(22));
                indicator.setRoundRadius(10);
                // In exactly mode the line is the 22dp set above, centred under the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator, so the line and
        // the title colours follow swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, mDowmViewpager);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    //初始化数据
    @Override
    protected void initDate() {
        super.initDate();

    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_down_list2;
    }
}
