/*
 * Builds a floating window that holds a piano keyboard whose width follows the screen width, with
 * a close button, left and right arrows, and a seek bar that all scroll the keyboard to a position
 * index. The arrows and the seek bar share that index: arrows change the progress, and each
 * progress change is forwarded to the keyboard through the seek bar listener. A touch listener on
 * the inflated root drags the whole window by updating its layout params through the window
 * manager. A press that ends within the touch slop of where it began counts as a tap and calls
 * jumpHome.
 */
package com.zaldatia.jzs.ui.gangqin.xuanfu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.adesk.pianokeyboardlib.keyboard.PianoKeyBoard;
import com.blankj.utilcode.util.SizeUtils;
import com.zaldatia.jzs.MyApplication;
import com.zaldatia.jzs.R;
import com.zyp.cardview.YcCardView;

public class FollowTouchView extends AbsFloatBase {
    float startx = 0.0F;
    int index = 0;
    int zongx = 0;
    PianoKeyBoard mKeyboard;
    SeekBar mSeekBar;
    YcCardView gangqinCard;
    ImageView zuojianImg;
    ImageView youjianImg;
    /**
     * Set from ViewConfiguration in the constructor, before the touch listener that reads it is
     * attached.
     */
    private final int mScaledTouchSlop;

    @SuppressLint("ClickableViewAccessibility")
    public FollowTouchView(Context context) {
        super(context);
        mViewMode = 3;
        mGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        mAddY = SizeUtils.dp2px(50);
        inflate(R.layout.layout_xuanfukuang_gangqin);
        mKeyboard = (PianoKeyBoard) findView(R.id.keyboard);
        mSeekBar = (SeekBar) findView(R.id.seek_bar);
        //钢琴的外框
        gangqinCard = (YcCardView) findView(R.id.gangqin_card);
        zuojianImg = (ImageView) findView(R.id.gangqin_zuojian);
        youjianImg = (ImageView) findView(R.id.gangqin_youjian);

        LinearLayout.LayoutParams linearParams  = (LinearLayout.LayoutParams)gangqinCard.getLayoutParams(); //取钢琴外框当前的布局参数

        linearParams.width = (MyApplication.screenWidth -SizeUtils.dp2px(30)); // 宽度为屏幕宽度减去30dp

        // For example, with a 1080 px screen and 30 dp equal to 90 px, the width is 990 and the
        // height is (int)(990 * 0.5714...) = 565, the fraction being dropped by the cast.
        linearParams.height = (int) ((double) (MyApplication.screenWidth -SizeUtils.dp2px(30))*0.5714285714285714);// 高度按宽度的比例计算

        gangqinCard.setLayoutParams(linearParams); //应用布局参数

        findView(R.id.xuanfu_cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                remove();
            }
        });
        zuojianImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 0. Moving the keyboard first and then setting the progress also fires
                // onProgressChanged, which moves the keyboard again to the same index.
                if(mSeekBar.getProgress()>0){
                    mKeyboard.moveToPosition(mSeekBar.getProgress()-1);
                    mSeekBar.setProgress(mSeekBar.getProgress()-1);
                }
            }
        });
        youjianImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right arrow refreshes the seek bar's max and stops at the keyboard's maximum position.
                mSeekBar.setMax(mKeyboard.getMaxMovePosition());
                if(mSeekBar.getProgress()<mSeekBar.getMax()){
                    mKeyboard.moveToPosition(mSeekBar.getProgress()+1);
                    mSeekBar.setProgress(mSeekBar.getProgress()+1);
                }
            }
        });

        //拖动进度条时移动键盘
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mKeyboard.moveToPosition(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

                // The max is refreshed when a drag starts or the right arrow is tapped. Until then the
                // left arrow and setProgress clamp against the previous max.
                seekBar.setMax(mKeyboard.getMaxMovePosition());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        //用于区分点击和滑动的临界值
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mInflate.setOnTouchListener(new View.OnTouchListener() {
            private float mLastX;
            private float mLastY;
            private float mDownX;
            private float mDownY;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                float x = motionEvent.getRawX();
                float y = motionEvent.getRawY();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = x;
                        mDownY = y;
                        mLastX = x;
                        mLastY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Deltas come from the previous MOVE, not the DOWN point, so each event
                        // shifts the window only by the distance travelled since the last one.
                        float moveX = x - mLastX;
                        float moveY = y - mLastY;
                        Log.e("TAG", moveX + " " + moveY);
                        mLayoutParams.x += moveX;
                        // x takes the horizontal delta as is while y takes the negated vertical
                        // delta, so dragging 10 px down lowers mLayoutParams.y by 10.
                        mLayoutParams.y -= moveY;
                        mWindowManager.updateViewLayout(mInflate, mLayoutParams);
                        mLastX = x;
                        mLastY = y;
                        break;
                    case MotionEvent.ACTION_UP:
                        // Straight-line distance from the DOWN point; for example a press at (100,
                        // 200) released at (103, 204) travels 5 px, which is a tap whenever the
                        // slop is above 5.
                        double dis = Math.sqrt(Math.pow(x - mDownX, 2) + Math.pow(y - mDownY, 2));
                        //如果DOWN和UP的位置距离小于临界值，则判定为点击事件
                        if (dis < mScaledTouchSlop) {
                            jumpHome();
                        }
                        break;
                }
                // Returning false leaves the event unconsumed by this listener, so the view's own
                // touch handling still runs.
                return false;
            }
        });
    }
    @Override
    protected void onAddWindowFailed(Exception e) {
    }
    private void jumpHome() {
    }
}
