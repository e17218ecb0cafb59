/*
 * Lets the user file a complaint, a recall or an application against a member of a circle. It
 * loads selectable reason tags for the given type, collects a required text reason and up to three
 * uploaded screenshots, and posts them all as one record. Screenshots flow from the grid's add
 * action to PhotoUtils, through onActivityResult back into PhotoUtils, then to an upload whose
 * returned address is appended to imagePaths. A submit click validates input first. Complaints
 * then fetch tip lines and wait for dialog confirmation, other types submit directly, and a
 * successful submit closes the screen.
 */
package com.solvovio.client.module.find.fxcircle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.ReferendumTagBean;
import com.solvovio.client.bean.TipInfoBean;
import com.solvovio.client.module.common.adapter.ImageUploadAdapter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.apiv2.FxCircleAPIService;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.utils.PhotoUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.view.LabelsView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MemberRecallActivity extends BaseActivity {

    /**
     * These are the values of type passed in the launch intent. The same number selects the screen
     * texts, the tags fetched and the type sent with the record.
     */
    public static final int TYPE_COMPLAINT = 1;//投诉
    public static final int TYPE_VIOLATION = 2;//罢免
    public static final int TYPE_APPLY = 3;//申请

    @BindView(R.id.labels)
    LabelsView labels;
    @BindView(R.id.et_recall)
    EditText et_recall;

    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;
    @BindView(R.id.bt_recall)
    Button bt_recall;

    /**
     * Addresses of screenshots already uploaded, shared with imageAdapter for display and sent as
     * the image array on submit; entries are only ever appended, by the upload callback.
     */
    public List<String> imagePaths = new ArrayList<>();

    String coterieId;
    String userId;
    int type;//1投诉, 2罢免  3申请
    ImageUploadAdapter imageAdapter;
    PhotoUtils photoUtils;
    /**
     * HTML built by showTipDialog from the tip entries and reset at the start of each build.
     */
    String tipHtml = "";

    /**
     * Builds the launch intent; the extra keys must match the ones read in onCreate.
     */
    public static Intent newIntent(Context activity,String coterieId,String userId,int type) {
       return new Intent(activity,MemberRecallActivity.class)
                .putExtra("coterie_id",coterieId).putExtra("user_id",userId)
                .putExtra("type",type);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_recall);
        coterieId = getIntent().getStringExtra("coterie_id");
        userId = getIntent().getStringExtra("user_id");
        // A missing type extra gives 0, which matches no case below, so the layout's own texts
        // stay and 0 is still sent when fetching tags and when submitting.
        type = getIntent().getIntExtra("type",0);
        switch (type){
            case TYPE_COMPLAINT:
                setTitle("投诉理由");
                tv_title.setText("请选择投诉的理由");
                tv_desc.setText(Html.fromHtml("<font color='#B50000'>*</font>"+"请上传投诉内容的相关截图"));
                bt_recall.setText("投诉");
                break;
            case TYPE_VIOLATION:
                setTitle("罢免理由");
                tv_title.setText("请选择罢免的理由");
                tv_desc.setText(Html.fromHtml("<font color='#B50000'>*</font>"+"请上传罢免内容的相关截图"));
                bt_recall.setText("罢免");
                break;
            case TYPE_APPLY:
                setTitle("申请理由");
                tv_title.setText("请选择申请的理由");
                tv_desc.setText(Html.fromHtml("<font color='#B50000'>*</font>"+"请上传申请内容的相关截图"));
                bt_recall.setText("申请");
                break;
        }

        // Tags for this type are fetched as the screen opens, and call fills the label view when
        // the response arrives, so labels can be selected only after that.
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).getReferendumTags(type)).subscribe(this::call);
        rv_pic.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The adapter's add action opens the photo picker, and setMaxCount limits the grid to
        // three images.
        imageAdapter = new ImageUploadAdapter(this, imagePaths, () -> openPicker());
        imageAdapter.setMaxCount(3);
        rv_pic.setAdapter(imageAdapter);
        photoUtils = new PhotoUtils(mContext);
        photoUtils.setCallback(new PhotoUtils.PhotoCallback() {
            @Override
            public void onLoading(boolean loading) {

            }

            @Override
            public void onPhotoSelected(String photoPath) {
                // Each picked photo is uploaded at once. Its address joins imagePaths only when
                // the upload reports success, so a failed upload adds nothing.
                DensityUtils.uploadFile(mContext, new File(photoPath), new DensityUtils.UploadCallback() {
                    @Override
                    public void onProgress(int progress) {

                    }

                    @Override
                    public void onSuccess(String url, String imgUrl) {
                        // The stored address is the two callback strings joined directly, with no
                        // separator added.
                        imagePaths.add(url + imgUrl);
                        imageAdapter.refreshFooter();
                    }
                });
            }
        });
    }

    /**
     * Label text is the tag's content; the view and position arguments are not used.
     */
    private static CharSequence labelText(TextView labelText, int position, ReferendumTagBean.ReferendumTags data) {
       return data.content;
    }

    private void call(ReferendumTagBean referendumTagBean) throws Exception {
        labels.setLabels(referendumTagBean.referendum_tags, (label, position, data) -> labelText(label, position, data));
    }

    private void openPicker() {
        photoUtils.selectPhoto();
    }

    @OnClick({R.id.bt_recall})
    public void OnClick(View view){
        // Returns early when doubleClick() reports a repeat, so one tap does not submit twice.
        if (doubleClick()) return;
        switch (view.getId()){
            case R.id.bt_recall:
                String desc = et_recall.getText().toString().trim();
                List<Integer> tagId = new ArrayList<>();
                // Checks run in order: first at least one selected tag, then a reason that is not
                // blank after trimming. The first failure shows a toast and stops.
                if (labels.getSelectLabelDatas() == null || labels.getSelectLabelDatas().isEmpty()){
                    showToast("请选择标签");
                    return;
                } else if (TextUtils.isEmpty(desc)){
                    showToast("请填写补充理由");
                    return;
                }
                // Selected label data are the ReferendumTags objects passed to setLabels, so each
                // one is cast back to read its tag_id.
                for (int i = 0;i < labels.getSelectLabelDatas().size();i++){
                    tagId.add(((ReferendumTagBean.ReferendumTags) labels.getSelectLabelDatas().get(i)).tag_id);
                }
                // complaints are confirmed through a tip dialog before submitting
                if (type == TYPE_COMPLAINT) {
                    // The return below skips the direct submit; for complaints, submission happens
                    // only from the dialog's confirm handler.
                    new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).getAddReferendumTip()).subscribe(tipInfoBean -> showTipDialog(desc,tagId,tipInfoBean));
                    return;
                }
                submitRecall(desc,tagId);
                break;
        }
    }

    private void showTipDialog(String desc,List<Integer> tagId,TipInfoBean tipInfoBean) throws Exception {
        List<TipInfoBean.TipInfo> tip_info = tipInfoBean.tip_info;
        // Cleared first so a second complaint click does not append to the previous tip text. Each
        // entry becomes one font span coloured by its color field, so two entries yield two spans
        // in sequence.
        tipHtml = "";
        for (int i = 0;i < tip_info.size();i++){
            tipHtml+= "<font color='"+tip_info.get(i).color+"'>"+ tip_info.get(i).text+"</font>";
        }
        DensityUtils.showConfirmDialog(mContext, Html.fromHtml(tipHtml), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTipConfirmed(desc,tagId,v);
            }
        });
    }

    private void onTipConfirmed(String desc,List<Integer> tagId,View v) {
        submitRecall(desc,tagId);
    }

    private void submitRecall(String desc, List<Integer> tagId) {
        // Tag ids and image addresses are copied into arrays; with no screenshots, an empty image
        // array is sent.
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class).addReferendumRecord(coterieId,userId,tagId.toArray(new Integer[tagId.size()]),desc,imagePaths.toArray(new String[imagePaths.size()]),type)).subscribe(mObj->onSubmitSuccess(mObj));
    }

    /**
     * Any successful response counts: a toast is shown and the screen closes.
     */
    private void onSubmitSuccess(Object mObj) throws Exception {
        showToast("提交成功");
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to PhotoUtils together with its request code, leaving
        // PhotoUtils to handle the results of the picker it started.
        photoUtils.onActivityResult(requestCode, resultCode, data);
    }
}
