// Stand-in for ConvenientBanner's listener.OnItemClickListener: a tap on a page, with the page's data index.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
