// Stand-in for AREditor's ARE_ToolItem_Image: picks a picture with the system picker and inserts it at
// the cursor (ImageSpan whose source is the picture's uri, so the HTML holds an img tag).
package com.chinalwb.are.styles.toolitems;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.chinalwb.are.AREditText;

import java.io.IOException;
import java.io.InputStream;

public class ARE_ToolItem_Image extends ARE_ToolItem_Abstract {
    private static final int REQUEST_CODE_PICK_IMAGE = 0x4152;

    @Override
    protected CharSequence getLabel() {
        return "图片";
    }

    @Override
    protected void onClick(AREditText editText) {
        Context context = editText.getContext();
        if (!(context instanceof Activity)) return;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AREditText editText = getEditText();
        if (requestCode != REQUEST_CODE_PICK_IMAGE || resultCode != Activity.RESULT_OK || data == null
                || data.getData() == null || editText == null) return;
        Uri uri = data.getData();
        Bitmap bitmap;
        try (InputStream in = editText.getContext().getContentResolver().openInputStream(uri)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return;
        }
        if (bitmap == null) return;
        BitmapDrawable drawable = new BitmapDrawable(editText.getResources(), bitmap);
        int maxWidth = Math.max(1, editText.getWidth() - editText.getPaddingLeft() - editText.getPaddingRight());
        int width = Math.min(bitmap.getWidth(), maxWidth);
        drawable.setBounds(0, 0, width, bitmap.getHeight() * width / Math.max(1, bitmap.getWidth()));
        int at = Math.max(0, editText.getSelectionEnd());
        Editable text = editText.getEditableText();
        text.insert(at, "\uFFFC");
        text.setSpan(new ImageSpan(drawable, uri.toString()), at, at + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
