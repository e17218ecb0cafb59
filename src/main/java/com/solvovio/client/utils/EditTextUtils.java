package com.solvovio.client.utils;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.widget.EditText;

import java.util.Arrays;

/**
 * Input rules for edit boxes.
 */
public class EditTextUtils {

    /** Digits after the point in a money amount. */
    private static final int MONEY_DECIMALS = 2;

    /**
     * Makes {@code editText} take an amount of money: digits with at most one point and two
     * digits after it. A leading point is read as "0.". Edits that would break the rule are
     * dropped; filters the box already has are kept.
     */
    public static void setupMoneyInput(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        InputFilter[] present = editText.getFilters();
        InputFilter[] filters = Arrays.copyOf(present, present.length + 1);
        filters[present.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String inserted = source.subSequence(start, end).toString();
                String result = dest.subSequence(0, dstart) + inserted + dest.subSequence(dend, dest.length());
                if (result.isEmpty()) {
                    return null;
                }
                if (!result.matches("\\d*(\\.\\d{0," + MONEY_DECIMALS + "})?")) {
                    return "";
                }
                if (result.startsWith(".") && dstart == 0 && inserted.startsWith(".")) {
                    return "0" + inserted;
                }
                return null;
            }
        };
        editText.setFilters(filters);
    }
}
