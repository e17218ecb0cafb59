// Stand-in for TCHeartLayout (com.wapchief.likestarlibrary.like): only the member this app calls.
// addFavor() sends a heart of a random colour floating up from the bottom centre, fading out as it rises.
package com.wapchief.likestarlibrary.like;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

public class TCHeartLayout extends RelativeLayout {

    private static final int[] COLORS = {
            Color.rgb(255, 82, 82), Color.rgb(255, 152, 0), Color.rgb(233, 30, 99),
            Color.rgb(156, 39, 176), Color.rgb(33, 150, 243), Color.rgb(76, 175, 80)};

    private final Random random = new Random();

    public TCHeartLayout(Context context) {
        super(context);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        int size = Math.round(30 * getResources().getDisplayMetrics().density);
        final ImageView heart = new ImageView(getContext());
        heart.setImageDrawable(heartDrawable(COLORS[random.nextInt(COLORS.length)], size));
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);

        float rise = Math.max(getHeight() - size, size);
        float drift = (random.nextFloat() - 0.5f) * size * 2;
        // Each heart moves in a straight line with a random sideways drift; the library's layout
        // floats its hearts along a random curved path.
        heart.animate()
                .translationY(-rise)
                .translationX(drift)
                .alpha(0f)
                .setDuration(2000)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        removeView(heart);
                    }
                })
                .start();
    }

    private static ShapeDrawable heartDrawable(int color, int size) {
        Path path = new Path();
        path.moveTo(50, 90);
        path.cubicTo(10, 60, 0, 35, 20, 18);
        path.cubicTo(35, 5, 50, 15, 50, 28);
        path.cubicTo(50, 15, 65, 5, 80, 18);
        path.cubicTo(100, 35, 90, 60, 50, 90);
        path.close();
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 100, 100));
        drawable.getPaint().setColor(color);
        drawable.setIntrinsicWidth(size);
        drawable.setIntrinsicHeight(size);
        return drawable;
    }
}
