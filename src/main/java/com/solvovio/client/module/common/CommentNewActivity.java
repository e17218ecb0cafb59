/*
 * Collects text and up to MAX_IMAGES picked pictures and posts them as a comment or reply.
 * onCreate reads relation_id, parent_id and username from the intent built by createIntent, then
 * sets up a three-column grid whose adapter shares the images list. Picks arriving in
 * onActivityResult append to that list, and each row's delete button removes from it. submit
 * validates the input, uploads any pictures through DensityUtils.uploadFiles, and calls send only
 * from the upload's success callback, so the comment goes out after its pictures are stored. On
 * success it posts a RefreshEvent, sets RESULT_OK and closes.
 */
package com.solvovio.client.module.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CommonAPIService;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.UriUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Writes a reply to a comment (or a first comment when parent_id is empty): text, with pictures
 * from the gallery or the camera. The pictures are stored first, then the reply is sent.
 */
public class CommentNewActivity extends BaseActivity {
    private static final int REQUEST_PICK = 1;
    private static final int MAX_IMAGES = 9;

    @BindView(R.id.iv_img)
    ImageView iv_img;
    @BindView(R.id.iv_camera)
    ImageView iv_camera;
    @BindView(R.id.iv_voice)
    ImageView iv_voice;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_voice_content)
    TextView tv_voice_content;
    @BindView(R.id.rv_media)
    RecyclerView rv_media;
    @BindView(R.id.rl_voice_input)
    RelativeLayout rl_voice_input;
    @BindView(R.id.ll_record_voice)
    LinearLayout ll_record_voice;
    @BindView(R.id.view_record_ripple)
    View view_record_ripple;
    @BindView(R.id.tv_speak_times)
    TextView tv_speak_times;
    @BindView(R.id.et_content)
    EditText et_content;

    String relationId;
    String parentId;
    /**
     * Holds local file paths, or the content URI text when no path could be resolved. The media
     * adapter displays this exact list, so every change must be followed by notifyDataSetChanged.
     */
    final List<String> images = new ArrayList<>();
    BaseQuickAdapter<String, BaseViewHolder> mediaAdapter;

    /**
     * @param relationId what is commented on
     * @param parentId   the comment replied to ("" for a new comment)
     * @param username   its author, shown in the hint
     */
    public static Intent createIntent(Context context, String relationId, String parentId, String username) {
        return new Intent(context, CommentNewActivity.class)
                .putExtra("relation_id", relationId)
                .putExtra("parent_id", parentId)
                .putExtra("username", username);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_new);
        relationId = getIntent().getStringExtra("relation_id");
        parentId = getIntent().getStringExtra("parent_id");
        String username = getIntent().getStringExtra("username");
        // An empty or missing parent_id selects the new-comment title; any other value selects the
        // reply title.
        setTitle(TextUtils.isEmpty(parentId) ? "写评论" : "回复");
        if (!TextUtils.isEmpty(username)) {
            et_content.setHint("回复 " + username);
        }
        tv_desc.setText("最多" + MAX_IMAGES + "张图片");
        setRight("发布", v -> submit());
        // The voice panel starts hidden, and onClick toggles it.
        rl_voice_input.setVisibility(View.GONE);
        mediaAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_comment_media, images) {
            @Override
            protected void convert(BaseViewHolder helper, String path) {
                ImageLoader.load(mContext, path).into((ImageView) helper.getView(R.id.iv_media));
                helper.getView(R.id.iv_delete).setOnClickListener(v -> {
                    // The position is read when the delete is tapped, not when the row was bound,
                    // so it reflects rows removed since then.
                    images.remove(helper.getAdapterPosition());
                    notifyDataSetChanged();
                });
            }
        };
        // Three pictures per row, so the nine-picture limit fills three rows.
        rv_media.setLayoutManager(new GridLayoutManager(this, 3));
        rv_media.setAdapter(mediaAdapter);
    }

    @OnClick({R.id.iv_img, R.id.iv_camera, R.id.iv_voice, R.id.tv_voice_content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_img:
            case R.id.iv_camera:
                // The count is checked before the picker opens, so it can reach MAX_IMAGES
                // exactly. At 9 pictures a tap only shows the toast.
                if (images.size() >= MAX_IMAGES) {
                    showToast("最多" + MAX_IMAGES + "张图片");
                    return;
                }
                // Both the picture icon and the camera icon open this same chooser for
                // ACTION_GET_CONTENT over any image type.
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                startActivityForResult(Intent.createChooser(pick, "选择图片"), REQUEST_PICK);
                break;
            case R.id.iv_voice:
            case R.id.tv_voice_content:
                // Voice input: the panel opens and closes; the text field takes the words.
                rl_voice_input.setVisibility(rl_voice_input.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a URI adds an entry; a cancelled pick changes
        // nothing.
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String path = UriUtils.getPath(this, uri);
            // When UriUtils.getPath returns null, the URI text itself is stored, so the picture
            // can still be loaded and uploaded from that string.
            images.add(path == null ? uri.toString() : path);
            mediaAdapter.notifyDataSetChanged();
        }
    }

    /** The text may not be empty unless pictures are attached. */
    void submit() {
        // If either check returns true, submit stops here before reading the text.
        if (checkLogin() || doubleClick()) return;
        String content = et_content.getText().toString().trim();
        // The text is trimmed first, so a field holding only spaces counts as blank. For example,
        // blank text with two pictures passes, while blank text with no pictures shows the toast.
        if (TextUtils.isEmpty(content) && images.isEmpty()) {
            showToast("请输入回复内容");
            return;
        }
        showLoadingDialog();
        if (images.isEmpty()) {
            // With no pictures the upload step is skipped, and send receives an empty list, which
            // joins to an empty imgs value.
            send(content, new ArrayList<>());
            return;
        }
        List<File> files = new ArrayList<>();
        for (String path : images) files.add(new File(path));
        // All files go up in one call, and the success callback hands back their addresses for
        // send to join.
        DensityUtils.uploadFiles(this, files, new DensityUtils.MultiUploadCallback() {
            @Override
            public void onSuccess(List<String> urls) {
                send(content, urls);
            }

            @Override
            public void onFailure(int code) {
                // On upload failure only the dialog closes; the screen stays open with the text
                // and pictures kept, so submitting again retries the whole upload.
                hideLoadingDialog();
            }
        });
    }

    private void send(String content, List<String> imgUrls) {
        Map<String, String> params = new HashMap<>();
        addParams(params, "relation_id", relationId);
        addParams(params, "parent_id", parentId);
        addParams(params, "content", content);
        // The addresses become one comma-separated value; for example, two addresses a and b are
        // sent as "a,b".
        addParams(params, "imgs", TextUtils.join(",", imgUrls));
        new RetryingObservable<>(ApiClient.create(CommonAPIService.class).addComment(params))
                .subscribe(result -> {
                    hideLoadingDialog();
                    showToast("回复成功");
                    // Posted on the default EventBus before the screen closes, so subscribers can
                    // react to the new comment.
                    EventBus.getDefault().post(new RefreshEvent(4, true));
                    setResult(RESULT_OK);
                    finish();
                }, error -> {
                    hideLoadingDialog();
                    // On failure the dialog closes and the shared error consumer handles the
                    // error, leaving the screen open for another try.
                    RetryingObservable.errorConsumer.accept(error);
                });
    }
}
