/*
 * Hosts a MusicalLifeFragement in the framelayout container under a transparent status bar, with
 * the title, back button and extra toolbar actions all turned off.
 */
package com.zaldatia.jzs.ui.activity.main;

import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.ui.fragement.main.MusicalLifeFragement;

public class YinYueQuanZiActivity extends BaseActivity {
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.transparentBar().init();
    }

    @Override
    protected void initFindViewById() {
        MusicalLifeFragement musicalLifeFragement = new MusicalLifeFragement();
        // The fragment is added only when the container is empty, so a fragment restored after the
        // activity is recreated is not stacked with a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.framelayout) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.framelayout, musicalLifeFragement).commit();
        }
    }

    @Override
    protected void initDate() {
        super.initDate();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_yinyuequanzi;
    }

    @Override
    public String setTitleText() {
        return "音乐圈子";
    }

    @Override
    public boolean showBack() {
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

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    @Override
    public boolean showTitle() {
        return false;
    }
}
