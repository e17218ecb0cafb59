/*
 * A GridView that, while hasScrollBar is true, measures itself tall enough for all its rows
 * instead of as a scrolling viewport; setting the flag false restores normal measuring.
 */
package com.solvovio.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MGridView extends GridView {
    public MGridView(Context context) {
        this(context, null);
    }
    public MGridView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
    public MGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean hasScrollBar = true;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(hasScrollBar){
            //设置不滚动
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE>> 2,
                    MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
