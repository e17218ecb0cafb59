/*
 * Collects a project's title, target amount, end date, shipping options, description and images,
 * then creates or modifies it on the server. An optional JSON extra pre-fills the form and
 * switches submit from create to modify. After either call succeeds, the returned bean replaces
 * financeBean and PayBackActivity opens with request code 0; an OK result from it closes this
 * screen. Images upload one at a time as they are picked. imageUrls must stay aligned with the
 * URL-tagged image views in flexbox, because the delete and upload handlers derive list positions
 * from child positions.
 */
package com.solvovio.client.module.finance.teacher;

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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.solvovio.client.R;
import com.solvovio.client.bean.FinanceBean;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.FinanceAPIService;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.utils.PhotoUtils;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.utils.DensityUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.zcw.togglebutton.ToggleButton;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * The activity field and the helpers isFastClick, showLoading and hideLoading are inherited from
 * BaseActivity.
 */
public class PostFinanceActivity extends BaseActivity {

    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    /**
     * On means an address is needed: addressType becomes 1 and the shipping block rootEms is
     * shown. Off gives 0 and hides that block.
     */
    @BindView(R.id.btn_address)
    ToggleButton btnAddress;

    @BindView(R.id.et_ems_money)
    EditText etEmsMoney;
    @BindView(R.id.tv_ems_time)
    TextView tvEmsTime;
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.btn_add)
    ImageView btnAdd;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.content_view)
    LinearLayout contentView;
    @BindView(R.id.flexbox)
    FlexboxLayout flexbox;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Holds the shipping fee and send date rows, which are shown only while btnAddress is on.
     */
    @BindView(R.id.root_ems)
    LinearLayout rootEms;

    /**
     * Created lazily on the first add click. It also receives forwarded activity results, which is
     * how a picked photo reaches its callback.
     */
    PhotoUtils photoUtils;

    /**
     * Uploaded image URLs in the same order as the image views in flexbox. Delete handlers rely on
     * that order to find a view's list index.
     */
    List<String> imageUrls = new ArrayList<>();

    /**
     * Sent to the server as it is. It is 1 when btnAddress is on and 0 when off; when editing, it
     * starts from the bean's is_address.
     */
    int addressType = 1;
    /**
     * Null means create mode. It is set from the intent extra or from a successful create or
     * modify response, after which the next submit modifies that id.
     */
    FinanceBean financeBean;

    /**
     * Serializes the bean to JSON under "data", which onCreate parses back to pre-fill the form.
     * Starting this activity without the extra opens an empty form in create mode.
     */
    public static Intent createIntent(Context context, FinanceBean financeBean) {
        Intent intent = new Intent(context, PostFinanceActivity.class);
        intent.putExtra("data", new Gson().toJson(financeBean));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_finance);
        ButterKnife.bind(this);

        String json = getIntent().getStringExtra("data");
        // An absent or empty extra leaves financeBean null, so submit creates a new project.
        if (!TextUtils.isEmpty(json)) {
            financeBean = new Gson().fromJson(json, FinanceBean.class);
            etTitle.setText(financeBean.getProject_name());
            etMoney.setText(financeBean.getTarget_amount());
            tvTime.setText(financeBean.getEnd_date());
            addressType = financeBean.getIs_address();
            // Mirrors the stored address flag on the toggle: 1 turns it on, and any other value
            // turns it off.
            if (addressType == 1) {
                btnAddress.setToggleOn(false);
            } else {
                btnAddress.setToggleOff(false);
            }
            tvEmsTime.setText(financeBean.getSend_date());
            etEmsMoney.setText(financeBean.getFreight());
            etInfo.setText(financeBean.getProject_detail());
            // Each existing image gets a view tagged with its URL, and the URL is appended to
            // imageUrls in the same order. This keeps the list and the tagged views lined up from
            // the start.
            for (String url : financeBean.getImages()) {
                View view = LayoutInflater.from(activity).inflate(R.layout.item_flex_img, flexbox, false);
                ImageView btn_del = view.findViewById(R.id.btn_del);
                ImageView iv_icon = view.findViewById(R.id.iv_icon);
                btn_del.setOnClickListener(v -> {
                    // Uses the view's child position directly as its list index. That matches only
                    // while every child before it is a tagged image.
                    imageUrls.remove(flexbox.indexOfChild(view));
                    flexbox.removeView(view);
                    btnAdd.setVisibility(View.VISIBLE);
                });
                Picasso.with(activity).load(url)
                        .fit()
                        .centerCrop()
                        .transform(new RoundedCornersTransform()).into(iv_icon);
                // Inserts before the current last child, so new images stay ahead of whatever sits
                // at the end of the flexbox.
                flexbox.addView(view, flexbox.getChildCount() - 1);
                // The add button is hidden once the flexbox holds more than six children; deleting
                // any image shows it again.
                if (flexbox.getChildCount() > 6) {
                    btnAdd.setVisibility(View.GONE);
                }
                view.setTag(url);
                imageUrls.add(url);
            }
        }

        btnAddress.setOnToggleChanged(on -> {
            addressType = on ? 1 : 0;
            rootEms.setVisibility(on ? View.VISIBLE : View.GONE);
        });

        // Any scroll of the form dismisses the soft keyboard.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> DensityUtils.hideKeyboard(activity));
    }

    @OnClick({R.id.tv_time, R.id.btn_add, R.id.btn_submit, R.id.tv_ems_time})
    public void onClick(View view) {
        // Drops clicks that isFastClick reports as too close to the previous one.
        if (isFastClick()) return;
        switch (view.getId()) {
            case R.id.tv_time: {
                DensityUtils.hideKeyboard(activity);
                // The picker is already shown when createTimePicker returns, so the listener is
                // attached right after. The chosen date is stored as text such as 2030-05-01 and
                // sent to the server in that form.
                createTimePicker(getString(R.string.crowd_funding_25)).setOnTimeSelectListener(date -> {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    tvTime.setText(sdf.format(date));
                });
                break;
            }
            case R.id.tv_ems_time: {
                DensityUtils.hideKeyboard(activity);
                createTimePicker(getString(R.string.crowd_funding_26)).setOnTimeSelectListener(date -> {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    tvEmsTime.setText(sdf.format(date));
                });
                break;
            }
            case R.id.btn_add: {
                // The helper is created on first use and then kept, so later photo results reach
                // the same callback.
                if (photoUtils == null) {
                    openPhotoPicker();
                }
                photoUtils.selectPhoto();
                break;
            }
            case R.id.btn_submit: {
                // Creates when no bean is known and otherwise modifies the same id. Both paths
                // send the visible text fields verbatim, with the images joined by
                // getImageUrlsString.
                if (financeBean == null) {
                    new ApiRequest<FinanceBean>(ApiClient.create(FinanceAPIService.class).createFinance(
                            etTitle.getText().toString(),
                            etMoney.getText().toString(),
                            tvTime.getText().toString(),
                            addressType, etEmsMoney.getText().toString(), tvEmsTime.getText().toString(),
                            etInfo.getText().toString(),
                            getImageUrlsString()
                    )).subscribe(data -> {
                        financeBean = data;
                        // Request code 0 lets onActivityResult close this screen when
                        // PayBackActivity returns RESULT_OK. The boolean passed is false here and
                        // true on the modify path.
                        startActivityForResult(PayBackActivity.createIntent(activity, financeBean.getId(), false), 0);
                    });
                } else {
                    new ApiRequest<FinanceBean>(ApiClient.create(FinanceAPIService.class).modifyFinance(
                            financeBean.getId(),
                            etTitle.getText().toString(),
                            etMoney.getText().toString(),
                            tvTime.getText().toString(),
                            addressType, etEmsMoney.getText().toString(), tvEmsTime.getText().toString(),
                            etInfo.getText().toString(),
                            getImageUrlsString()
                    )).subscribe(data -> {
                        financeBean = data;
                        startActivityForResult(PayBackActivity.createIntent(activity, financeBean.getId(), true), 0);
                    });
                }
                break;
            }
        }
    }

    // Counts the uploaded images placed before the given view in flexbox.
    private int urlIndexOf(View view) {
        int count = 0;
        int end = flexbox.indexOfChild(view);
        // Pending uploads have no tag, so they are skipped. Example: children [urlA, pending,
        // urlC, view] give 2, which is the slot this view's URL takes in imageUrls.
        for (int i = 0; i < end; i++) {
            if (flexbox.getChildAt(i).getTag() != null) count++;
        }
        return count;
    }

    // Joins the uploaded image URLs with '|'
    private String getImageUrlsString() {
        // List.toString gives "[a.jpg, b.jpg]". Removing the brackets and turning ", " into "|"
        // yields "a.jpg|b.jpg", and an empty list yields an empty string.
        String joined = imageUrls.toString();
        joined = joined.replace("[", "").replace("]", "");
        return joined.replaceAll(", ", "|");
    }

    /**
     * Registers the callback once; every later photo from selectPhoto goes through onPhotoSelected
     * on this same helper.
     */
    private void openPhotoPicker() {
        photoUtils = new PhotoUtils(activity);
        photoUtils.setCallback(new PhotoUtils.PhotoCallback() {
            @Override
            public void onPhotoSelected(final String path) {
                // The preview view is added untagged straight away and gets its URL tag only after
                // the upload succeeds.
                View view = LayoutInflater.from(activity).inflate(R.layout.item_flex_img, flexbox, false);
                ImageView btn_del = view.findViewById(R.id.btn_del);
                ImageView iv_icon = view.findViewById(R.id.iv_icon);
                btn_del.setOnClickListener(v -> {
                    // A view deleted before its upload finishes has no tag and no list entry, so
                    // only the view is removed.
                    if (view.getTag() != null) {
                        imageUrls.remove(urlIndexOf(view));
                    }
                    flexbox.removeView(view);
                    btnAdd.setVisibility(View.VISIBLE);
                });
                flexbox.addView(view, flexbox.getChildCount() - 1);
                if (flexbox.getChildCount() > 6) {
                    btnAdd.setVisibility(View.GONE);
                }
                File file = new File(path);
                Picasso.with(activity).load(Uri.fromFile(file))
                        .fit()
                        .centerCrop()
                        .transform(new RoundedCornersTransform()).into(iv_icon);
                // The file is sent as a multipart part named "file". The result is observed on the
                // main thread because the handlers touch views and imageUrls.
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                ApiClient.create(TeacherAPIService.class).upload(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> {
                            if (data != null && data.getCode() == 0) {
                                // A view removed during the upload has no parent, so its returned
                                // URL is dropped rather than stored.
                                if (view.getParent() != null) {
                                    // The index counts only the tagged views before this one, so
                                    // the URL lands in the matching slot even if later images
                                    // finished first. Tagging this view does not change that
                                    // count.
                                    int index = urlIndexOf(view);
                                    view.setTag(data.getData());
                                    imageUrls.add(index, data.getData());
                                }
                                hideLoading();
                                Toast.makeText(PostFinanceActivity.this, getString(R.string.success_pic_upload), Toast.LENGTH_SHORT).show();
                            } else {
                                // On a null response or a non-zero code, the preview is removed
                                // and the add button's visibility is recomputed from the remaining
                                // child count.
                                flexbox.removeView(view);
                                btnAdd.setVisibility(flexbox.getChildCount() > 6 ? View.GONE : View.VISIBLE);
                                hideLoading();
                                Toast.makeText(PostFinanceActivity.this, getString(R.string.fail_pic_upload), Toast.LENGTH_SHORT).show();

                            }
                        }, e -> {
                            flexbox.removeView(view);
                            btnAdd.setVisibility(flexbox.getChildCount() > 6 ? View.GONE : View.VISIBLE);
                            hideLoading();
                            Toast.makeText(PostFinanceActivity.this, getString(R.string.fail_pic_upload), Toast.LENGTH_SHORT).show();

                        });
            }

            @Override
            public void onLoading(boolean loading) {
                // The loading flag is not read; hideLoading in the upload handlers closes the
                // indicator.
                showLoading();
            }
        });
    }

    /**
     * Builds a year-month-day picker limited to the current year through 2050, starting at today,
     * non-wrapping and dismissible. It is shown before being returned.
     */
    private TimePickerView createTimePicker(String title) {
        TimePickerView timePickerView = new TimePickerView(activity, TimePickerView.Type.YEAR_MONTH_DAY);
        timePickerView.setTitle(title);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        timePickerView.setRange(year, 2050);
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);
        timePickerView.show();
        return timePickerView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the PayBackActivity launched after submit, and an OK result closes the
        // form. Every other result goes to photoUtils once it exists, which is how picked photos
        // arrive.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            finish();
        } else if (photoUtils != null) {
            photoUtils.onActivityResult(requestCode, resultCode, data);
        }
    }
}
