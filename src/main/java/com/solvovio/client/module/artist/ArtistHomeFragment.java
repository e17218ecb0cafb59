/*
 * Shows the artist's home tab: a header with the biography and up to four album photos, then a
 * paged comment list with a bottom box for writing comments or replies. The artist bean comes from
 * the host ArtistHomeActivity in onCreate, and initHeader builds the header from it. The first
 * onResume builds the comments adapter, attaches the header and loads page 1. The comment box's
 * EditText stores the comment being replied to in its tag; sending reads that tag to choose a
 * parent id, posts, and on success reloads from page 1.
 */
package com.solvovio.client.module.artist;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.ArtistBean;
import com.solvovio.client.bean.CommentEntity;
import com.solvovio.client.bean.CommentsApiArgs;
import com.solvovio.client.module.common.PhotoViewActivity;
import com.solvovio.client.module.common.adapter.CommentsAdapter;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.CommonApi;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.ImageLoader;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ArtistHomeFragment extends Fragment {
    ArtistBean artistBean;
    /**
     * Backing list for commentAdapter. loadComments clears it on page 1 and appends later pages.
     */
    List<CommentEntity> comments = new ArrayList<>();
    CommentsAdapter commentAdapter;
    /**
     * Built in initHeader but added to the list only when loadComments creates the adapter.
     */
    View headerView;
    ImageView photo1View;
    ImageView photo2View;
    ImageView photo3View;
    ImageView photo4View;
    TextView photoSizeText;
    LinearLayout moreLayout;
    TextView morePhotoButton;
    /**
     * Photo entries passed as JSON to the photo viewer. Stays null when the album module is
     * hidden.
     */
    List<ArtistBean.WorksModulesBean.AlbumPhotoBean> photoBeans;
    LinearLayout albumTitleLayout;
    LinearLayout photoLine1Layout;
    LinearLayout photoListLayout;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.root_comment)
    LinearLayout rootComment;
    @BindView(R.id.et_info)
    EditText etInfo;
    @BindView(R.id.btn_send)
    TextView btn_send;

    /**
     * Current comment page, counted from 1. Load-more increments it, and a successful post resets
     * it to 1.
     */
    int page = 1;
    private static final int PAGE_SIZE = 10;
    private static final int COMMENT_SOURCE_TYPE = 3;
    private static final String NO_PARENT_ID = "0";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the host to ArtistHomeActivity, so this fragment works only inside that activity.
        // It reads the bean the activity has already fetched, since the pager that creates this
        // fragment is set up only after that fetch.
        artistBean = ((ArtistHomeActivity) getActivity()).getArtistBean();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_artist_home, container, false);
        ButterKnife.bind(this, view);
        // The header wires etInfo and btn_send, so it is built only after ButterKnife has bound
        // the fragment's views.
        initHeader();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only on the first resume, which also builds the adapter.
        if (commentAdapter == null) {
            loadComments();
        }
    }

    private void initHeader() {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.header_artist_home, null, false);
        TextView tvInfo = headerView.findViewById(R.id.tv_info);
        photo1View = headerView.findViewById(R.id.iv_photo1);
        photo2View = headerView.findViewById(R.id.iv_photo2);
        photo3View = headerView.findViewById(R.id.iv_photo3);
        photo4View = headerView.findViewById(R.id.iv_photo4);
        moreLayout = headerView.findViewById(R.id.ll_more);
        morePhotoButton = headerView.findViewById(R.id.btn_photo_more);
        photoSizeText = headerView.findViewById(R.id.tv_photo_size);
        albumTitleLayout = headerView.findViewById(R.id.ll_album_title);
        photoLine1Layout = headerView.findViewById(R.id.line_photo_1);
        photoListLayout = headerView.findViewById(R.id.ll_photo_list);

        photo1View.setOnClickListener(v -> onPhotoClick(v));
        photo2View.setOnClickListener(v -> onPhotoClick(v));
        photo3View.setOnClickListener(v -> onPhotoClick(v));
        photo4View.setOnClickListener(v -> onPhotoClick(v));
        moreLayout.setOnClickListener(v -> onPhotoClick(v));
        morePhotoButton.setOnClickListener(v -> onPhotoClick(v));

        // The more button is hidden unless the module reports have_more equal to 1.
        if (artistBean.artist_photos_modules.have_more != 1) {
            morePhotoButton.setVisibility(View.GONE);
        }

        // Two full-width spaces are put before the text to indent its first line.
        tvInfo.setText(String.format("　　%s", artistBean.artist_info.people_content));
        ArtistBean.ArtistPhotosModulesBean photos = artistBean.artist_photos_modules;
        if (photos.is_show == 1) {
            photoBeans = new ArrayList<>();
            for (int index = 0; index < artistBean.artist_photos_modules.photo_imgs.size(); index++) {
                ArtistBean.PhotoImgs photoImgs = artistBean.artist_photos_modules.photo_imgs.get(index);
                // Each entry gets its position counted from 1 (index + 1), the album's total size
                // and the photo's page number. Its two text fields are left empty.
                photoBeans.add(new ArtistBean.WorksModulesBean.AlbumPhotoBean(photoImgs.img_url
                        , ""
                        , ""
                        , artistBean.artist_photos_modules.page_info.total_size
                        , index + 1
                        , photoImgs.page_no
                ));
            }
            // Only indices 0 to 3 map to views, so any further photos are not shown here. With 6
            // photos, for example, only the first four appear.
            for (int index = 0; index < photos.photo_imgs.size(); index++) {
                if (index == 0)
                    ImageLoader.load(getContext(), photos.photo_imgs.get(index).img_url).into(photo1View);
                if (index == 1)
                    ImageLoader.load(getContext(), photos.photo_imgs.get(index).img_url).into(photo2View);
                if (index == 2)
                    ImageLoader.load(getContext(), photos.photo_imgs.get(index).img_url).into(photo3View);

                if (index == 3) {
                    ImageLoader.load(getContext(), photos.photo_imgs.get(index).img_url).into(photo4View);
                    // When there are more photos, the overlay on the fourth image shows the total
                    // between two unit strings. A total of 12 gives unit_common + "12" +
                    // unit_page.
                    if (photos.have_more == 1) {
                        moreLayout.setVisibility(View.VISIBLE);
                        photoSizeText.setText(getString(R.string.unit_common) + photos.page_info.total_size + getString(R.string.unit_page));
                    }
                }
            }
        } else {
            // When is_show is anything other than 1, the whole album section is hidden and
            // photoBeans stays null.
            albumTitleLayout.setVisibility(View.GONE);
            photoLine1Layout.setVisibility(View.GONE);
            photoListLayout.setVisibility(View.GONE);
        }

        // 评论按钮。点击后下方出现评论编辑区
        headerView.findViewById(R.id.btn_comment_more).setOnClickListener(v -> {
            // Clearing the tag makes the next send a top-level comment rather than a reply.
            etInfo.setTag(null);
            rootComment.setVisibility(View.VISIBLE);
            DensityUtils.showKeyboard(getContext());
            etInfo.requestFocus();
            InputMethodManager inputMethodManager = (
                    InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            boolean active = inputMethodManager.isActive();
        });
        // The keyboard's editor action presses the send button. The listener returns whether a
        // click handler ran.
        etInfo.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> btn_send.performClick());
    }

    private void onPhotoClick(View view) {
        switch (view.getId()) {
            case R.id.btn_photo_more:
            case R.id.ll_more:
                // Both the button and the overlay open the full album list.
                startActivity(MoreImageActivity.newIntent(getContext(), artistBean.artist_info.artist_name, artistBean.artist_info.artist_id));
                break;
            case R.id.iv_photo1:
                // The four photos differ only in the start index passed to the viewer, 0 to 3,
                // which matches their order in photoBeans.
                startActivity(PhotoViewActivity.newIntent(getContext(), new Gson().toJson(photoBeans), 0, artistBean.artist_info.artist_id, artistBean.artist_photos_modules.page_info.total_size, 1));
                break;
            case R.id.iv_photo2:
                startActivity(PhotoViewActivity.newIntent(getContext(), new Gson().toJson(photoBeans), 1, artistBean.artist_info.artist_id, artistBean.artist_photos_modules.page_info.total_size, 1));
                break;
            case R.id.iv_photo3:
                startActivity(PhotoViewActivity.newIntent(getContext(), new Gson().toJson(photoBeans), 2, artistBean.artist_info.artist_id, artistBean.artist_photos_modules.page_info.total_size, 1));
                break;
            case R.id.iv_photo4:
                startActivity(PhotoViewActivity.newIntent(getContext(), new Gson().toJson(photoBeans), 3, artistBean.artist_info.artist_id, artistBean.artist_photos_modules.page_info.total_size, 1));
                break;
        }
    }

    private void loadComments() {
        // Adapter setup runs once; later calls only fetch the current page.
        if (commentAdapter == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            CommentsApiArgs args = new CommentsApiArgs();
            args.relation_id = artistBean.artist_info.artist_id + "";
            args.comment_type = 10;
            args.sub_comment_type = 1;

            // Tapping reply on an item passes the CommentEntity stored in that view's tag to
            // replyTo.
            commentAdapter = new CommentsAdapter(comments, args, item -> replyTo((CommentEntity) item.getTag()));
            commentAdapter.addHeaderView(headerView);
            commentAdapter.bindToRecyclerView(recyclerView);
            commentAdapter.setEmptyView(R.layout.empty_view_new);
            // Keeps the header visible even while the list shows the empty view.
            commentAdapter.setHeaderAndEmpty(true);

            // Each load-more request advances page before fetching, so the next page is requested.
            commentAdapter.setOnLoadMoreListener(() -> {
                page++;
                loadComments();
            }, recyclerView);
        }
        new RetryingObservable<>(ApiClient.create(CommonApi.class)
                .getComments(page, ((ArtistHomeActivity) getActivity()).getArtistId() + "", 10, 3))
                .subscribe(commentList -> {
                    commentAdapter.loadMoreComplete();
                    // An empty page tells the adapter that no more pages exist, which ends
                    // load-more.
                    if (commentList.comments.size() == 0) {
                        commentAdapter.loadMoreEnd();
                    }
                    // Page 1 replaces the list, as happens after posting; later pages are
                    // appended.
                    if (page == 1)
                        comments.clear();
                    comments.addAll(commentList.comments);
                    commentAdapter.notifyDataSetChanged();
                }, throwable -> {
                    // The loading state is also ended on error before the shared error handler
                    // runs.
                    commentAdapter.loadMoreComplete();
                    ApiRequest.errorHandler.call(throwable);
                });
    }

    private void replyTo(CommentEntity commentEntity) {
        // 点击评论中的回复后，底部出现评论编辑区，并显示被回复对象
        rootComment.setVisibility(View.VISIBLE);
        etInfo.requestFocus();
        // The tag marks this comment as the reply target for the next send.
        etInfo.setTag(commentEntity);
        etInfo.setHint(getString(R.string.reply) + commentEntity.username + "：");
        DensityUtils.showKeyboard(getContext());
    }

    public boolean hideCommentBox() {
        // Returns true only when it actually closed the box, which tells the activity to consume
        // the back press.
        if (rootComment.getVisibility() == View.VISIBLE) {
            rootComment.setVisibility(View.GONE);
            recyclerView.setPadding(0, 0, 0, 0);
            DensityUtils.hideKeyboard(getActivity());
            return true;
        }
        return false;
    }

    @OnClick({R.id.btn_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // Input that is empty or only whitespace shows a toast and nothing is posted.
                if (TextUtils.isEmpty(etInfo.getText().toString().trim())) {
                    Toast.makeText(getContext(), getString(R.string.video_04), Toast.LENGTH_SHORT).show();
                } else {
                    String content = etInfo.getText().toString().trim();

                    // Top-level comments use NO_PARENT_ID; a reply uses the id of the comment
                    // being replied to.
                    String parentId = NO_PARENT_ID;
                    CommentEntity commentEntity = (CommentEntity) etInfo.getTag();
                    if (commentEntity != null) {
                        parentId = commentEntity.id + "";
                    }
                    // user_identity: "1" for a teacher, "0" for a student.
                    new RetryingObservable<>(ApiClient.create(CommonApi.class)
                            .addComment(((ArtistHomeActivity) getActivity()).getArtistId() + "", "0"
                                    , 10
                                    , 3
                                    , parentId
                                    , content
                                    , App.isTeacher ? "1" : "0"))
                            .subscribe(commentEntity2 -> {
                                Toast.makeText(getContext(), getString(R.string.success_release), Toast.LENGTH_SHORT).show();
                                // After a successful post the list reloads from page 1, which
                                // clears it and fills it again. The reply tag is cleared only on
                                // this success path.
                                page = 1;
                                loadComments();
                                etInfo.setTag(null);
                            });
                    // The input is cleared and the box closed right away, without waiting for the
                    // post to finish.
                    etInfo.setText("");
                    rootComment.setVisibility(View.GONE);

                    DensityUtils.hideKeyboard(getActivity());
                }
                break;
        }
    }
}
