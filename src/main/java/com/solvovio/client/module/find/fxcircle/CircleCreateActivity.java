/*
 * Collects a name, a slogan and an optional avatar for a new circle and sends them to the server.
 * Picking an avatar goes through PhotoUtils, which needs onActivityResult forwarded to it. The
 * chosen file is then uploaded, and the resulting URL is kept in avatarUrl for submit. Submit
 * checks both text fields and sends the request. On success it posts RefreshEvent 39, which
 * CircleFragment listens for, and then closes the screen.
 */
package com.solvovio.client.module.find.fxcircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.CommentBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.FxCircleAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.PhotoUtils;
import com.solvovio.client.utils.transform.RoundedCornersTransform;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建圈子: name, slogan and avatar of a new circle. The application goes to the server; the
 * list of my circles (RefreshEvent 39) reloads when it is sent.
 */
public class CircleCreateActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_slogan)
    EditText et_slogan;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;

    /**
     * Holds the uploaded avatar URL. Submit sends whatever it holds, including the initial value
     * when no upload has finished.
     */
    String avatarUrl = "";
    /**
     * Kept as a field because the picked photo arrives later through onActivityResult, which must
     * reach this same instance.
     */
    PhotoUtils photoUtils;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, CircleCreateActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_create);
        setTitle("创建圈子");
        setNoRight();
    }

    @OnClick({R.id.ll_avatar, R.id.bt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_avatar:
                pickAvatar();
                break;
            case R.id.bt_submit:
                // Only submit goes through doubleClick, and a true result drops the tap; the
                // avatar row has no such check.
                if (doubleClick()) {
                    return;
                }
                submit();
                break;
        }
    }

    private void pickAvatar() {
        // A new PhotoUtils is made for each pick and replaces the previous one, so only the latest
        // pick receives results.
        photoUtils = new PhotoUtils(mContext);
        photoUtils.setCallback(new PhotoUtils.PhotoCallback() {
            @Override
            public void onPhotoSelected(String path) {
                DensityUtils.uploadFile(mContext, new File(path), new DensityUtils.UploadCallback() {
                    @Override
                    public void onSuccess(String url, String key) {
                        // The stored URL is url and key joined with nothing between them; the
                        // preview shows that address with 3 dp rounded corners.
                        avatarUrl = url + key;
                        ImageLoader.load(mContext, avatarUrl)
                                .transform(new RoundedCornersTransform(DensityUtils.dp2px(mContext, 3.0F)))
                                .into(iv_avatar);
                    }
                });
            }

            @Override
            public void onLoading(boolean loading) {
            }
        });
        photoUtils.selectPhoto();
    }

    private void submit() {
        // Both fields are trimmed, so input made only of spaces counts as empty and is refused;
        // the name is checked before the slogan.
        String title = et_name.getText().toString().trim();
        String slogan = et_slogan.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入圈子名称");
            return;
        }
        if (TextUtils.isEmpty(slogan)) {
            showToast("请输入圈子口号");
            return;
        }
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).createCoterie(title, slogan, avatarUrl))
                .subscribe(this::onCreated);
    }

    private void onCreated(CommentBean bean) throws Exception {
        showToast("申请已提交，请等待审核");
        // Posted before finish, so the circles list reloads as this screen closes.
        EventBus.getDefault().post(new RefreshEvent(39, true));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Null until the avatar row is tapped, so results that arrive before that go only to the
        // base class.
        if (photoUtils != null) {
            photoUtils.onActivityResult(requestCode, resultCode, data);
        }
    }
}
