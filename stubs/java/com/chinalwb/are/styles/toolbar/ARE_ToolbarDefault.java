// Stand-in for AREditor's ARE_ToolbarDefault: a horizontally scrolling row of tool item buttons
// working on the linked AREditText. Only the members this app calls.
package com.chinalwb.are.styles.toolbar;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract;

import java.util.ArrayList;
import java.util.List;

public class ARE_ToolbarDefault extends HorizontalScrollView {
    private final LinearLayout container;
    private final List<ARE_ToolItem_Abstract> items = new ArrayList<>();
    private AREditText editText;

    public ARE_ToolbarDefault(Context context) {
        this(context, null);
    }

    public ARE_ToolbarDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container);
    }

    public void addToolbarItem(ARE_ToolItem_Abstract item) {
        items.add(item);
        item.setToolbar(this);
        container.addView(item.getView(getContext()));
    }

    public void setEditText(AREditText editText) {
        this.editText = editText;
    }

    public AREditText getEditText() {
        return editText;
    }

    /** Hands an activity result to the items (the image item waits for a picked picture). */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (ARE_ToolItem_Abstract item : items) item.onActivityResult(requestCode, resultCode, data);
    }
}
