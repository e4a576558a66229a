/*
 * Lists the score (PDF) downloads kept in the local database (DBHelpUtil.getDownLists(1)) and lets
 * the user open, share or delete each one. initFindViewById subscribes to the "shuaxinXZ" bus
 * before building the list, so each later value of 1 reloads the rows; onDestroy unregisters the
 * Flowable held in flowable. Tapping a row opens PDFActivity when the file exists. The delete
 * child opens a popup whose delete choice goes through a confirmation dialog that removes the
 * record, the file and the adapter row.
 */
package com.zaldatia.jzs.ui.fragement.down;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseFragment;
import com.zaldatia.jzs.bean.DBDownBean;
import com.zaldatia.jzs.rxjavamanager.RxFlowableBus;
import com.zaldatia.jzs.ui.activity.my.PDFActivity;
import com.zaldatia.jzs.ui.adpter.my.DownAdpter;
import com.zaldatia.jzs.utils.DBHelpUtil;
import com.zaldatia.jzs.utils.FileUtils;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.SimpleDividerDecoration;
import com.zaldatia.jzs.utils.UtilBox;
import com.zaldatia.jzs.view.dialog.CustomPopWindow;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

public class PDFFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mDownList;
    private TextView mDownSize;
    private DownAdpter mDownAdpter;

    /**
     * The most recent popup. The shared click listener dismisses through this field, so each call
     * to popWindow replaces it.
     */
    private CustomPopWindow customPopWindow;

    /**
     * Kept so onDestroy can unregister the exact instance obtained in RxListener.
     */
    Flowable<Integer> flowable;

    // Reloads the local list when a download of type 1 (score) is reported
    @SuppressLint("CheckResult")
    private void RxListener() {
        flowable = RxFlowableBus.getInstance().register("shuaxinXZ");
        flowable.subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                if (integer.intValue() == 1) {
                    // The adapter is created after this subscription in initFindViewById, so a
                    // value that arrives before that is skipped; the initial load there reads the
                    // database afterwards.
                    if (mDownAdpter != null) {
                        List<DBDownBean> lists = DBHelpUtil.getDownLists(1);
                        // Replaces all rows with the current type 1 records instead of appending.
                        mDownAdpter.setNewData(lists);
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same key and Flowable as the registration in RxListener.
        RxFlowableBus.getInstance().unregister("shuaxinXZ", flowable);
    }

    public static PDFFragment newInstance() {
        PDFFragment fragment = new PDFFragment();
        // An empty Bundle; this class never reads any argument.
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_down_list;
    }

    @Override
    protected void initFindViewById(View view) {
        // Must run before the adapter exists, which is why the consumer checks mDownAdpter for
        // null.
        RxListener();
        mDownList = view.findViewById(R.id.down_list);
        mDownSize = view.findViewById(R.id.down_size);
        // The count line is hidden for local records.
        mDownSize.setVisibility(View.GONE);
        mDownAdpter = new DownAdpter(R.layout.item_my_down);
        mDownAdpter.setOnItemChildClickListener(this);
        mDownAdpter.setOnItemClickListener(this);
        mDownList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mDownList.addItemDecoration(new SimpleDividerDecoration(mActivity, 5));
        mDownList.setAdapter(mDownAdpter);
        List<DBDownBean> lists = DBHelpUtil.getDownLists(1);
        // Logs the loaded records as JSON through fastjson.
        LogUtil.i(TAG,"歌谱记录："+JSON.toJSONString(lists));
        mDownAdpter.setNewData(lists);
    }


    /**
     * Registers the same item click listener already set in initFindViewById, so this needs
     * mDownAdpter to have been created by then.
     */
    @Override
    protected void setListener() {
        super.setListener();
        mDownAdpter.setOnItemClickListener(this);
    }

    /**
     * Confirms a deletion. The positive button deletes the record by id, the file at its local
     * path, and then the adapter row at position. The negative button has no listener and only
     * closes the dialog.
     */
    private void prompt(DBDownBean db, int position) {
        AlertDialog.Builder bd = new AlertDialog.Builder(mActivity);
        bd.setTitle(R.string.tips);
        bd.setMessage("你将删除" + db.getName());
        bd.setPositiveButton(R.string.bind, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DBHelpUtil.delete(db.getId());
                FileUtils.DeleteFile(new File(db.getLocalPath()));
                // Removes the row at the index captured when the popup was opened.
                mDownAdpter.remove(position);
            }
        });
        bd.setNegativeButton(R.string.cancel, null);
        Dialog dialog = bd.create();
        // Touching outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only a click on the delete child opens the popup; other child views do nothing here.
        if (view.getId() == R.id.down_item_delete) {
            DBDownBean db = (DBDownBean) adapter.getData().get(position);
            popWindow(view, db, position);
        }
    }

    /**
     * Builds and shows the delete/share popup under the tapped view. One listener branches on the
     * clicked id: delete calls prompt, share passes the local path to FileUtils.shareFile. Both
     * then dismiss via customPopWindow.
     */
    private void popWindow(View view, DBDownBean db, final int position) {
        View mView = LayoutInflater.from(mActivity).inflate(R.layout.popwindow_delete_and_share, null);
        View delete = mView.findViewById(R.id.delete);
        View share = mView.findViewById(R.id.share);
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.delete) {
                    prompt(db, position);
                    customPopWindow.dissmiss();
                } else if (v.getId() == R.id.share) {

                    FileUtils.shareFile(getActivity(), db.getLocalPath());
                    customPopWindow.dissmiss();
                }
            }
        };

        delete.setOnClickListener(mOnClickListener);
        share.setOnClickListener(mOnClickListener);

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                .size(-2, -2)
                .setView(mView)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .create();
        // Horizontal offset is minus 35 sp converted to pixels by UtilBox.sp2px; the vertical
        // offset is zero.
        customPopWindow.showAsDropDown(view, -UtilBox.sp2px(mActivity, 35), 0);


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DBDownBean db = (DBDownBean) adapter.getData().get(position);
        File file = new File(db.getLocalPath());
        // A missing file only produces a short toast instead of opening the viewer.
        if (file.exists()) {
            Intent intent = new Intent(mActivity, PDFActivity.class);
            // PDFActivity receives the path under LocFilePath and the record name under
            // type_title.
            intent.putExtra("LocFilePath", db.getLocalPath());
            intent.putExtra("type_title", db.getName());
            startActivity(intent);
        } else {
            NToast.shortToast(mActivity, "文件已损坏");
        }
    }


}
