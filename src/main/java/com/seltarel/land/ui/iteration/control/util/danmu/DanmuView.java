/*
 * Scrolls queued bullet-comment views from right to left across this frame. add inflates
 * item_danmu for each Danmu, fills its text and avatar, measures it and appends it to a shared
 * queue. A HandlerThread loop takes one view from the queue every 2.5 seconds and posts it to the
 * UI handler. That handler places the view at the right edge and animates its left margin off the
 * left edge over 5 seconds before removing it. startPlay sends the first poll, waiting for layout
 * when width or height is unknown, and the thread is quit on detach and recreated on the next
 * attach.
 */
package com.seltarel.land.ui.iteration.control.util.danmu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seltarel.land.R;
import com.seltarel.land.frame.iteration.tools.SystemTool;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

// 弹幕view
public class DanmuView extends FrameLayout {
    private static final String TAG = "DanmuView";
    /**
     * 每次查询数据时间间隔
     */
    private static final long DEFAULT_QUERY_DURATION = 2500;
    /**
     * 每次动画持续时间
     */
    private static final long DEFAULT_ANIM_DURATION = 5000;
    private LinkedList<View> mViews = new LinkedList<>();
    /**
     * Bound to the looper of the thread that constructs the view, so showDanmu runs there.
     */
    private Handler mUIHandler = new Handler();
    private Handler mQueryHandler;
    private int mWidth;
    private int mHeight;
    private boolean isQuerying;
    private boolean isQueryQuit;
    private boolean isPolling;
    private int mTopGravity = Gravity.CENTER_VERTICAL;
    /**
     * Holds the top margins of views currently scrolling; a value is removed when its view's
     * animation ends.
     */
    private Set existMarginValues = new HashSet();
    private boolean TopDirectionFixed;
    private int linesCount;
    private int range = 10;

    public void setHeight(int mHeight) {
        this.mHeight = mHeight;
    }

    public void setWidth(int mWidth) {
        this.mWidth = mWidth;
    }

    public void setTopGravity(int mTopGravity) {
        this.mTopGravity = mTopGravity;
    }

    public DanmuView(@NonNull Context context) {
        this(context, null);
    }

    public DanmuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        startQueryThread();
    }

    private void startQueryThread() {
        HandlerThread thread = new HandlerThread("query");
        thread.start();

        mQueryHandler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Marks that polling has begun, so onAttachedToWindow knows to restart the loop on
                // a new thread.
                isPolling = true;
                final View view;
                // mViews is filled from the caller's thread by addDanmuToQueue, so both sides lock
                // it.
                synchronized (mViews) {
                    view = mViews.poll();
                }
                if (view != null) {
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showDanmu(view);
                        }
                    });
                }
                //循环查询
                sendEmptyMessageDelayed(0, DEFAULT_QUERY_DURATION);
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The thread quit at the last detach; a new one resumes the polling if it had started.
        if (isQueryQuit) {
            isQueryQuit = false;
            startQueryThread();
            if (isPolling) {
                mQueryHandler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pending polls are cleared before the looper quits; mQueryHandler keeps pointing at the
        // quit looper until the next attach replaces it.
        mQueryHandler.removeCallbacksAndMessages(null);
        mQueryHandler.getLooper().quit();
        isQueryQuit = true;
    }

    public void add(ArrayList<Danmu> list) {
        for (int i = 0; i < list.size(); i++) {
            addDanmuToQueue(list.get(i));
        }
    }

    public void add(Danmu danmu) {
        addDanmuToQueue(danmu);
    }

    private void addDanmuToQueue(Danmu danmu) {
        if (danmu != null) {
            View view = View.inflate(getContext(), R.layout.item_danmu, null);
            TextView tvName = (TextView) view.findViewById(R.id.tv_name);
            ImageView headImg = (ImageView) view.findViewById(R.id.head_img);
            if (!SystemTool.isEmpty(danmu.getHeadUrl())) {
                Picasso.get().load(danmu.getHeadUrl()).into(headImg);
            }
            tvName.setText(danmu.getDes());
            // measure(0, 0) passes UNSPECIFIED specs, giving the wrap-content size that showDanmu
            // uses for layout params and scroll distance before the view is laid out.
            view.measure(0, 0);
            synchronized (mViews) {
                mViews.offerLast(view);
            }
        }
    }

    /**
     * @param topDirectionFixed 是否固定行，true表示按mTopGravity单行显示，false表示随机显示在各行
     */
    public void startPlay(final boolean topDirectionFixed) {
        TopDirectionFixed = topDirectionFixed;
        // With a size set through setWidth/setHeight, the first poll is sent at once; otherwise a
        // one-shot global-layout listener fills each missing dimension from the laid-out size
        // minus padding, then sends it.
        if (mWidth == 0 || mHeight == 0) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (mWidth == 0) {
                        mWidth = getWidth() - getPaddingLeft() - getPaddingRight();
                    }
                    if (mHeight == 0) {
                        mHeight = getHeight() - getPaddingTop() - getPaddingBottom();
                    }
                    if (!isQuerying) {
                        mQueryHandler.sendEmptyMessage(0);
                    }
                }
            });
        } else {
            if (!isQuerying) {
                mQueryHandler.sendEmptyMessage(0);
            }
        }
    }

    private void showDanmu(final View view) {
        // Set on the first view shown; startPlay sends its initial poll only while this is still
        // false.
        isQuerying = true;
        final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(view.getMeasuredWidth(), view.getMeasuredHeight());
        lp.leftMargin = mWidth;//onLayout之前执行 所以只能用mWidth
        if (TopDirectionFixed) {
            lp.gravity = mTopGravity | Gravity.LEFT;
        } else {
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            // In fixed mode topMargin stays 0 and gravity alone places the row.
            lp.topMargin = getRandomTopMargin(view);
        }
        view.setLayoutParams(lp);
        // The tag carries the top margin so the end listener can drop it from existMarginValues.
        view.setTag(lp.topMargin);
        // For example, mWidth 1080 and a view 200 wide animate leftMargin from 1080 to -200
        // linearly over 5000 ms, so the view enters fully from the right and leaves fully to the
        // left.
        ValueAnimator animator = ValueAnimator.ofInt(mWidth, -view.getMeasuredWidth());//onLayout之前执行
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.leftMargin = (int) animation.getAnimatedValue();
                view.setLayoutParams(lp);
            }
        });
        addView(view);
        animator.setDuration(DEFAULT_ANIM_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.clearAnimation();
                existMarginValues.remove(view.getTag());
                // Removing each finished view keeps the frame from accumulating children.
                removeView(view);
                animation.cancel();
            }
        });
    }

    // 随意显示弹幕
    private int getRandomTopMargin(View view) {
        // Rows are as tall as the view; e.g. mHeight 300 and view height 50 give 6 rows spaced 50
        // apart, so row index 5 yields 250, and row 0 is pushed down to range (10).
        linesCount = mHeight / view.getMeasuredHeight();
        linesCount = (linesCount <= 1) ? 1 : linesCount;
        int topMargin = (int) (Math.random() * linesCount) * (mHeight / linesCount);//计算第几行，值 = 弹幕高度 * n
        // When the view is taller than the area, e.g. mHeight 30 and height 40, linesCount is
        // forced to 1 and row 0 gives 0, which exceeds -10, so the margin becomes 30 - 40 - 10 =
        // -20.
        if (topMargin > mHeight - view.getMeasuredHeight()) {//往上偏移10
            topMargin = mHeight - view.getMeasuredHeight() - range;
        }
        if (topMargin == 0) {//往下偏移10
            topMargin = range;
        }
        existMarginValues.add(topMargin);
        return topMargin;
    }

}
