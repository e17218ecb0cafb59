/*
 * Lets the user edit a circle's name, slogan and avatar. onCreate decodes the detail that
 * newIntent passed as JSON, fills the form through showCoterieInfo, and wires the right-hand title
 * button to saveCoterie. saveCoterie sends the trimmed text plus the current avatarUrl to
 * updateCoterie and closes the screen when the call succeeds. Tapping the avatar row picks a photo
 * and uploads it, and a successful upload replaces avatarUrl, so a later save sends the new value.
 */
package com.solvovio.client.module.find.fxcircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CommentBean;
import com.solvovio.client.bean.CoterieDetail;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.apiv2.FxCircleAPIService;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.utils.PhotoUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;

public class CircleInfoActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_slogan)
    EditText et_slogan;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;

    /**
     * Decoded once in onCreate from the "coterieDetail" extra; showCoterieInfo reads its coterie
     * member.
     */
    CoterieDetail coterieDetail;
    String title;
    String slogan;
    /**
     * Starts as the circle's stored avatar and is overwritten by each successful upload;
     * saveCoterie sends whatever it holds at that moment.
     */
    String avatarUrl;

    /**
     * onCreate reads both extras back under these same keys. coterieDetail must be JSON that Gson
     * can map onto CoterieDetail.
     */
    public static Intent newIntent(Context context, String coterieDetail, String coterie_id) {
        return new Intent(context, CircleInfoActivity.class).putExtra("coterieDetail", coterieDetail)
                .putExtra("coterie_id", coterie_id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_info);
        // Gson returns null for a missing extra, and showCoterieInfo then dereferences
        // coterieDetail, so callers must pass the detail.
        coterieDetail = new Gson().fromJson(getIntent().getStringExtra("coterieDetail"), new TypeToken<CoterieDetail>() {
        }.getType());
        String coterie_id = getIntent().getStringExtra("coterie_id");
        setTitle("圈资料");
        // The id is captured by the lambda rather than stored in a field, and each tap of the save
        // button reuses it.
        setRight("保存", view -> saveCoterie(coterie_id, view));
        showCoterieInfo();
    }

    /**
     * title and slogan are re-read from the fields when the user saves, so edits made after
     * showCoterieInfo are what gets sent. Trimming means a name typed as "  A " is sent as "A".
     */
    private void saveCoterie(String coterie_id, View view) {
        title = et_name.getText().toString().trim();
        slogan = et_slogan.getText().toString().trim();
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).updateCoterie(coterie_id, avatarUrl, title, slogan, "")).subscribe(this::onSaveSuccess);
    }

    /**
     * Only a successful reply closes the screen; its content is not inspected.
     */
    private void onSaveSuccess(CommentBean commentBean) throws Exception {
        finish();
    }

    /**
     * Copies the stored values into the fields, so a save without edits resends the same title,
     * slogan and avatar. title and slogan must be non-null because their lengths are used to put
     * the cursor at the end of each field.
     */
    private void showCoterieInfo() {
        avatarUrl = coterieDetail.coterie.avatar;
        title = coterieDetail.coterie.title;
        slogan = coterieDetail.coterie.slogan;

        et_name.setText(title);
        et_name.setSelection(title.length());
        et_slogan.setText(slogan);
        et_slogan.setSelection(slogan.length());
        ImageLoader.load(mContext, avatarUrl).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3.0F))).into(iv_avatar);
    }

    @OnClick({R.id.ll_avatar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_avatar:
                // A new picker is created on each tap. The field keeps it so that onActivityResult
                // can forward the picker's result to it.
                photoUtils = new PhotoUtils(mContext);
                photoUtils.setCallback(new PhotoUtils.PhotoCallback() {
                    @Override
                    public void onPhotoSelected(String path) {
                        File file = new File(path);
                        // Upload the picked image, then show it and keep its path as the new avatar
                        DensityUtils.uploadFile(mContext, file, new DensityUtils.UploadCallback() {
                            @Override
                            public void onFailure(int code) {
                            }

                            @Override
                            public void onSuccess(String url, String code) {
                                // The second callback value is what saveCoterie later sends as the
                                // avatar, while the preview loads url + code joined into one
                                // address.
                                avatarUrl = code;
                                ImageLoader.load(mContext, url + code).transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3.0F))).into(iv_avatar);

                            }
                        });
                    }

                    @Override
                    public void onLoading(boolean loading) {
                    }
                });
                photoUtils.selectPhoto();
                break;
        }
    }

    PhotoUtils photoUtils;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the picker from the latest avatar tap, if there was one. photoUtils
        // is assigned only by that tap.
        if (photoUtils != null) {
            photoUtils.onActivityResult(requestCode, resultCode, data);
        }
    }
}
