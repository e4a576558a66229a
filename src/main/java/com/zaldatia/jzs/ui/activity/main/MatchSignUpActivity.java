/*
 * Sign-up form for a match, opened with a "match_id" extra. initDate uses that id to fetch the
 * level and division options, which fill the two lists the level and division pickers show. The
 * sex, birthday, level and division rows open pickers that write the chosen value into their text
 * views. The submit button runs TiJiao, which checks the fields in a fixed order and stops at the
 * first failure with a toast. If every check passes, it posts all values plus the match id and the
 * stored uid, and closes the screen when the server answers with code 1.
 */
package com.zaldatia.jzs.ui.activity.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.alibaba.fastjson.JSON;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.base.BaseActivity;
import com.zaldatia.jzs.bean.CodeBean;
import com.zaldatia.jzs.bean.SignUpLevelDivision;
import com.zaldatia.jzs.utils.LogUtil;
import com.zaldatia.jzs.utils.NToast;
import com.zaldatia.jzs.utils.PreferencesUtil;
import com.zaldatia.jzs.utils.UtilBox;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 报名界面
 */
public class MatchSignUpActivity extends BaseActivity implements View.OnClickListener {

    private EditText mSongTwoAuthor;
    private EditText mSongTwoSource;
    private TextView mSex;
    private LinearLayout mChoiceBirthday;
    private RelativeLayout mChoiceDivision;
    private LinearLayout mChoiceLevel;
    private RelativeLayout mChoiceSex;
    private EditText mName;
    private TextView mDivision;
    private EditText mPhone;
    private EditText mBirthday;
    private EditText mIcard;
    private EditText mAddress;
    private EditText mMailAddress;
    private EditText mInstructor;
    private EditText mInstructorPhone;
    private EditText mMechanism;
    private EditText mLevel;
    private EditText mSongOneName;
    private EditText mSongOneAuthor;
    private EditText mSongOneSource;
    private EditText mSongTwoName;
    private EditText mSongFinalsName;
    private EditText mSongFinalsSource;
    private EditText mSongFinalsAuthor;
    private Bundle mBundle;
    /**
     * Taken from the intent extras in initDate and sent back as "id" on submit; stays null if the
     * activity was started without extras.
     */
    private String match_id;
    /**
     * Reused across submits; TiJiao clears it first so values from an earlier attempt never leak
     * into the next request.
     */
    private Map<String, String> mMap = new HashMap<>();
    /**
     * Options for the level and division pickers. Both start empty and are only appended to when
     * the option request succeeds, so a picker opened before that shows no items.
     */
    List<String> level = new ArrayList<>();
    List<String> division = new ArrayList<>();
    private Button mTijiaoxinxi;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .barColor(R.color.white)
                .navigationBarColor(R.color.black)//导航栏颜色
                .keyboardEnable(true)
                .fitsSystemWindows(true)
                .init();

    }


    @Override
    protected void initFindViewById() {
        mName = (EditText) findViewById(R.id.name);
        mSex = (TextView) findViewById(R.id.sex);
        mPhone = (EditText) findViewById(R.id.phone);
        mBirthday = (EditText) findViewById(R.id.birthday);
        mIcard = (EditText) findViewById(R.id.icard);
        mMailAddress = (EditText) findViewById(R.id.mail_address);
        mAddress = (EditText) findViewById(R.id.address);
        mInstructor = (EditText) findViewById(R.id.instructor);
        mInstructorPhone = (EditText) findViewById(R.id.instructor_phone);
        mMechanism = (EditText) findViewById(R.id.mechanism);
        mLevel = (EditText) findViewById(R.id.level);
        mSongOneName = (EditText) findViewById(R.id.song_one_name);
        mSongOneAuthor = (EditText) findViewById(R.id.song_one_author);
        mSongOneSource = (EditText) findViewById(R.id.song_one_source);
        mSongTwoName = (EditText) findViewById(R.id.song_two_name);
        mSongTwoAuthor = (EditText) findViewById(R.id.song_two_author);
        mSongTwoSource = (EditText) findViewById(R.id.song_two_source);
        mSongFinalsName = (EditText) findViewById(R.id.song_finals_name);
        mSongFinalsAuthor = (EditText) findViewById(R.id.song_finals_author);
        mSongFinalsSource = (EditText) findViewById(R.id.song_finals_source);
        mDivision = (TextView) findViewById(R.id.division);
        mTijiaoxinxi = (Button) findViewById(R.id.tijiaoxinxi);
        mChoiceSex = (RelativeLayout) findViewById(R.id.choice_sex);
        mChoiceBirthday = (LinearLayout) findViewById(R.id.choice_birthday);
        mChoiceLevel = (LinearLayout) findViewById(R.id.choice_level);
        mChoiceDivision = (RelativeLayout) findViewById(R.id.choice_division);

    }

    @Override
    protected void initDate() {
        super.initDate();
        // Without extras no options are requested, so the level and division pickers stay empty.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            match_id = mBundle.getString("match_id");
            OkHttpUtils.get()
                    .url("https://jzs-app.example/match/participantView")
                    .addParams("id", match_id)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.e(e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e("报名" + response);
                            SignUpLevelDivision bean = JSON.parseObject(response, SignUpLevelDivision.class);
                            level.addAll(bean.getLevel());
                            division.addAll(bean.getDivision());
                        }
                    });
        }


    }


    @Override
    protected void setListener() {
        super.setListener();
        mTijiaoxinxi.setOnClickListener(this);
        mChoiceSex.setOnClickListener(this);
        mChoiceBirthday.setOnClickListener(this);
        mChoiceLevel.setOnClickListener(this);
        mChoiceDivision.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tijiaoxinxi:
                // TiJiao declares ParseException, so it must be caught here; on that exception the
                // submit simply does nothing visible.
                try {
                    TiJiao();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.choice_sex:
                setSex();
                break;
            case R.id.choice_birthday:
                setBirthday();
                break;
            case R.id.choice_level:
                setLevel();
                break;
            case R.id.choice_division:
                setDivision();
                break;

        }
    }

    /**
     * Offers the division names loaded in initDate, preselects the first entry, and writes the
     * picked name into mDivision. TiJiao later checks mDivision for emptiness and sends it.
     */
    private void setDivision() {

        // The picker gets whatever the list holds at the moment of the click.
        SinglePicker<String> picker = new SinglePicker<>(this, division);
        picker.setCanceledOnTouchOutside(false);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                mDivision.setText(item);
            }
        });
        picker.show();
    }

    /**
     * Same flow as setDivision, but for the level list, writing into mLevel.
     */
    private void setLevel() {
        SinglePicker<String> picker = new SinglePicker<>(mActivity, level);
        picker.setCanceledOnTouchOutside(false);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                mLevel.setText(item);
            }
        });
        picker.show();

    }

    /**
     * Lets the user pick a date between 1900-01-01 and 2111-01-11, starting at 1993-01-01. The
     * title updates live while the wheels turn, and the final pick is written as year-month-day
     * joined by hyphens.
     */
    private void setBirthday() {
        DatePicker picker = new DatePicker(mActivity);
        // Unlike the other pickers, this one can be dismissed by touching outside it, which leaves
        // the birthday field unchanged.
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        picker.setRangeEnd(2111, 1, 11);
        picker.setRangeStart(1900, 1, 1);
        picker.setSelectedItem(1993, 1, 1);
        picker.setResetWhileWheel(false);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                mBirthday.setText(year + "-" + month + "-" + day);

            }
        });
        // Each wheel only knows its own new value, so the other two parts come from the picker's
        // current selection to rebuild the full date in the title.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "-" + picker.getSelectedMonth() + "-" + picker.getSelectedDay());
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "-" + month + "-" + picker.getSelectedDay());
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "-" + picker.getSelectedMonth() + "-" + day);
            }
        });

        picker.show();
    }

    /**
     * Fixed two-option sex picker that preselects the first option and puts the chosen label into
     * mSex, which TiJiao requires to be non-empty.
     */
    private void setSex() {
        OptionPicker picker = new OptionPicker(this, new String[]{
                "男", "女",
        });
        picker.setCanceledOnTouchOutside(false);
        picker.setDividerRatio(0.0F);
        picker.setShadowColor(0xFFFF0000, 40);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setTextSize(11);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(int index, String item) {
                mSex.setText(item);
            }
        });
        picker.show();
    }


    /**
     * Validation order decides which single toast the user sees. For example, with the name filled
     * but sex unset, only the sex message appears and nothing is sent. Phone, birthday, addresses,
     * instructor fields, mechanism, level, the first song's three parts and division are only
     * checked for being non-empty after trimming. The ID card is checked by
     * UtilBox.IDCardValidate. The second and final songs are not checked at all.
     */
    private void TiJiao() throws ParseException {
        mMap.clear();
        if (TextUtils.isEmpty(mName.getText().toString().trim())) {
            NToast.shortToast(mActivity, "请输入参赛者的姓名");
        } else if (TextUtils.isEmpty(mSex.getText().toString().trim())) {
            NToast.shortToast(mActivity, "请选择性别");
        } else if (TextUtils.isEmpty(mPhone.getText().toString().trim())) {
            NToast.shortToast(mActivity, "请输入正确的手机号");

        } else if (TextUtils.isEmpty(mBirthday.getText().toString().trim())) {
            NToast.shortToast(mActivity, "请填写自己的出生年月日");

        } else if (!UtilBox.IDCardValidate(mIcard.getText().toString().trim())) {
            NToast.shortToast(mActivity, "请输入18位身份证号");

        } else if (TextUtils.isEmpty(mMailAddress.getText().toString().trim())) {
            NToast.shortToast(mActivity, "请输入证书邮寄地址");

        } else if (TextUtils.isEmpty(mAddress.getText().toString().trim())) {
            NToast.shortToast(mActivity, "请输入详细地址");

        } else if (TextUtils.isEmpty(mInstructor.getText().toString().trim())) {
            NToast.shortToast(mActivity, "请输入指导老师姓名");

        } else if (TextUtils.isEmpty(mInstructorPhone.getText().toString().trim())) {
            NToast.shortToast(mActivity, "请输入指导老师联系方式");

        } else if (TextUtils.isEmpty(mMechanism.getText().toString().trim())) {
            NToast.shortToast(mActivity, "请输入就学机构");

        } else if (TextUtils.isEmpty(mLevel.getText().toString().trim())) {
            NToast.shortToast(mActivity, "请选择级别");

        } else if (TextUtils.isEmpty(mSongOneName.getText().toString().trim())) {
            NToast.shortToast(mActivity, "请输入参赛曲目");

        } else if (TextUtils.isEmpty(mSongOneAuthor.getText().toString().trim())) {
            NToast.shortToast(mActivity, "请输入作者");

        } else if (TextUtils.isEmpty(mSongOneSource.getText().toString().trim())) {
            NToast.shortToast(mActivity, "请输入选自原曲名称");

        } else if (TextUtils.isEmpty(mDivision.getText().toString().trim())) {
            NToast.shortToast(mActivity, "请选择赛区");
        } else {
            mMap.put("name", mName.getText().toString().trim());
            mMap.put("sex", mSex.getText().toString().trim());
            mMap.put("phone", mPhone.getText().toString().trim());
            mMap.put("birthday", mBirthday.getText().toString().trim());
            mMap.put("icard", mIcard.getText().toString().trim());
            mMap.put("mail_address", mMailAddress.getText().toString().trim());
            mMap.put("address", mAddress.getText().toString().trim());
            mMap.put("instructor", mInstructor.getText().toString().trim());
            mMap.put("instructor_phone", mInstructorPhone.getText().toString().trim());
            mMap.put("mechanism", mMechanism.getText().toString().trim());
            // Joins name, author and source with ";;". For example, name "A", author "B" and
            // source "C" become "A;;B;;C".
            StringBuffer song_one = new StringBuffer().append(mSongOneName.getText().toString().trim()).
                    append(";;").append(mSongOneAuthor.getText().toString().trim()).append(";;").
                    append(mSongOneSource.getText().toString().trim());
            mMap.put("song_one", song_one.toString().trim());

            // Unchecked, so when all three song-two fields are empty the value sent is ";;;;".
            StringBuffer song_two = new StringBuffer().append(mSongTwoName.getText().toString().trim()).
                    append(";;").append(mSongTwoAuthor.getText().toString().trim()).append(";;").
                    append(mSongTwoSource.getText().toString().trim());
            mMap.put("song_two", song_two.toString().trim());
            StringBuffer song_finals = new StringBuffer().append(mSongFinalsName.getText().toString().trim()).
                    append(";;").append(mSongFinalsAuthor.getText().toString().trim()).append(";;").
                    append(mSongFinalsSource.getText().toString().trim());
            mMap.put("finals", song_finals.toString().trim());
            mMap.put("level", mLevel.getText().toString().trim());
            mMap.put("division", mDivision.getText().toString().trim());
            // Sends the match id read in initDate together with the uid stored in preferences.
            mMap.put("id", match_id);
            mMap.put("uid", PreferencesUtil.getString("uid"));
            OkHttpUtils.post()
                    .url("https://jzs-app.example/match/participant")
                    .params(mMap)
                    .build()
                    .execute(new StringCallback() {

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            LogUtil.e("报名" + e.getMessage());
                            NToast.shortToast(mActivity, "提交失败，请检查网络后重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtil.e("报名" + response);
                            CodeBean bean = JSON.parseObject(response, CodeBean.class);
                            NToast.shortToast(mActivity, bean.getMsg());
                            // Only code 1 closes the screen. Any other code just shows the
                            // server's message and leaves the form filled so the user can retry.
                            if (bean.getCode() == 1) {
                                finish();
                            }
                        }
                    });

        }


    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_match_sign_up;
    }


    /**
     * The remaining overrides configure the shared title bar from BaseActivity: this title text, a
     * visible title and back button, and every "more" element hidden.
     */
    @Override
    public String setTitleText() {
        return "填写报名信息";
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
    public boolean showMoreImg() {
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
}
