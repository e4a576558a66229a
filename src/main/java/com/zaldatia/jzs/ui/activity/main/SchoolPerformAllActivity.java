/*
 * Loads every school with one GET request and tags each one with an index built by FirstLetterUtil
 * from its name. It sorts the list by the first letter of that index and shows it in a vertical
 * RecyclerView. Touching a letter on the SideBar scrolls to the adapter's position for that
 * letter. Tapping a row either sends the school back on the RxFlowableBus and closes the screen,
 * or opens ShoolPerformListActivity for that school, depending on the intentType extra.
 * setListener uses the adapter created in initFindViewById, so it relies on that method having run
 * first.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.SchoolPerformAllBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.rxjavamanager.RxFlowableBus;
import com.zaldatia.jzs.ui.adpter.main.SchoolPerformAllAdpter;
import com.zaldatia.jzs.utils.FirstLetterUtil;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.SimpleDividerDecoration;
import com.zaldatia.jzs.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolPerformAllActivity extends BaseActivity {
    private RecyclerView mMasterTeacherAllRecycler;
    private TextView mContactDialog;
    private SideBar mMasterTeacherAllZimu;
    private SchoolPerformAllAdpter mSchoolPerformAllAdpter;
    /**
     * The adapter is built on this same list object, which is filled in place and followed by
     * notifyDataSetChanged. Click handling reads it by adapter position, so its order must match
     * what is on screen.
     */
    private List<SchoolPerformAllBean.ListBean> mBeanList=new ArrayList<>();
    /**
     * Read from the "intentType" extra with a default of 0, and only the value 1 turns a row tap
     * into select-and-return.
     */
    int intentType=0;//1为高校选择


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white).navigationBarColor(R.color.black).fitsSystemWindows(true).init();
    }

    @Override
    protected void initFindViewById() {
        intentType=getIntent().getIntExtra("intentType",0);
        mMasterTeacherAllRecycler = (RecyclerView) findViewById(R.id.master_teacher_all_recycler);
        mContactDialog = (TextView) findViewById(R.id.contact_dialog);
        mMasterTeacherAllZimu = (SideBar) findViewById(R.id.master_teacher_all_zimu);
        mMasterTeacherAllZimu.setTextView(mContactDialog);

        // The adapter gets mBeanList itself, not a copy, so the later addAll in onSuccess shows up
        // once the adapter is notified.
        mSchoolPerformAllAdpter=new SchoolPerformAllAdpter(R.layout.item_school_perform_all_java,mBeanList);
        mMasterTeacherAllRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mMasterTeacherAllRecycler.addItemDecoration(new SimpleDividerDecoration(mActivity,3));
        mMasterTeacherAllRecycler.setAdapter(mSchoolPerformAllAdpter);
    }

    @Override
    protected void initDate() {
        super.initDate();
        getData(false);
    }

    /**
     * The request parameter map; nothing in this class puts entries into it, so the request
     * carries no extra parameters.
     */
    private Map<String,String> map=new HashMap<>();
    /**
     * isRefresh is passed to HttpClient.GET unchanged, and initDate passes false. New results are
     * appended to mBeanList without clearing it first.
     */
    private void getData(Boolean isRefresh){
        HttpClient.GET("https://api.example/perform/schoolAll",
                map,
                isRefresh,
                new StringCallBack(SchoolPerformAllBean.class, new ClassJson<SchoolPerformAllBean>() {
                    @Override
                    public void onSuccess(SchoolPerformAllBean sPBean) {
                      // Each item's index must be set before the sort, because LetterComparator
                      // reads getIndex.
                      for(SchoolPerformAllBean.ListBean spb:sPBean.getList()){
                          spb.setIndex(FirstLetterUtil.getFirstLetter(spb.getSchool_name()));
                          LogUtil.e("getSchool_name-:"+spb.getSchool_name()+"----FirstLetterUtil.getFirstLetter---"+FirstLetterUtil.getFirstLetter(spb.getSchool_name()));
                      }
                        // Collections.sort is stable, so schools that share a first letter keep
                        // the order the server sent them in.
                        Collections.sort(sPBean.getList(), new LetterComparator());
                        mBeanList.addAll(sPBean.getList());
                        mSchoolPerformAllAdpter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Exception e) {

                    }
                }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception e) {

            }
        });
    }

    class LetterComparator implements Comparator<SchoolPerformAllBean.ListBean> {
        @Override
        public int compare(SchoolPerformAllBean.ListBean o1, SchoolPerformAllBean.ListBean o2) {
            if (o1 != null && o2 != null) {
                // Only the first character of each index is compared, after it is upper-cased, so
                // getIndex must return a non-empty string. For example, indexes "b" and "A" become
                // "B" and "A", and "A" sorts first.
                return o1.getIndex().substring(0, 1).toUpperCase().compareTo(o2.getIndex().substring(0, 1).toUpperCase());
            } else {
                // A null item compares as equal to anything, so it stays where the stable sort
                // leaves it.
                return 0;
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        mSchoolPerformAllAdpter.setOnItemClickListener(masterlist);
        mMasterTeacherAllZimu.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The first character of the touched letter goes to the adapter, and -1 means no
                // row matches, in which case no scrolling happens.
                int position = mSchoolPerformAllAdpter.getPositionForSelection(s.charAt(0));
                if (position != -1) {
                    mMasterTeacherAllRecycler.scrollToPosition(position);
                }
            }
        });
    }
    BaseQuickAdapter.OnItemClickListener masterlist=new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            if(intentType==1) {
                //选择表演高校
                RxFlowableBus.getInstance().post("gaoxiaoSelect",mBeanList.get(position));
                finish();
            }else {
                //详情
                Intent i = new Intent(mActivity, ShoolPerformListActivity.class);
                Bundle b = new Bundle();
                b.putString("type_title", mBeanList.get(position).getSchool_name());
                // The school id is turned into a String by concatenation, so the receiver reads
                // "sid" as a string extra.
                b.putString("sid", mBeanList.get(position).getSchool_id() + "");
                i.putExtras(b);
                startActivity(i);
            }


        }
    };
    @Override
    protected int setLayoutId() {
        return R.layout.activity_master_teacher_all;
    }

    @Override
    public String setTitleText() {
        return "全部院校";
    }

    @Override
    public boolean showBack() {
        return true;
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
        return true;
    }
}
