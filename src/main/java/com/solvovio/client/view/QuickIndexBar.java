package com.solvovio.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solvovio.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A column of index entries (the "hot" entry, A to Z and #) beside a list. Touching or dragging
 * over it reports the entry under the finger; the selected entry is drawn in the accent colour.
 */
public class QuickIndexBar extends View {
    /** The entries from top to bottom; filled by {@link #initView()}. */
    public final List<String> mLetters = new ArrayList<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentSelectedIndex = -1;
    private int touchIndex = -1;
    private OnLetterUpdateListener onLetterUpdateListener;

    public QuickIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        initView();
    }

    /** Sets the entries again: the "hot" entry first, then A to Z, then #. */
    public void initView() {
        mLetters.clear();
        mLetters.add(getContext().getString(R.string.heat));
        for (char c = 'A'; c <= 'Z'; c++) {
            mLetters.add(String.valueOf(c));
        }
        mLetters.add("#");
    }

    /** Marks the entry at index as the current one; -1 marks none. */
    public void setCurrentSelectedIndex(int index) {
        if (currentSelectedIndex != index) {
            currentSelectedIndex = index;
            invalidate();
        }
    }

    public void setOnLetterUpdateListener(OnLetterUpdateListener listener) {
        onLetterUpdateListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLetters.isEmpty()) return;
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mLetters.size();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = getWidth() / 2f;
        int normal = ContextCompat.getColor(getContext(), R.color.text_color_light);
        int selected = ContextCompat.getColor(getContext(), R.color.colorAccent);
        for (int i = 0; i < mLetters.size(); i++) {
            float centerY = getPaddingTop() + cellHeight * i + cellHeight / 2;
            paint.setColor(i == currentSelectedIndex ? selected : normal);
            canvas.drawText(mLetters.get(i), x, centerY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                int index = indexAt(event.getY());
                if (index != touchIndex) {
                    touchIndex = index;
                    setCurrentSelectedIndex(index);
                    if (onLetterUpdateListener != null) {
                        onLetterUpdateListener.onLetterUpdate(mLetters.get(index));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchIndex = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The entry under y, held inside the bar. */
    private int indexAt(float y) {
        float cellHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mLetters.size();
        int index = cellHeight <= 0 ? 0 : (int) ((y - getPaddingTop()) / cellHeight);
        return Math.max(0, Math.min(mLetters.size() - 1, index));
    }

    /** Told the entry under the finger each time it changes during a touch. */
    public interface OnLetterUpdateListener {
        void onLetterUpdate(String letter);
    }
}
