/*
 * A popup whose only own behaviour is to supply its content view, inflated from the finger-confirm
 * layout with no parent; everything else comes from PopBase.
 */
package com.solvovio.client.view.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.solvovio.client.R;
import com.solvovio.client.view.PopBase;

public class PopFingerConfirm extends PopBase {
    public PopFingerConfirm(Activity context) {
        super(context);
    }

    @Override
    public View initView() {
        return LayoutInflater.from(mContext).inflate(R.layout.pop_finger_confirm, null);
    }
}
