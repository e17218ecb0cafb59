// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity: the item of a BaseMultiItemQuickAdapter.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    /** The view type of this item, one of the types the adapter registered with addItemType. */
    int getItemType();
}
