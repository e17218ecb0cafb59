/*
 * Draws a list of lyric lines centred across the view. The line at index is highlighted at one
 * fifth of the view height, earlier lines are stacked above it and later lines below, each
 * textHeight apart. Callers supply the lines with setmLrcList and move the highlight with
 * setIndex. Neither call requests a redraw, so the change shows on the next onDraw. Width and
 * height come from onSizeChanged, and any exception while drawing is replaced by a single fallback
 * message.
 */
package com.solvovio.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.solvovio.client.R;
import com.solvovio.client.bean.LrcContent;

import java.util.ArrayList;
import java.util.List;

public class LrcView extends AppCompatTextView {

    /**
     * Both sizes are read from resources as field initialisers, which run after the TextView
     * constructor and before init.
     */
    private float textHeight = (float)getResources().getDimensionPixelSize(R.dimen.x40);// 每行字体的间距
    private float textSize =(float)getResources().getDimensionPixelSize(R.dimen.x30);// 非当前演唱歌词字体大小
    private Paint currentPaint;// 当前演唱歌词画笔
    private Paint notCurrentPaint;// 非当前演唱歌词画笔

    private float width;// view宽度
    private float height;// view高度

    /**
     * An index outside mLrcList makes get throw in onDraw, which then shows the fallback message.
     */
    private int index = 0;// 当前演唱到第几句歌词
    private List<LrcContent> mLrcList = new ArrayList<LrcContent>();// 存放歌词列表对象

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LrcView(Context context) {
        super(context);
        init();
    }

    public LrcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 设置歌词列表对象
     *
     * @category 设置歌词列表
     */
    public void setmLrcList(List<LrcContent> mLrcList) {
        // Stored by reference, so the caller's later edits to the list show on the next draw. A
        // null list ends in the fallback message.
        this.mLrcList = mLrcList;
    }

    /**
     * 初始化
     *
     * @category 初始化
     */
    private void init() {
        setFocusable(true);// 设置可对焦

        currentPaint = new Paint();
        currentPaint.setAntiAlias(true);// 设置抗锯齿
        currentPaint.setTextAlign(Paint.Align.CENTER);// 设置文本居中对齐

        notCurrentPaint = new Paint();// 非当前
        notCurrentPaint.setAntiAlias(true);// 抗锯齿
        notCurrentPaint.setTextAlign(Paint.Align.CENTER);// 文字居中

    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(canvas!=null) {
            // Colours, sizes and typefaces are set again on every draw rather than once in init.
            currentPaint.setColor(getResources().getColor(R.color.colorAccent));// 设置当前演唱歌词文字颜色
            notCurrentPaint.setColor(Color.parseColor("#d5d5d5"));// 设置非当前演唱歌词文字颜色
            currentPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.x35));// 设置当前演唱歌词文字大小
            currentPaint.setTypeface(Typeface.SERIF);// 设置字体
            notCurrentPaint.setTextSize(textSize);// 设置非当前演唱歌词文字大小
            notCurrentPaint.setTypeface(Typeface.DEFAULT);
            try {
                // Empties the inherited TextView text so that text is not painted alongside the
                // hand-drawn lyrics.
                setText("");
                canvas.drawText(mLrcList.get(index).getLrcStr(), this.width / 2, this.height / 5, currentPaint);// 绘制当前演唱的歌词

                // With height 500 and textHeight 40, the current line's baseline is y=100, and
                // earlier lines go to 60, 20, -20 and so on; baselines above the top are drawn
                // off-screen.
                float tempY = this.height / 5;// 起始就是绘制在1/5 view高度处
                // 画出本句之前的句子 显示上句
                for (int i = index - 1; i >= 0; i--) {
                    // 向上推移来绘制曾经的歌词
                    String lyric = mLrcList.get(i).getLrcStr();
                    tempY -= textHeight;
                    canvas.drawText(lyric, this.width / 2, tempY, notCurrentPaint);
                }
                // Reset so that later lines start one step below the current one: 140, 180 and so
                // on, for the same numbers.
                tempY = this.height / 5;
                // 画出本句之后的句子 显示下句
                for (int i = index + 1; i < mLrcList.size(); i++) {
                    String lyric = mLrcList.get(i).getLrcStr();
                    tempY += textHeight;// 每句歌词间隔
                    canvas.drawText(lyric, this.width / 2, tempY, notCurrentPaint);
                }
            } catch (Exception e) {
                // Reached on any failure in the block, such as an empty or null list or an index
                // past the end; one message is drawn in the highlight paint at the current-line
                // position.
                canvas.drawText("Sorry, " + getContext().getString(R.string.music_34), this.width / 2, this.height / 5, currentPaint);// 无法绘制歌词时显示提示
            }
        }
    }

    /**
     * 当view大小改变的时候调用的方法
     *
     * @param w  现在的宽
     * @param h  现在的高
     * @param ow old w 改变之前的宽
     * @param oh old h 改变之前的高
     * @category 当view大小改变的时候调用的方法
     */
    protected void onSizeChanged(int w, int h, int ow, int oh) {
        super.onSizeChanged(w, h, ow, oh);
        // Kept as floats so the centre x and the one-fifth y divide without truncation.
        this.width = w;
        this.height = h;
    }

    /**
     * 设置当前演唱到第几句
     */
    public void setIndex(int index) {
        this.index = index;
    }

}
