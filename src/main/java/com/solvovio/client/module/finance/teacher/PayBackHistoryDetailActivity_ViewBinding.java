/*
 * Connects the detail screen's view fields to the views in a given root and routes clicks on the
 * send button to the activity's onClick. The single-argument constructor uses the window's decor
 * view as that root. unbind reverses every assignment and removes the click listener, then hands
 * over to the base binding. Calling unbind a second time throws.
 */
package com.solvovio.client.module.finance.teacher;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovio.client.R;
import com.solvovio.client.module.BaseActivity_ViewBinding;

public class PayBackHistoryDetailActivity_ViewBinding extends BaseActivity_ViewBinding {

    private PayBackHistoryDetailActivity target;
    private View sendButtonView;

    @UiThread
    public PayBackHistoryDetailActivity_ViewBinding(PayBackHistoryDetailActivity target) {
        // The whole window is the search root, so every bound id must exist somewhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayBackHistoryDetailActivity_ViewBinding(final PayBackHistoryDetailActivity target, View source) {
        // The base binding runs first, then this instance keeps the target so that unbind can
        // clear it later.
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type. The
        // description string names the field in that error.
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        // The send button is looked up once as a plain View and then cast for the field. Keeping
        // the same instance in sendButtonView lets unbind detach its listener.
        View sendButton = Utils.findRequiredView(source, R.id.btn_send, "field 'btnSend' and method 'onClick'");
        target.btnSend = Utils.castView(sendButton, R.id.btn_send, "field 'btnSend'", Button.class);
        sendButtonView = sendButton;
        // The debouncing listener drops rapid repeat clicks, which stops a double tap from
        // starting SendActivity twice.
        sendButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    }

    @Override
    public void unbind() {
        PayBackHistoryDetailActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of clearing
        // fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivAvatar = null;
        target.tvAuthor = null;
        target.tvMoney = null;
        target.tvStatus = null;
        target.tvTitle = null;
        target.tvTime = null;
        target.tvDesc = null;
        target.tvNum = null;
        target.tvInfo = null;
        target.btnSend = null;
        target.tvAddress = null;
        target.tvPhone = null;

        // Removing the listener stops the button from holding on to the activity through the
        // anonymous listener class.
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;

        // The base binding is released last, after this class's own fields and listener are
        // cleared.
        super.unbind();
    }
}
