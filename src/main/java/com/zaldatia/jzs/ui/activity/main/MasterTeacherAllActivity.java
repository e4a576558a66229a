/*
 * Shows every teacher in one list ordered by first letter, with a letter side bar for jumping.
 * getData fetches the full list once and tags each entry with the first letter of its name via
 * FirstLetterUtil. It sorts the entries with LetterComparator and appends them to the list the
 * adapter was built on. Touching a side-bar letter asks the adapter for a position for that letter
 * and scrolls there unless it gets -1. Tapping a row opens that teacher's works list, and failed
 * or network-error responses leave the screen unchanged.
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
import com.zaldatia.jzs.bean.MasterTeacherAllBean;
import com.zaldatia.jzs.http.ClassJson;
import com.zaldatia.jzs.http.HttpClient;
import com.zaldatia.jzs.http.NetworkExceCallBack;
import com.zaldatia.jzs.http.StringCallBack;
import com.zaldatia.jzs.ui.adpter.main.MasterTeacherAllAdpter;
import com.zaldatia.jzs.utils.FirstLetterUtil;
import com.zaldatia.jzs.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MasterTeacherAllActivity extends BaseActivity {

    private RecyclerView mMasterTeacherAllRecycler;
    private MasterTeacherAllAdpter mTeacherAllAdpter;
    private List<MasterTeacherAllBean.ListBean> mBeanList = new ArrayList<>();
    private SideBar mMasterTeacherAllZimu;
    private TextView mContactDialog;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.barColor(R.color.white)
                .navigationBarColor(R.color.black)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initFindViewById() {
        mMasterTeacherAllRecycler = (RecyclerView) findViewById(R.id.master_teacher_all_recycler);
        mContactDialog = (TextView) findViewById(R.id.contact_dialog);
        mMasterTeacherAllZimu = (SideBar) findViewById(R.id.master_teacher_all_zimu);
        mMasterTeacherAllZimu.setTextView(mContactDialog);
        mTeacherAllAdpter = new MasterTeacherAllAdpter(R.layout.item_master_teacher_all, mBeanList);
        mMasterTeacherAllRecycler.setLayoutManager(new LinearLayoutManager(this));
        mMasterTeacherAllRecycler.setAdapter(mTeacherAllAdpter);
    }

    @Override
    protected void initDate() {
        super.initDate();
        getData(false);
    }

    private void getData(boolean refresh) {
        // Requests the whole list with null parameters; there is no paging on this screen.
        HttpClient.GET("https://api.example/video/teacherAll", null, refresh, new StringCallBack(MasterTeacherAllBean.class, new ClassJson<MasterTeacherAllBean>() {
            @Override
            public void onSuccess(MasterTeacherAllBean obj) {
                // Tag each teacher with the first letter of the name, then sort by it
                for (MasterTeacherAllBean.ListBean bean : obj.getList()) {
                    bean.setIndex(FirstLetterUtil.getFirstLetter(bean.getTeacher_name()));
                }
                // Sorting before addAll keeps entries sharing a letter next to each other.
                // Collections.sort is stable, so teachers with the same letter keep the server's
                // order.
                Collections.sort(obj.getList(), new LetterComparator());
                // Appends rather than replacing; getData is called only from initDate here.
                mBeanList.addAll(obj.getList());
                mTeacherAllAdpter.notifyDataSetChanged();
            }

            @Override
            public void onFail(Exception ex) {
            }
        }), new NetworkExceCallBack() {
            @Override
            public void onNetworkExce(Exception ex) {
            }
        });
    }

    /**
     * position indexes mBeanList, which holds the sorted entries and backs the adapter's rows.
     */
    BaseQuickAdapter.OnItemClickListener masterlist = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(MasterTeacherAllActivity.this, VocalMusicListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("VocalMusicClass", "大师作品列表");
            bundle.putString("tid", mBeanList.get(position).getTeacher_id() + "");
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    @Override
    protected void setListener() {
        super.setListener();
        mTeacherAllAdpter.setOnItemClickListener(masterlist);
        mMasterTeacherAllZimu.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched label is used, so s must be non-empty.
                char letter = s.charAt(0);
                int position = mTeacherAllAdpter.getPositionForSelection(letter);

                // A -1 result is skipped, leaving the list where it is.
                if (position != -1) {
                    mMasterTeacherAllRecycler.scrollToPosition(position);
                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_master_teacher_all;
    }

    @Override
    public String setTitleText() {
        return "名家大师列表";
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
    public boolean showTitle() {
        return true;
    }

    @Override
    protected boolean showMoreShou() {
        return false;
    }

    /**
     * Orders teachers by the upper-cased first character of their index, e.g. "b" and "B" compare
     * equal and both sort after "A". A null element compares equal to anything. getIndex must
     * return a non-empty string, otherwise substring throws.
     */
    class LetterComparator implements Comparator<MasterTeacherAllBean.ListBean> {

        @Override
        public int compare(MasterTeacherAllBean.ListBean arg0, MasterTeacherAllBean.ListBean arg1) {
            if (arg0 == null || arg1 == null) {
                return 0;
            }
            return arg0.getIndex().substring(0, 1).toUpperCase().compareTo(arg1.getIndex().substring(0, 1).toUpperCase());
        }
    }

}
