/*
 * Shows one music sheet's details, fetched by the id passed through newIntent, and loads the
 * sheet's page images only when the buy button is tapped. The detail response fills the title,
 * cover, page counter and five label fields. The image response stores the list of URLs; after
 * that, the buy button, or the cover if the list is not empty, opens the photo viewer at page 0.
 */
package com.solvovio.client.module.music;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.R;
import com.solvovio.client.bean.SheetBean;
import com.solvovio.client.bean.SheetDetail;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.common.PhotoViewActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.SheetAPIService;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class SheetActivity extends BaseActivity {

    private AlertDialog dialog;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.bookmaker)
    TextView bookmaker;
    @BindView(R.id.wordsauthor)
    TextView wordsAuthor;
    @BindView(R.id.musicauthor)
    TextView musicAuthor;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.style)
    TextView style;

    /**
     * Falls back to 0 when the intent carries no "id" extra.
     */
    int sheetId;
    SheetBean sheet;

    /**
     * Null until the image request succeeds. onClick treats null as not loaded yet and an empty
     * list as a sheet with no pages.
     */
    List<String> imageUrls;

    public static Intent newIntent(Context context,int sheetId) {
        Intent intent = new Intent(context,SheetActivity.class);
        intent.putExtra("id",sheetId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sheet);
        ButterKnife.bind(this);
        setTitle("");
        sheetId = getIntent().getIntExtra("id",0);

        new ApiRequest<SheetBean>(ApiClient.create(SheetAPIService.class).getMusicbookDetail(sheetId))
                .subscribe(sheetBean -> {
                    sheet = sheetBean;
                    showSheetDetail();
                });
    }

    private void showSheetDetail(){
        tvTitle.setText(sheet.getName());

        Picasso.with(activity).load(sheet.getImg()).fit().centerCrop().into(ivIcon);
        // Renders the page counter as HTML, with "1" in one color and "/count" in another; for
        // example, a count of 12 shows 1/12.
        tvPage.setText(Html.fromHtml("<font color=\"#02ba9e\">1</font><font color=\"#666666\">/"+sheet.getCount()+"</font>"));
        // Each label keeps the text the layout already holds and appends the sheet's value after
        // it.
        bookmaker.setText(String.format("%s%s", bookmaker.getText(), sheet.getBookmaker()));
        wordsAuthor.setText(String.format("%s%s", wordsAuthor.getText(), sheet.getWordsauthor()));
        musicAuthor.setText(String.format("%s%s", musicAuthor.getText(), sheet.getMusicauthor()));
        type.setText(String.format("%s%s", type.getText(), sheet.getType()));
        style.setText(String.format("%s%s", style.getText(), sheet.getStyle()));

        // Paid sheets switch the buy button to the music_18 string, the same text that is set once
        // the images load.
        if(sheet.getIspay().equals("pay"))btnBuy.setText(getString(R.string.music_18));
    }

    /**
     * The loading indicator is hidden whether the request succeeds or fails. On success the button
     * text is set and the URL list replaced; the cover is made clickable when there are pages, and
     * otherwise a toast is shown.
     */
    private void loadSheetImages(){
        showLoading();
        new ApiRequest<SheetDetail>(ApiClient.create(SheetAPIService.class).getAllmusicbook(sheetId))
                .subscribe(sheetDetail -> {
                    hideLoading();
                    btnBuy.setText(getString(R.string.music_18));
                    imageUrls = new ArrayList<>();
                    imageUrls.addAll(sheetDetail.getImglist());
                    if(!imageUrls.isEmpty())
                        ivIcon.setOnClickListener(view -> startActivity(PhotoViewActivity.newIntent(activity, imageUrls, 0)));
                    else Toast.makeText(activity,getString(R.string.music_19),Toast.LENGTH_SHORT).show();
                },throwable -> {
                    hideLoading();
                    // Failures are passed to the shared handler in ApiRequest after the loading
                    // indicator is hidden.
                    ApiRequest.errorHandler.call(throwable);
                });
    }

    @OnClick({R.id.iv_icon, R.id.btn_buy})
    public void onClick(View v) {
        // Taps that come too soon after the previous one are ignored through the base class's
        // check.
        if(isFastClick())return;
        switch (v.getId()) {
            case R.id.btn_buy:
                // With either button text, a tap loads the images if none are stored yet. Only in
                // the else branch does a later tap open the viewer or show the no-pages toast.
                if(btnBuy.getText().equals(getString(R.string.music_20))){
                    if(imageUrls==null)loadSheetImages();
                }else {
                    if(imageUrls==null)loadSheetImages();
                    else if(imageUrls.isEmpty()){
                        Toast.makeText(activity,getString(R.string.music_19),Toast.LENGTH_SHORT).show();
                    }else startActivity(PhotoViewActivity.newIntent(activity, imageUrls, 0));
                }
                break;
        }
    }
}
