/*
 * Floating piano keyboard window: it inflates a card holding a scrollable keyboard, a seek bar and
 * left/right arrow buttons, sizes the card from the app width, and lets the user drag the whole
 * window. The seek bar progress is the shared position, and arrow clicks and seek bar drags both
 * pass it to the keyboard's moveToPosition. A touch listener on the inflated root moves the window
 * through the window manager and treats a press that stays within the touch slop as a tap.
 */
package com.zaldatia.jzs.custom.xuanfu;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.blankj.utilcode.util.SizeUtils;
import com.zaldatia.jzs.R;
import com.zaldatia.jzs.custom.piano.keyboard.PianoKeyBoard;
import com.zaldatia.jzs.utils.DensityUtil;
import com.zyp.cardview.YcCardView;

public class FollowTouchView extends AbsFloatBase {


    YcCardView gangqinCard;
    ImageView zuojianImg, youjianImg;
    PianoKeyBoard mKeyboard;
    SeekBar mSeekBar;
    private final int mScaledTouchSlop;
    public FollowTouchView(Context context) {
        super(context);
        mViewMode = 3;
        mGravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        mAddY = SizeUtils.dp2px(50);
        inflate(R.layout.layout_xuanfukuang_gangqin);
        mKeyboard = findView(R.id.keyboard);
        mSeekBar = findView(R.id.seek_bar);
        gangqinCard = findView(R.id.gangqin_card);
        zuojianImg = findView(R.id.gangqin_zuojian);
        youjianImg = findView(R.id.gangqin_youjian);
        // Width is the app width less 30dp; for example 1080px at density 3 gives 1080 - 90 =
        // 990px wide, and 990 × 4/7 ≈ 565.7, truncated to 565px high.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) gangqinCard.getLayoutParams();
        // Card height is 4/7 of its width
        double height = (DensityUtil.appWidth() - SizeUtils.dp2px(30)) * 0.5714285714285714;
        layoutParams.width = DensityUtil.appWidth() - SizeUtils.dp2px(30);
        layoutParams.height = (int) height;
        gangqinCard.setLayoutParams(layoutParams);
        findView(R.id.xuanfu_cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove();
            }
        });

        zuojianImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps one position left only while progress is above zero; setProgress then
                // fires onProgressChanged, which moves the keyboard to the same new position
                // again.
                if (mSeekBar.getProgress() > 0) {
                    mKeyboard.moveToPosition(mSeekBar.getProgress() - 1);
                    mSeekBar.setProgress(mSeekBar.getProgress() - 1);
                }
            }
        });
        youjianImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps one position right only while progress is below 99.
                if (mSeekBar.getProgress() < 99) {
                    mKeyboard.moveToPosition(mSeekBar.getProgress() + 1);
                    mSeekBar.setProgress(mSeekBar.getProgress() + 1);
                }
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mKeyboard.moveToPosition(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The max is refreshed from the keyboard each time a drag starts, so the seek bar
                // range follows the keyboard's current movable range.
                seekBar.setMax(mKeyboard.getMaxMovePosition());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // System distance in pixels below which a press and release count as a tap rather than a
        // drag.
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mInflate.setOnTouchListener(new View.OnTouchListener() {
            private float mDownX;
            private float mDownY;
            private float mLastX;
            private float mLastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw screen coordinates keep the reference frame fixed while the window itself
                // moves under the finger.
                final float x = event.getRawX();
                final float y = event.getRawY();

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mDownX = x;
                        mDownY = y;
                        mLastX = x;
                        mLastY = y;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Deltas come from the previous event, not the down point, so each move
                        // shifts the window only by the new travel; x is added while y is
                        // subtracted, so moving the finger up raises the y offset.
                        float dx = x - mLastX;
                        float dy = y - mLastY;
                        Log.e("TAG", dx + " " + dy);
                        mLayoutParams.x += dx;
                        mLayoutParams.y -= dy;
                        mWindowManager.updateViewLayout(mInflate, mLayoutParams);
                        mLastX = x;
                        mLastY = y;
                        break;
                    case MotionEvent.ACTION_UP:
                        // 当从点击到弹起都没有移动的时候，进入判断
                        final double distance = Math.sqrt(Math.pow(x - mDownX, 2)
                                + Math.pow(y - mDownY, 2));

                        // For example, with a slop of 24px, a press at (100,200) released at
                        // (110,210) travels about 14.1px and counts as a tap.
                        if (distance < mScaledTouchSlop) {
                            jumpHome();
                        }
                        break;
                }
                // Returning false leaves the event unconsumed.
                return false;
            }
        });
    }

    private void jumpHome() {
    }


    float startx = 0;
    int index = 0;
    int zongx = 0;

    @Override
    protected void onAddWindowFailed(Exception e) {

    }


}
