/*
 * Draws a fixed-size, pill-shaped price badge: a small tag on the left holds leftText and a price
 * string sits on the right. onMeasure fixes the size from dimension resources. onDraw picks one of
 * two looks from the view's selected or pressed state: a solid accent fill with white text, or a
 * white body with a grey outline, an accent tag and grey price text. All geometry is computed once
 * in the constructor and reused on every frame. The setters only store text, so a new value shows
 * on the next redraw.
 */
package com.solvovio.client.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.solvovio.client.R;

public class PriceView extends View {

    private Paint mPaint;               //白
    private Paint rectPaint;          //边框
    private Paint mPaintLeftText;    //白
    private Paint mPaintRightText;
    private Paint mPaintAccent;
    private Paint rectPaint2;

    private float width;  //绘制背景宽度
    private float height; //绘制背景高度
    /**
     * Width and height of the small left tag.
     */
    private float width2;
    private float height2;
    private float offset; //小矩形间的设置
    private float radius; //半圆角
    private float padding;  //矩形偏移
    private String leftText = "\u90015";
    private String rightText = "¥ 100";

    /**
     * Bounds used for every saveLayer call; it covers the whole measured area including the
     * padding.
     */
    private RectF srcRect; //画布大小
    private RectF rectF; //大圆角矩形
    private RectF rectFLittle; //小圆角矩形


    public PriceView(Context context) {
        this(context, null);
    }

    public PriceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        width = getResources().getDimensionPixelSize(R.dimen.x190);
        height = getResources().getDimensionPixelSize(R.dimen.y100);

        width2 = getResources().getDimensionPixelSize(R.dimen.x90);
        height2 = getResources().getDimensionPixelSize(R.dimen.y44);
        offset = getResources().getDimensionPixelSize(R.dimen.x20);
        // Using half the height as the corner radius makes both ends full semicircles; for
        // example, a height of 100 gives a radius of 50.
        radius = height / 2;
        padding = getResources().getDimensionPixelSize(R.dimen.x2);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);

        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setColor(getResources().getColor(R.color.b3));
        rectPaint.setStyle(Paint.Style.STROKE);
        // The border stroke is exactly as thick as the padding, which is the same inset rectF uses
        // from the left and top.
        rectPaint.setStrokeWidth(padding);

        rectPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint2.setColor(getResources().getColor(R.color.colorAccent));
        // SRC_ATOP paints only where the layer already has pixels, so the tag is clipped to the
        // white body drawn before it.
        rectPaint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));

        mPaintAccent = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintAccent.setColor(getResources().getColor(R.color.colorAccent));

        mPaintLeftText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintLeftText.setColor(Color.WHITE);
        mPaintLeftText.setTextSize(getResources().getDimension(R.dimen.x24));
        mPaintLeftText.setTextAlign(Paint.Align.CENTER);

        mPaintRightText = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaintRightText.setColor(getResources().getColor(R.color.t3));
        mPaintRightText.setTextSize(getResources().getDimension(R.dimen.x34));
        mPaintRightText.setTextAlign(Paint.Align.LEFT);

        srcRect = new RectF(0, 0, width + padding * 2, height + padding * 2);
        rectF = new RectF(padding, padding, width, height);
        // The tag is centred vertically: with height 100 and height2 44 it runs from padding + 28
        // down to 72. It starts offset to the left of the body, so SRC_ATOP trims it to the body's
        // rounded left end, and its visible right edge is width2 - offset.
        rectFLittle = new RectF(padding - offset, padding + (height - height2) / 2, width2 - offset, height / 2 + height2 / 2);
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Selected or pressed gives the filled look; any other state gives the outlined look.
        if (isSelected() || isPressed()) {
            int saveCount = canvas.saveLayer(srcRect, mPaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawRoundRect(rectF, radius, radius, mPaintAccent);

            int saveCount1 = canvas.saveLayer(srcRect, rectPaint, Canvas.ALL_SAVE_FLAG);

            // 计算左文字的baseline
            Rect rect = new Rect();
            mPaintLeftText.getTextBounds(leftText, 0, leftText.length(), rect);
            Paint.FontMetricsInt fontMetricsInt = mPaintLeftText.getFontMetricsInt();
            // The baseline centres the font's top-to-bottom box in the view height. For example,
            // with height 104, top -28 and bottom 7: (104 - 7 - 28) / 2 = 34, and 34 + 28 = 62.
            int baseline = (getMeasuredHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
            // With CENTER alignment, x is the middle of the tag's visible width, measured from the
            // padding.
            canvas.drawText(leftText, padding + (width2 - offset) / 2, baseline, mPaintLeftText);

            // 计算右文字的baseline
            mPaintRightText.setColor(Color.WHITE);
            mPaintRightText.getTextBounds(rightText, 0, rightText.length(), rect);
            Paint.FontMetricsInt fontMetricsInt2 = mPaintRightText.getFontMetricsInt();
            int baseline2 = (getMeasuredHeight() - fontMetricsInt2.bottom + fontMetricsInt2.top) / 2 - fontMetricsInt2.top;
            // With LEFT alignment, the price starts five paddings to the right of the tag's right
            // edge.
            canvas.drawText(rightText, width2 - offset + padding * 5, baseline2, mPaintRightText);

            // Layers are restored innermost first, so each one composites onto the layer below it.
            canvas.restoreToCount(saveCount1);
            canvas.restoreToCount(saveCount);
        } else {
            int saveCount = canvas.saveLayer(srcRect, mPaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawRoundRect(rectF, radius, radius, mPaint);
            canvas.drawRoundRect(rectFLittle, height2 / 2, height2 / 2, rectPaint2);

            int saveCount1 = canvas.saveLayer(srcRect, rectPaint, Canvas.ALL_SAVE_FLAG);
            // The grey stroke is drawn over the white body and the tag to form the outline.
            canvas.drawRoundRect(rectF, radius, radius, rectPaint);

            int saveCount2 = canvas.saveLayer(srcRect, rectPaint, Canvas.ALL_SAVE_FLAG);

            // 计算左文字的baseline
            Rect rect = new Rect();
            mPaintLeftText.getTextBounds(leftText, 0, leftText.length(), rect);
            Paint.FontMetricsInt fontMetricsInt = mPaintLeftText.getFontMetricsInt();
            int baseline = (getMeasuredHeight() - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top;
            canvas.drawText(leftText, padding + (width2 - offset) / 2, baseline, mPaintLeftText);

            // 计算右文字的baseline
            mPaintRightText.setColor(getResources().getColor(R.color.b3));
            mPaintRightText.getTextBounds(rightText, 0, rightText.length(), rect);
            Paint.FontMetricsInt fontMetricsInt2 = mPaintRightText.getFontMetricsInt();
            int baseline2 = (getMeasuredHeight() - fontMetricsInt2.bottom + fontMetricsInt2.top) / 2 - fontMetricsInt2.top;
            canvas.drawText(rightText, width2 - offset + padding * 5, baseline2, mPaintRightText);

            canvas.restoreToCount(saveCount2);
            canvas.restoreToCount(saveCount1);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored: the view is always the badge size plus padding on both
        // sides. For example, width 190 and padding 2 give 194.
        setMeasuredDimension((int) (width + padding * 2), (int) (height + padding * 2));
    }
}
