/*
 * Base for full-screen popups with a transparent background. The constructor sizes the popup to
 * match its parent, gets the content from the subclass through initView, binds it with ButterKnife
 * and makes the popup focusable. initView runs inside this constructor, before the subclass's
 * field initialisers and constructor body, so it may rely on mContext but not on the subclass's
 * own fields.
 */
package com.solvovio.client.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.solvovio.client.R;

public abstract class PopBase extends PopupWindow {
    protected Activity mContext;
    View rootView;
    public PopBase(Activity context){
        super(context);
        mContext = context;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        rootView = initView();
        // Binding comes right after initView, so the subclass's annotated fields are set before
        // any other setup in this constructor.
        ButterKnife.bind(this, rootView);
        setContentView(rootView);

        setFocusable(true);

        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent)));
    }

    public abstract View initView();

    public void showFullScreen(){
        // Does nothing without an activity; otherwise it places the popup at the top-left of the
        // activity's window, where MATCH_PARENT lets it fill the window.
        if (mContext != null) {
            showAtLocation(mContext.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        }
    }
}
