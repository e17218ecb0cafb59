// Stand-in for ToggleButton (com.zcw.togglebutton): only the members this app calls.
// A switch drawn as a rounded track with a round knob. A tap (while enabled) flips it and tells the
// listener; setToggleOn/setToggleOff set the state without telling it; toggleOn() sets it on and tells it.
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ToggleButton extends View {

    public interface OnToggleChanged {
        void onToggle(boolean on);
    }

    private static final int ON_COLOR = Color.rgb(76, 217, 100);
    private static final int OFF_BORDER_COLOR = Color.rgb(218, 218, 218);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private boolean toggleOn;
    private OnToggleChanged listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleOn = !toggleOn;
                invalidate();
                notifyToggle();
            }
        });
    }

    public void setOnToggleChanged(OnToggleChanged listener) {
        this.listener = listener;
    }

    /** Sets the switch on and tells the listener. */
    public void toggleOn() {
        setToggleOn(true);
        notifyToggle();
    }

    /** Sets the switch on without telling the listener (animate: there is no animation here). */
    public void setToggleOn(boolean animate) {
        toggleOn = true;
        invalidate();
    }

    /** Sets the switch off without telling the listener (animate: there is no animation here). */
    public void setToggleOff(boolean animate) {
        toggleOn = false;
        invalidate();
    }

    private void notifyToggle() {
        if (listener != null) {
            listener.onToggle(toggleOn);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(50 * density), widthMeasureSpec),
                resolveSize(Math.round(30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2;
        float border = Math.max(1f, height / 15);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(toggleOn ? ON_COLOR : OFF_BORDER_COLOR);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (!toggleOn) {
            paint.setColor(Color.WHITE);
            rect.set(border, border, width - border, height - border);
            canvas.drawRoundRect(rect, radius - border, radius - border, paint);
        }

        float knobCenterX = toggleOn ? width - radius : radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(knobCenterX, radius, radius - border, paint);
        if (!toggleOn) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(border);
            paint.setColor(OFF_BORDER_COLOR);
            canvas.drawCircle(knobCenterX, radius, radius - border, paint);
        }
    }
}
