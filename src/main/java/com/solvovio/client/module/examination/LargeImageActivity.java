/*
 * Shows one image from a URL in a zoomable large-image view, caching it as a file under an "fxyy"
 * folder in external storage. onCreate derives the file name from the URL; if that file already
 * exists it is decoded from disk, otherwise loadImage downloads it with Picasso, saves it, and
 * then shows the saved file.
 */
package com.solvovio.client.module.examination;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;

import butterknife.BindView;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.utils.FileSizeFormatter;
import com.shizhefei.view.largeimage.LargeImageView;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;

public class LargeImageActivity extends BaseActivity {

    @BindView(R.id.imageView)
    LargeImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_largeimage);
        String url=getIntent().getStringExtra("url");
        String file=url.substring(url.lastIndexOf("/"), url.length());
        final File dic = new File(Environment.getExternalStorageDirectory(), "fxyy");
        if(!dic.exists()){
            // mkdir creates only this one folder level, and its result is not checked.
            dic.mkdir();
        }
        // URLs that end in the same last segment map to the same cached file.
        final File f = new File(dic, file);
          if (f.exists()) {
            imageView.setImage(new FileBitmapDecoderFactory(f));
        } else {
            loadImage(url,f);
          }
    }

    public static Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, LargeImageActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    private void loadImage(String url, final File file) {
        Picasso.with(this).load(url).placeholder(R.drawable.b_banner).error(R.drawable.b_banner).into(new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                // The bitmap is written to disk first and then shown through a file decoder, so
                // later opens of the same URL take the cached branch.
                FileSizeFormatter.saveBitmap(bitmap, file.getAbsolutePath());
                imageView.setImage(new FileBitmapDecoderFactory(file));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                // Both the failure image and the placeholder are the b_banner drawable set on the
                // request.
                imageView.setImage(errorDrawable);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                imageView.setImage(placeHolderDrawable);
            }
        });
    }
}
