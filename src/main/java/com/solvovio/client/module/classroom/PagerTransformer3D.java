/*
 * Gives a ViewPager a 3D carousel look. Each page is rotated around the Y axis and shrunk
 * according to its offset from the centre position. Each page pivots on the edge nearest the
 * centre page. Pages more than one page away stay at the minimum scale and full rotation.
 */
package com.solvovio.client.module.classroom;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class PagerTransformer3D implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.9f;
    public static final float MIN_ALPHA = 0.4f;
    private static final float MAX_ROTATION = 15.0f;
    private float rotation = MAX_ROTATION;

    @Override
    public void transformPage(View page, float position) {
        // Uses integer division of the height; the vertical pivot is centred in every branch.
        page.setPivotY(page.getHeight() / 2);
        if (position < -1) {
            page.setScaleY(MIN_SCALE);
            page.setScaleX(MIN_SCALE);
            page.setRotationY(-1 * rotation);
            page.setPivotX(page.getWidth());
        } else if (position <= 1) {
            // Rotation is proportional to the offset; for example, position 0.5 gives 7.5 degrees.
            page.setRotationY(position * rotation);
            if (position < 0)//[0,-1]
            {
                // Scale grows linearly from MIN_SCALE at -1 to 1 at 0; for position -0.5 it is 0.5
                // × 0.1 + 0.9 = 0.95.
                float scale = (1 + position) * (1 - MIN_SCALE) + MIN_SCALE;
                page.setScaleY(scale);
                page.setScaleX(scale);
                // Pages left of centre pivot on their right edge, the one nearest the centre page.
                page.setPivotX(page.getWidth());
            } else//[1,0]
            {
                float scale = (1 - position) * (1 - MIN_SCALE) + MIN_SCALE;
                page.setScaleY(scale);
                page.setScaleX(scale);
                // Pages right of centre pivot on their left edge, mirroring the case above.
                page.setPivotX(0);
            }
        } else {
            page.setScaleY(MIN_SCALE);
            page.setScaleX(MIN_SCALE);
            page.setRotationY(rotation * 1);
            page.setPivotX(0);
        }
    }
}
