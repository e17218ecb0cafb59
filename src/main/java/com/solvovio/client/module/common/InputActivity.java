/*
 * Shows a single text field and returns its text to the activity that launched it. The launcher
 * builds the Intent with a createIntent overload, passing a title, optional starting text and an
 * int mode. onCreate reads those extras, fills the field and limits what can be typed. The done
 * and cancel buttons each finish with RESULT_OK and put a string under CONTENT_EXTRA. Done sends
 * the trimmed field text and cancel sends back the starting text.
 */
package com.solvovio.client.module.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;

public class InputActivity extends BaseActivity {
    @BindView(R.id.et_input)
    EditText et_input;
    /**
     * Holds the starting text so cancel can return it unchanged. It is null when the Intent had no
     * "content" extra.
     */
    String initialText;
    /**
     * Used as the key both for the starting text coming in and for the result going out, because
     * createIntent writes the same "content" key.
     */
    public final static String CONTENT_EXTRA="content";
    public final static int DATE_STAMP = 20170721;
    /**
     * Values of the "requestCode" extra that onCreate checks to choose digits-only input or phone
     * input. Any other value, including the default 0, keeps the input type from the layout.
     */
    private static final int MODE_NUMBER = 1005;
    private static final int MODE_PHONE = 3;

    public static Intent createIntent(Context context, String title) {
        return new Intent(context, InputActivity.class).putExtra("title", title);
    }
    public static Intent createIntent(Context context, String title,String initText) {
        return new Intent(context, InputActivity.class).putExtra("title", title).putExtra("content",initText);
    }
    //requestCode用于描述输入模式
    public static Intent createIntent(Context context, String title,String initText,int requestCode){
        // The mode is stored only as an extra. The code a caller passes to startActivityForResult
        // is separate from it.
        return new Intent(context, InputActivity.class).putExtra("title", title).putExtra("content",initText).putExtra("requestCode",requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input);
        setTitle(getIntent().getStringExtra("title"));
        initialText=getIntent().getStringExtra("content");
        int requestCode = getIntent().getIntExtra("requestCode", 0);
        // A null or empty starting text leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(initialText))
            et_input.setText(initialText);
        if(requestCode==MODE_NUMBER){
            //设置仅允许输入数字
            et_input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (requestCode==MODE_PHONE){
            limitPhoneInput();
        }

        // Runs after the field is filled, so the caret sits after the last character. With no text
        // it sits at position 0.
        et_input.setSelection(et_input.getText().toString().length());
        setRightText(getString(R.string.done));
        setLeftText(getString(R.string.cancel));
    }
    //限制输入框输入电话号码
    private void limitPhoneInput(){
        et_input.setInputType(InputType.TYPE_CLASS_PHONE);
        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The field is cleared whenever it holds exactly one character other than "1", so
                // typed numbers must begin with 1. For example, typing "5" into an empty field
                // clears it, while "1" stays. The setText("") call fires this watcher again with
                // length 0, which does not match the test, so it does not loop.
                if (s.toString().length()==1 && !s.toString().equals("1"))
                    et_input.setText("");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }




    @OnClick({R.id.btn_right, R.id.btn_left})
    public void onClick(View view) {
        // Returns early when BaseActivity's doubleClick reports a repeated tap, so the result is
        // not set twice.
        if (doubleClick())
            return;
        switch (view.getId()) {
            case R.id.btn_left:
                // Cancel also reports RESULT_OK, with the starting text, so the caller receives
                // its original value back instead of RESULT_CANCELED.
                Intent result = new Intent();
                result.putExtra(CONTENT_EXTRA, initialText);
                setResult(RESULT_OK, result);
                finish();
                break;
            case R.id.btn_right:
                Intent intent = new Intent();
                // The text is trimmed, so input made only of spaces is returned as "".
                intent.putExtra(CONTENT_EXTRA, et_input.getText().toString().trim());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
