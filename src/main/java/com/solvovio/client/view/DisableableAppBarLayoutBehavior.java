/*
 * Lets a caller freeze the collapsing of an AppBarLayout. While the flag is false, both
 * nested-scroll start hooks turn down every scroll, so the bar stays where it is. While it is
 * true, they defer to AppBarLayout.Behavior. The flag starts true and changes only through
 * setEnabled.
 */
package com.solvovio.client.view;

import android.content.Context;
import com.google.android.material.appbar.AppBarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * 用来控制导航栏（Toolbar）是否能够滑动
 */

public class DisableableAppBarLayoutBehavior extends AppBarLayout.Behavior{
    /**
     * Read only when a nested scroll starts, so a change does not stop a scroll that was already
     * accepted.
     */
    private boolean mEnabled = true;
    public DisableableAppBarLayoutBehavior() {
        super();
    }
    /**
     * Needed when the behavior is named in layout XML, where CoordinatorLayout builds it from the
     * context and attributes.
     */
    public DisableableAppBarLayoutBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    public void setEnabled(boolean enabled){
        mEnabled = enabled;
    }
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child,
                                       View directTargetChild, View target, int nestedScrollAxes
    ) {
        // When disabled, super is never asked, and the false result keeps this bar out of the
        // scroll.
        return mEnabled && super.onStartNestedScroll(parent, child, directTargetChild,
                target, nestedScrollAxes); }
    /**
     * Overload that also carries the touch or fling type; it applies the same flag so both
     * dispatch paths respect it.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child,
                                       View directTargetChild, View target, int nestedScrollAxes,
                                       int type) {
        return mEnabled && super.onStartNestedScroll(parent, child, directTargetChild,
                target, nestedScrollAxes, type);
    }
    public boolean isEnabled(){
        return mEnabled;
    }
}
