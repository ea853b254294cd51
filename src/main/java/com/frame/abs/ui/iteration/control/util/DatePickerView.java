// Written from its callers (no copy in any package): a scroll wheel that shows a list of texts and reports the one chosen.
package com.frame.abs.ui.iteration.control.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DatePickerView extends View {
    // 字体大小与间距相对控件高度的比例
    private static final float MAX_TEXT_RATIO = 1f / 8f;
    private static final float MIN_TEXT_RATIO = 1f / 16f;
    private static final float SPACE_RATIO = 2.8f;

    public interface onSelectListener {
        void onSelect(String text);
    }

    private final List<String> mDataList = new ArrayList<>();
    private int mCurrentSelected = 0;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelectColor = Color.parseColor("#333333");
    private int mUnSelectColor = Color.parseColor("#999999");
    private boolean mIsLoop = true;
    private float mLastDownY;
    private float mMoveLen = 0;
    private onSelectListener mSelectListener;

    public DatePickerView(Context context) {
        super(context);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    public void setData(List<String> datas) {
        if (datas != mDataList) {
            mDataList.clear();
            if (datas != null) {
                mDataList.addAll(datas);
            }
        }
        mCurrentSelected = 0;
        mMoveLen = 0;
        invalidate();
    }

    public void setSelected(int selected) {
        if (selected < 0 || selected >= mDataList.size()) {
            return;
        }
        mCurrentSelected = selected;
        mMoveLen = 0;
        invalidate();
    }

    public void setSelected(String text) {
        int index = mDataList.indexOf(text);
        if (index >= 0) {
            setSelected(index);
        }
    }

    public void setIsLoop(boolean isLoop) {
        mIsLoop = isLoop;
    }

    public void setSelectColor(int color) {
        mSelectColor = color;
        invalidate();
    }

    public void setUnSelectColor(int color) {
        mUnSelectColor = color;
        invalidate();
    }

    private float itemSpace() {
        return getHeight() * MIN_TEXT_RATIO * SPACE_RATIO;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty() || getHeight() <= 0) {
            return;
        }
        float space = itemSpace();
        int visible = (int) (getHeight() / 2 / space) + 1;
        for (int i = -visible; i <= visible; i++) {
            int index = mCurrentSelected + i;
            if (mIsLoop) {
                index = ((index % mDataList.size()) + mDataList.size()) % mDataList.size();
            } else if (index < 0 || index >= mDataList.size()) {
                continue;
            }
            drawItem(canvas, mDataList.get(index), i * space + mMoveLen, i == 0);
        }
    }

    private void drawItem(Canvas canvas, String text, float offset, boolean selected) {
        float half = getHeight() / 2f;
        float scale = Math.max(0f, 1f - Math.abs(offset) / half);
        float maxSize = getHeight() * MAX_TEXT_RATIO, minSize = getHeight() * MIN_TEXT_RATIO;
        mPaint.setTextSize(minSize + (maxSize - minSize) * scale);
        mPaint.setColor(selected && Math.abs(offset) < itemSpace() / 2 ? mSelectColor : mUnSelectColor);
        mPaint.setAlpha((int) (120 + 135 * scale));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baseline = half + offset - (fm.top + fm.bottom) / 2;
        canvas.drawText(text, getWidth() / 2f, baseline, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastDownY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastDownY;
                mLastDownY = event.getY();
                float space = itemSpace();
                // 每移过一行就换一个选中项
                while (mMoveLen > space / 2 && (mIsLoop || mCurrentSelected > 0)) {
                    mCurrentSelected = mIsLoop ? (mCurrentSelected - 1 + mDataList.size()) % mDataList.size() : mCurrentSelected - 1;
                    mMoveLen -= space;
                }
                while (mMoveLen < -space / 2 && (mIsLoop || mCurrentSelected < mDataList.size() - 1)) {
                    mCurrentSelected = mIsLoop ? (mCurrentSelected + 1) % mDataList.size() : mCurrentSelected + 1;
                    mMoveLen += space;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null) {
                    mSelectListener.onSelect(mDataList.get(mCurrentSelected));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
