/*
 * setContentAndTag builds one spannable in which each tag's characters carry a TagSpan. Text
 * layout asks each TagSpan for its width through getSize and lets it paint in place of those
 * characters through draw, while the content follows as plain text. Tags and content therefore
 * wrap together as one text. Both span methods borrow the line's shared Paint and put back every
 * setting they change.
 */
package com.solvovio.client.view.tag;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.solvovio.client.R;

import java.util.List;

/**
 * A TextView whose text starts with small outlined tags (for example "热卖") followed by the
 * content, all flowing as one text.
 */
public class TagTextView extends AppCompatTextView {

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows each of tags as a framed label, then content. Null or empty tags show content alone. */
    public void setContentAndTag(String content, List<String> tags) {
        // A fresh builder on each call replaces whatever was shown before.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (tags != null) {
            int color = ContextCompat.getColor(getContext(), R.color.colorAccent);
            float density = getResources().getDisplayMetrics().density;
            for (String tag : tags) {
                // An empty tag would give a span with no characters to replace, so null and empty
                // tags are skipped.
                if (tag == null || tag.isEmpty()) continue;
                int start = builder.length();
                builder.append(tag);
                // Exclusive on both sides, so the next tag or the content appended right after
                // does not join this span.
                builder.setSpan(new TagSpan(color, density), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (content != null) builder.append(content);
        setText(builder);
    }

    /** Draws its text smaller, in colour, inside a rounded frame, with a gap after it. */
    private static class TagSpan extends ReplacementSpan {
        private static final float TEXT_SCALE = 0.75f;
        private final int color;
        private final float padding;
        private final float gap;
        private final float radius;
        private final float stroke;

        TagSpan(int color, float density) {
            this.color = color;
            // The padding lies inside the frame on both sides, and the gap is blank space after
            // the frame.
            padding = 4 * density;
            gap = 5 * density;
            radius = 2 * density;
            // The stroke is at least 1 px at low densities.
            stroke = Math.max(1f, density * 0.75f);
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            float textSize = paint.getTextSize();
            paint.setTextSize(textSize * TEXT_SCALE);
            float width = paint.measureText(text, start, end);
            paint.setTextSize(textSize);
            return Math.round(width + 2 * padding + gap);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            // Read before shrinking the text, so the frame matches the full-size line.
            Paint.FontMetrics lineMetrics = paint.getFontMetrics();
            float textSize = paint.getTextSize();
            // These settings are saved because the same paint draws the rest of the line.
            int oldColor = paint.getColor();
            Paint.Style oldStyle = paint.getStyle();
            float oldStroke = paint.getStrokeWidth();

            paint.setTextSize(textSize * TEXT_SCALE);
            float width = paint.measureText(text, start, end);
            Paint.FontMetrics tagMetrics = paint.getFontMetrics();
            // The frame spans the line's glyph height; the small text is centred in it.
            RectF frame = new RectF(x + stroke / 2, y + lineMetrics.ascent + stroke / 2,
                    x + width + 2 * padding - stroke / 2, y + lineMetrics.descent - stroke / 2);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            canvas.drawRoundRect(frame, radius, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            // Centres the small text vertically: with ascent -12 and descent 3, the baseline sits
            // 4.5 px below the frame's centre.
            float baseline = frame.centerY() - (tagMetrics.ascent + tagMetrics.descent) / 2;
            canvas.drawText(text, start, end, x + padding, baseline, paint);

            paint.setTextSize(textSize);
            paint.setColor(oldColor);
            paint.setStyle(oldStyle);
            paint.setStrokeWidth(oldStroke);
        }
    }
}
