package com.solvovio.client.utils;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Dialogs whose content is a view the caller inflated and wires up itself.
 */
public class DialogHelper {

    /**
     * Shows the view as a dialog in the given theme and returns it, so the caller can size its
     * window and dismiss it from its own buttons.
     */
    public AlertDialog showDialog(Context context, View view, int themeResId, boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context, themeResId)
                .setView(view)
                .setCancelable(cancelable)
                .create();
        dialog.show();
        return dialog;
    }
}
