// Stand-in for LQREmoji's EmojiManager: only the members this app calls. The pattern finds emoji
// characters in text; the drawable paints the matched emoji with the system's emoji font (this stand-in
// has no picture set of its own).
package com.lqr.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.regex.Pattern;

public class EmojiManager {

    private static final Pattern PATTERN = Pattern.compile(
            "[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{2B00}-\\x{2BFF}][\\x{FE0F}\\x{1F3FB}-\\x{1F3FF}]?");

    public static Pattern getPattern() {
        return PATTERN;
    }

    /** A drawable showing the emoji code, or null when the code is not an emoji. */
    public static Drawable getDrawable(Context context, String code) {
        if (code == null || !PATTERN.matcher(code).matches()) {
            return null;
        }
        return new EmojiDrawable(code);
    }

    private static class EmojiDrawable extends Drawable {
        private final String code;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        EmojiDrawable(String code) {
            this.code = code;
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            paint.setTextSize(bounds.height() * 0.85f);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            float baseline = bounds.exactCenterY() - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(code, bounds.exactCenterX(), baseline, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
