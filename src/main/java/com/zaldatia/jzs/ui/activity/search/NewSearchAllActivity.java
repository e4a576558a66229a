/*
 * Shows search results across twelve tabbed pages, each one a NewSearchAllFragement that receives
 * a type index from 0 to 11 and the starting keyword from the "keyWord" intent extra. A ViewPager
 * holds the pages, and a MagicIndicator tab strip built from the titles list is bound to it, so
 * tapping a tab and swiping stay in sync. Pressing the keyboard's search action trims the text. It
 * then records the text in a JSON search history stored under "sousuojilu", adding it at the front
 * only if it is not already present. Finally it calls toSearch on every page. The clear icon
 * empties the box, and the back icon finishes the activity.
 */
package com.zaldatia.jzs.ui.activity.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.ui.adpter.ClassPagerAdapter;
import com.zaldatia.jzs.ui.fragement.search.NewSearchAllFragement;
import com.zaldatia.jzs.ui.wiget.MyClipPagerTitleView;
import com.zaldatia.jzs.utils.PreferencesUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class NewSearchAllActivity extends BaseActivity {

    MagicIndicator magicIndicator;
    ImageView ivBack;
    public ViewPager viewpager;
    LinePagerIndicator indicator;
    ImageView sousuoCha;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentBar().init();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_newsearch_all;
    }

    @Override
    protected void initFindViewById() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // keyWord must be read before setFragments, because each page copies it into its arguments
        // at creation.
        keyWord = getIntent().getStringExtra("keyWord");
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        ivBack = (ImageView) findViewById(R.id.sousuojilu_back);
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        sousuoCha = (ImageView) findViewById(R.id.sousuojilu_cha);
        sousuoEt = (EditText) findViewById(R.id.sousuojilu_et);
        sousuoEt.setText(keyWord);
        setFragments();
        sousuoEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 关闭虚拟键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard's visibility; this action arrives from
                    // the keyboard, so in that case the flip closes it.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                    sousuoEt.clearFocus();
                    // Trimming means text made only of spaces counts as empty and leads to the
                    // toast.
                    String keyword = sousuoEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        List<String> sousuojiluList = new ArrayList<>();
                        // A missing or empty history value leaves the list empty; otherwise Gson
                        // turns the stored JSON array back into strings.
                        String jilu = PreferencesUtil.getString("sousuojilu");
                        if (!TextUtils.isEmpty(jilu)) {
                            sousuojiluList.addAll((Collection<? extends String>) new Gson().fromJson(jilu, new TypeToken<List<String>>() {
                            }.getType()));
                        }
                        // A keyword already in history keeps its place and nothing is saved. With
                        // history ["a","b"], searching "c" saves ["c","a","b"], while searching
                        // "b" leaves it unchanged.
                        if (!sousuojiluList.contains(keyword)) {
                            sousuojiluList.add(0, keyword + "");
                            PreferencesUtil.saveString("sousuojilu", "" + new Gson().toJson(sousuojiluList));
                        }
                        // Every page, visible or not, gets the new keyword. The cast holds because
                        // setFragments adds only NewSearchAllFragement instances.
                        for (int i = 0; i < fragmentList.size(); i++) {
                            NewSearchAllFragement fragement = (NewSearchAllFragement) fragmentList.get(i);
                            fragement.toSearch(keyword + "");
                        }

                    } else {
                        ToastUtils.showShort("请输入搜索内容");
                    }
                    // Returning true consumes the search action; any other action returns false
                    // and keeps its default handling.
                    return true;
                }
                return false;
            }
        });
        sousuoCha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sousuoEt.setText("");
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Parallel to titles by index: fragmentList.get(i) is the page shown under titles.get(i).
     */
    List<Fragment> fragmentList = new ArrayList<>();

    private void setFragments() {
        // Both lists are cleared first so that calling this again does not append a second set of
        // tabs and pages.
        fragmentList.clear();
        titles.clear();
        titles.add("全部");
        titles.add("歌谱");
        titles.add("伴奏");
        titles.add("范读");
        titles.add("课程");
        titles.add("范唱");
        titles.add("作品简介");
        titles.add("声乐赛事");
        titles.add("音乐发布会");
        titles.add("名师有约");
        titles.add("音乐新闻");
        titles.add("最新出版");
        // Twelve pages to match the twelve titles above; each page's "type" argument is its tab
        // position, so type 0 is the first tab.
        for (int i = 0; i <12 ; i++) {
            NewSearchAllFragement fragement = new NewSearchAllFragement();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            bundle.putString("keyWord", keyWord);
            fragement.setArguments(bundle);
            fragmentList.add(fragement);
        }
        ClassPagerAdapter adapter = new ClassPagerAdapter(getSupportFragmentManager(), fragmentList, titles);
        viewpager.setAdapter(adapter);
        // A limit equal to the page count keeps all twelve pages instantiated and retained instead
        // of destroying those off screen.
        viewpager.setOffscreenPageLimit(fragmentList.size());


        initMagicIndicator();

    }

    List<String> titles = new ArrayList<>();
    EditText sousuoEt;
    /**
     * Reassigned for every tab built, so it only ever refers to the most recently created title
     * view.
     */
    MyClipPagerTitleView simplePagerTitleView;
    private String keyWord = "";

    private void initMagicIndicator() {
        //设置底部区域背景颜色
        magicIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // With adjust mode off, tabs take their own width and the strip scrolls instead of
        // splitting the screen width evenly.
        commonNavigator.setAdjustMode(false);//设置摆放模式
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                simplePagerTitleView = new MyClipPagerTitleView(context);
                //设置文字
                simplePagerTitleView.setText(titles.get(index));
                //设置字体大小
                simplePagerTitleView.setTextSize(13);
                //设置缩放倍数
                simplePagerTitleView.setMinScale(0.95f);
                //设置字体未选中颜色
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                //设置字体选中颜色
                simplePagerTitleView.setSelectedColor(Color.parseColor("#666666"));
                //添加点击事件
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                indicator = new LinePagerIndicator(context);
                indicator.setColors(Color.parseColor("#4388EC"));//设置显示颜色
                indicator.setLineHeight(SizeUtils.dp2px(2));//设置线条高度
                indicator.setRoundRadius(10);
                // MODE_WRAP_CONTENT sizes the underline to the title text rather than to the full
                // tab width.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so the
        // underline and title colours follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewpager);
    }

    @Override
    protected void initDate() {
        super.initDate();
    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    @Override
    public String setTitleText() {
        return "";
    }

    @Override
    public boolean showTitle() {
        return false;
    }

    @Override
    public boolean showBack() {
        return false;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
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
