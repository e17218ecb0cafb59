/*
 * Binds the presenter-driven base screen's views exactly as the plain base screen does.
 */
package com.solvovio.client.base.mvp;

import android.view.View;

public class BaseActivity_ViewBinding extends com.solvovio.client.base.BaseActivity_ViewBinding {

    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        super(target, source);
    }
}
