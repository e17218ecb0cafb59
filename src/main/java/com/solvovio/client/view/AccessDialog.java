/*
 * Subclasses AlertDialog without adding behaviour: both protected constructors and onCreate only
 * pass their arguments to AlertDialog, so instances come from this package or a subclass.
 */
package com.solvovio.client.view;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AlertDialog;

/**
 * 授权对话框
 */

public class AccessDialog extends AlertDialog {

    protected AccessDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * themeResId picks the style resource applied to the dialog window.
     */
    protected AccessDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
