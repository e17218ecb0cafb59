// Stand-in for MagicIndicator's CommonNavigatorAdapter: only the members this app calls or overrides.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /** In adjust mode, each title's share of the bar's width. */
    public float getTitleWeight(Context context, int index) {
        return 1;
    }
}
