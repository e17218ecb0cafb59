/*
 * Form for creating or editing a record listing: text fields, a time range, a place picked on a
 * map and a capped number of uploaded images are sent as one create or modify request. When the
 * launching intent carries a record as JSON under "data", onCreate fills the form and image tiles
 * from it, and submit calls modify with its id; otherwise submit calls create. Images are uploaded
 * one at a time as soon as they are picked. Only the URLs collected in imagePaths are sent with
 * the form, joined by joinImagePaths. The address arrives from a map screen through
 * onActivityResult, which also forwards every result to the photo helper.
 */
package com.solvovio.client.module.record.teacher;

import butterknife.ButterKnife;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.search.core.PoiInfo;
import com.bigkoo.pickerview.TimeRangePickerView;
import com.solvovio.client.R;
import com.solvovio.client.bean.RecordBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.api.RecordAPIService;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.utils.PhotoUtils;
import com.solvovio.client.utils.DensityUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.android.schedulers.AndroidSchedulers;

public class PostRecordActivity extends BaseActivity {

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.btn_add)
    ImageView btnAdd;
    @BindView(R.id.flexbox)
    FlexboxLayout flexbox;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.content_view)
    LinearLayout contentView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.btn_address)
    TextView btnAddress;
    @BindView(R.id.et_address)
    EditText etAddress;

    /**
     * Record being edited, or null when creating; whether it is null decides between create and
     * modify on submit.
     */
    RecordBean record;

    /**
     * Packs the record as JSON under the "data" extra that onCreate reads back; passing a record
     * here opens the screen in edit mode.
     */
    public static Intent createIntent(Context context, RecordBean record) {
        Intent intent = new Intent(context, PostRecordActivity.class);
        intent.putExtra("data", new Gson().toJson(record));
        return intent;
    }

    /**
     * Image URLs in the order they are submitted. Each uploaded image's tile holds its URL as its
     * tag, which deleting the tile removes from this list.
     */
    List<String> imagePaths = new ArrayList<>();

    PhotoUtils photoUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_record);
        ButterKnife.bind(this);
        // Title used when creating; it is replaced below when an existing record arrives.
        setTitle("发布新的录音棚");
        String json = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(json)) {
            setTitle("编辑录音棚");
            record = new Gson().fromJson(json, RecordBean.class);
            etTitle.setText(record.getTitle());
            etContent.setText(record.getServices());
            // Server times may carry seconds, so "09:00:00" becomes "09:00". The end time is cut
            // the same way based only on the start time's length, so it must also hold at least
            // five characters.
            if (record.getStart_time().length() > 5) {
                record.setStart_time(record.getStart_time().substring(0, 5));
                record.setEnd_time(record.getEnd_time().substring(0, 5));
            }

            // Builds the "start-end" text that submit later splits on "-", for example
            // "09:00-18:00".
            tvTime.setText(record.getStart_time() + "-" + record.getEnd_time());
            etPhone.setText(record.getMobile());
            etMoney.setText(record.getPrice());
            etAddress.setText(record.getAddress());
            etInfo.setText(record.getIntro());
            // Rebuilds one tile per existing image URL. These are already URLs, not local files,
            // so each goes straight into imagePaths and becomes its tile's tag, the same state a
            // finished upload leaves.
            for (String url : record.getImages()) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_flex_img, flexbox, false);
                ImageView del = (ImageView) view.findViewById(R.id.btn_del);
                ImageView iconView = (ImageView) view.findViewById(R.id.iv_icon);
                del.setOnClickListener(v -> removeImage(view, v));
                Picasso.with(activity).load(url).fit().centerCrop().transform(new RoundedCornersTransform()).into(iconView);
                // Inserts before the flexbox's last child, so that child stays at the end. Once
                // the flexbox holds more than three children, the add button is hidden; for
                // example, one starting child plus three tiles gives four.
                flexbox.addView(view, flexbox.getChildCount() - 1);
                if (flexbox.getChildCount() > 3) {
                    btnAdd.setVisibility(View.GONE);
                }
                view.setTag(url);
                imagePaths.add(url);
            }
        }

        // Any scroll dismisses the soft keyboard.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                DensityUtils.hideKeyboard(PostRecordActivity.this.activity);
            }
        });
    }

    /**
     * Removes the path stored in the tile's tag, then the tile itself. The add button reappears
     * since there is room again.
     */
    void removeImage(View view, View v) {
        // List.remove(Object) drops the first equal entry. A tile whose upload has not returned
        // yet has no tag, so deleting it removes nothing from the list.
        imagePaths.remove(view.getTag());
        flexbox.removeView(view);
        btnAdd.setVisibility(View.VISIBLE);
    }

    /**
     * Flattens the list's toString into a "|"-separated string: ["a", "b"] prints as "[a, b]",
     * loses its brackets, and ", " becomes "|", giving "a|b". An empty list gives "".
     */
    private String joinImagePaths() {
        return imagePaths.toString().replace("[", "").replace("]", "").replaceAll(", ", "|");
    }

    /**
     * Built lazily on the first add click; its callback both shows each picked photo and uploads
     * it.
     */
    private void initPhotoUtils() {
        photoUtils = new PhotoUtils(activity);
        photoUtils.setCallback(new PhotoUtils.PhotoCallback() {
            @Override
            public void onPhotoSelected(String path) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_flex_img, flexbox, false);
                ImageView del = (ImageView) view.findViewById(R.id.btn_del);
                ImageView iconView = (ImageView) view.findViewById(R.id.iv_icon);
                del.setOnClickListener(v -> removeImage(view, v));
                // The tile appears right away with the local file while the upload runs; its tag
                // stays unset until the server answers.
                flexbox.addView(view, flexbox.getChildCount() - 1);
                if (flexbox.getChildCount() > 3) {
                    btnAdd.setVisibility(View.GONE);
                }

                File file = new File(path);
                Picasso.with(activity).load(Uri.fromFile(file)).fit().centerCrop().transform(new RoundedCornersTransform()).into(iconView);

                // Sends the file as multipart part "file" on an IO thread. The result is handled
                // on the main thread, where the flexbox and imagePaths are touched.
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                ApiClient.create(TeacherAPIService.class).upload(body).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> onUploadSuccess(view, data), e -> onUploadError(view, e));
            }

            // Tiles created in this callback are wired to this copy rather than the activity's
            // method, and it behaves the same.
            void removeImage(View view, View v) {
                imagePaths.remove(view.getTag());
                flexbox.removeView(view);
                btnAdd.setVisibility(View.VISIBLE);
            }

            // A code of 0 counts as success, and the returned string is taken as the image URL.
            // The URL is recorded only if the tile is still in the flexbox, so a tile deleted
            // mid-upload leaves no entry in imagePaths.
            void onUploadSuccess(View view, ResultData<String> data) {
                if (data != null && data.getCode() == 0) {
                    if (flexbox.indexOfChild(view) >= 0) {
                        view.setTag(data.getData());
                        imagePaths.add(data.getData());
                    }
                    hideLoading();
                    Toast.makeText(activity, "图片上传成功", Toast.LENGTH_SHORT).show();
                } else {
                    // Any other code drops the tile and shows the add button again, the same as a
                    // network error below.
                    flexbox.removeView(view);
                    btnAdd.setVisibility(View.VISIBLE);
                    hideLoading();
                    Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
                }
            }

            void onUploadError(View view, Throwable e) {
                flexbox.removeView(view);
                btnAdd.setVisibility(View.VISIBLE);
                hideLoading();
                Toast.makeText(activity, "图片上传失败", Toast.LENGTH_SHORT).show();
            }

            // Shows the loading indicator; the upload result handlers above hide it again.
            @Override
            public void onLoading(boolean loading) {
                showLoading();
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.btn_address, R.id.btn_add, R.id.tv_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Checks run in order and stop at the first failure: intro under 150 characters,
                // then no time range, then no picked place. selectedPoi is only set by
                // onActivityResult, so even when editing, a place must be chosen in this session
                // before anything is sent.
                if (etInfo.getText().toString().length() < 150) {
                    Toast.makeText(activity, "简介需150字以上", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(tvTime.getText().toString())) {
                    Toast.makeText(activity, "请选择时间", Toast.LENGTH_SHORT).show();
                } else if (selectedPoi == null) {
                    Toast.makeText(activity, "请选择地址", Toast.LENGTH_SHORT).show();
                } else if (record == null) {
                    // Start and end come from splitting the time text on "-", so "09:00-18:00"
                    // sends "09:00" and "18:00". The coordinates are sent as strings taken from
                    // the picked place.
                    new ApiRequest<>(ApiClient.create(RecordAPIService.class).create(
                            etTitle.getText().toString()
                            , etContent.getText().toString()
                            , tvTime.getText().toString().split("-")[0]
                            , tvTime.getText().toString().split("-")[1]
                            , etPhone.getText().toString()
                            , etMoney.getText().toString()
                            , "" + selectedPoi.location.longitude
                            , "" + selectedPoi.location.latitude
                            , etAddress.getText().toString()
                            , etInfo.getText().toString()
                            , joinImagePaths()
                    )).subscribe(this::openFinishActivity);
                } else {
                    // Sends the same fields as create plus the existing record's id; on success a
                    // tip is shown and the screen closes.
                    new ApiRequest<>(ApiClient.create(RecordAPIService.class).modify(
                            record.getId()
                            , etTitle.getText().toString()
                            , etContent.getText().toString()
                            , tvTime.getText().toString().split("-")[0]
                            , tvTime.getText().toString().split("-")[1]
                            , etPhone.getText().toString()
                            , etMoney.getText().toString()
                            , "" + selectedPoi.location.longitude
                            , "" + selectedPoi.location.latitude
                            , etAddress.getText().toString()
                            , etInfo.getText().toString()
                            , joinImagePaths()
                    )).subscribe(this::showUpdateSuccess);
                }
                break;
            case R.id.btn_address:
                // Request code 9 is the one onActivityResult matches to read the picked place.
                startActivityForResult(new Intent(activity, SelectMapActivity.class), 9);
                break;
            case R.id.tv_time:
                // The picker is created once and reused; each selection writes straight into the
                // time text that submit checks and splits.
                if (datePicker == null) {
                    datePicker = new TimeRangePickerView(activity);
                    datePicker.setOnTimeRangeSelectListener(this::setTimeText);
                }
                datePicker.show();
                break;
            case R.id.btn_add:
                if (photoUtils == null) {
                    initPhotoUtils();
                }
                photoUtils.selectPhoto();
                break;
        }
    }

    void setTimeText(String text) {
        tvTime.setText(text);
    }

    /**
     * After a create, passes the returned record to the finish screen and closes this one, so
     * going back does not return to the filled form.
     */
    void openFinishActivity(RecordBean data) {
        startActivity(RecordFinishActivity.createIntent(activity, data));
        finish();
    }

    void showUpdateSuccess(RecordBean data) {
        showTips("已经更新了你的录音棚信息", R.drawable.duigou);
        finish();
    }

    /**
     * Place picked on the map screen; it stays null until a result arrives, and while null it
     * blocks submit.
     */
    private PoiInfo selectedPoi;

    TimeRangePickerView datePicker;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded first, whatever the request code, so photo selection results reach the helper
        // once it exists.
        if (photoUtils != null) {
            photoUtils.onActivityResult(requestCode, resultCode, data);
        }
        // The "data" extra is a PoiInfo serialized as JSON, the same shape SearchTextActivity
        // returns. Its name labels the button and its address prefills the editable address field.
        if (requestCode == 9 && resultCode == RESULT_OK && data != null) {
            selectedPoi = new Gson().fromJson(data.getStringExtra("data"), PoiInfo.class);
            btnAddress.setText(selectedPoi.name);
            etAddress.setText(selectedPoi.address);
        }
    }
}
