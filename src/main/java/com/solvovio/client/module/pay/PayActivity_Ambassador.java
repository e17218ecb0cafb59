package com.solvovio.client.module.pay;

import android.content.Context;
import android.content.Intent;

import com.solvovio.client.module.organization_v2.PayActivityNew;

/**
 * Pays the order that makes the user an ambassador. The payment screen itself is PayActivityNew
 * (pay ways of the order, then the chosen way); this entry only names the ambassador order.
 */
public class PayActivity_Ambassador extends PayActivityNew {

    public static Intent newIntent(Context context, String orderNum, int systemId) {
        return new Intent(context, PayActivity_Ambassador.class)
                .putExtra("order_num", orderNum)
                .putExtra("system_id", systemId);
    }
}
