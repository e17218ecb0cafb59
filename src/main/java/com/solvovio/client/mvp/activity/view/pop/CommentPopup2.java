/*
 * A bottom-sheet text input whose hint names the user being replied to. The send button only
 * dismisses the popup, so the typed text has to be read through getComment, which looks the input
 * up again by id.
 */
package com.solvovio.client.mvp.activity.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.solvovio.client.R;
import com.lxj.xpopup.core.BottomPopupView;

public class CommentPopup2 extends BottomPopupView {
    EditText  commentEt;
    String replyUser;
    public CommentPopup2(Context context,String replyUser) {
        super(context);
        this.replyUser = replyUser;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        commentEt = findViewById(R.id.et_comment);
        // replyUser is joined to the prefix by string concatenation, so a null name shows as the
        // text null after the @.
        commentEt.setHint("回复@"+replyUser);
        View sendBtn = findViewById(R.id.tv_send_comment);
        sendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }


    public String getComment(){
        return ((EditText)findViewById(R.id.et_comment)).getText().toString();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_edittext_bottom_popup;
    }


}
