/*
 * Full-screen image viewer that the user swipes through. Every builder ends with an Intent holding
 * a String[] under "path" and, for most builders, an int under "position". onCreate reads these,
 * fills a ViewPager with one PhotoView per path loaded through Picasso, opens at the given
 * position, and keeps an "n/total" counter in step with the visible page. Tapping a photo or the
 * close icon finishes the activity.
 */
package com.solvovio.client.module.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.view.ViewPagerFixed;
import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PhotoViewActivity extends AppCompatActivity {

    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.content_view)
    ViewPagerFixed contentView;
    String[] paths;

    public static Intent createIntent(Context context, List<String> path, int index) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        // The list is copied to an array because onCreate reads the paths with
        // getStringArrayExtra.
        intent.putExtra("path", path.toArray(new String[path.size()]));
        intent.putExtra("position", index);
        return intent;
    }

    public static Intent newIntent(Context context, List<String> path, int index) {
        return createIntent(context, path, index);
    }

    /**
     * photosJson: a JSON array of photos, each a picture address or an object holding one (url,
     * img, photo or path); the rest of an artist's album (artistId, total, type) is not paged in.
     */
    public static Intent newIntent(Context context, String photosJson, int index, Object artistId, Object total, int type) {
        // Elements are collected in order, and any element without a usable string is skipped,
        // which moves later photos to lower indices. For example, ["a.jpg", {"img":"b.jpg"},
        // {"x":1}] gives ["a.jpg", "b.jpg"]. Text that is not a JSON array makes getAsJsonArray
        // throw.
        List<String> paths = new java.util.ArrayList<>();
        com.google.gson.JsonArray array = new com.google.gson.JsonParser().parse(photosJson).getAsJsonArray();
        for (com.google.gson.JsonElement e : array) {
            if (e.isJsonPrimitive()) {
                paths.add(e.getAsString());
            } else if (e.isJsonObject()) {
                // Keys are tried in this order and only the first one whose value is a primitive
                // is taken, so an object with both "url" and "img" yields its "url".
                for (String key : new String[]{"url", "img", "photo", "path", "photo_url", "img_url"}) {
                    if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).isJsonPrimitive()) {
                        paths.add(e.getAsJsonObject().get(key).getAsString());
                        break;
                    }
                }
            }
        }
        // String.valueOf turns a null artistId into "null".
        return createIntent(context, paths, index).putExtra("artist_id", String.valueOf(artistId)).putExtra("type", type);
    }

    public static Intent newAlbumIntent(Context context, String photosJson, int index, Object artistId, Object total, int type) {
        return newIntent(context, photosJson, index, artistId, total, type);
    }

    public static Intent createIntent(Context context, List<String> path) {
        return createIntent(context, path, 0);
    }

    public static Intent createIntent(Context context, String[] path, int index) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("position", index);
        return intent;
    }

    public static Intent createIntent(Context context, String[] path) {
        return createIntent(context, path, 0);
    }

    public static Intent createIntent(Context context, String path) {
        Intent intent = new Intent(context, PhotoViewActivity.class);
        // No position extra is written, so onCreate opens at page 0.
        intent.putExtra("path", new String[]{path});
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        // This class does not extend BaseActivity, so it binds its own views here. The call must
        // come after setContentView.
        ButterKnife.bind(this);
        paths = getIntent().getStringArrayExtra("path");
        // An empty array returns before the adapter is set, leaving an empty pager and the counter
        // from the layout.
        if (paths.length == 0)
            return;
        // The counter is filled here because the page listener is added only after setCurrentItem,
        // so it is not called for the first page.
        updatePageInfo(getIntent().getIntExtra("position", 0));
        contentView.setAdapter(new ImageAdapter());
        contentView.setCurrentItem(getIntent().getIntExtra("position", 0));
        contentView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updatePageInfo(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
        }
    }


    private void updatePageInfo(int position) {
        // Turns the 0-based page into a 1-based number. For example, page 2 of 5 paths shows
        // "3/5".
        position=position+1;
        tvInfo.setText(Html.fromHtml("<font color=\"#02ba9e\">" + position + "</font><font color=\"#666666\">/" + paths.length + "</font>")
        );
        tvInfo.setText(position + "/" + paths.length);
    }

    /**
     * Builds pages on demand from the paths array, and the ViewPager adds and removes them as the
     * user swipes.
     */
    public class ImageAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return createPage(container, position);
        }

        @Override
        public int getCount() {
            return paths.length;
        }

        public View createPage(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            Picasso.with(container.getContext()).load(paths[position]).into(photoView);
            photoView.setOnClickListener(this::onPhotoTapped);
            // The PhotoView itself is added to the container and returned as the page's key. This
            // is why isViewFromObject compares by identity and destroyItem can cast the key back
            // to a View to remove it.
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        private void onPhotoTapped(View view) {
            finish();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
