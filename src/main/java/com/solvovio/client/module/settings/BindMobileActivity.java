package com.solvovio.client.module.settings;

import android.content.Context;
import android.content.Intent;

/**
 * 绑定手机号 for an account without a mobile (the card popup asks for one): the same form as
 * ChangePhoneActivity in bind mode.
 */
public class BindMobileActivity extends ChangePhoneActivity {

    /**
     * type: the SMS code type the mobile is bound with (the card popup passes 1).
     */
    public static Intent newIntent(Context context, int type) {
        return new Intent(context, BindMobileActivity.class)
                .putExtra("change", false)
                .putExtra("code_type", type);
    }
}
