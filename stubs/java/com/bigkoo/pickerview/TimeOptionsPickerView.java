// Stand-in for Android-PickerView (customised): the four-wheel class-time picker (start hour,
// start minute, duration, break; obfuscated as h in the app's copy): the string-list form of the
// linkage options picker. Only the members this app calls.
package com.bigkoo.pickerview;

import android.content.Context;

public class TimeOptionsPickerView extends LinkageOptionsPickerView<String> {

    public TimeOptionsPickerView(Context context) {
        super(context);
    }
}
