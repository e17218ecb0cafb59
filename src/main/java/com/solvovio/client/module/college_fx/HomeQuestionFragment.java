/*
 * Loads pages of the user's questions from CollegeAPIService.myQuestions and shows them in a
 * pull-to-refresh RecyclerView that can load more pages. initData wires the refresh and load-more
 * listeners, builds the adapter over the shared questions list, then makes the first request.
 * refresh sets page to 1 and loadMore increments it, and both requests go through loadQuestions. A
 * successful response either replaces or extends the list and then notifies the adapter. On error,
 * onLoadError rolls page back so the same page is asked for again next time.
 */
package com.solvovio.client.module.college_fx;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.bean.FxMyQuestionsBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.module.common.PhotoViewActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.CollegeAPIService;
import com.solvovio.client.utils.EmptyViewUtils;
import com.solvovio.client.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeQuestionFragment extends BaseFragment {

    /**
     * The adapter is constructed with this list, and rows change only by clearing or adding to it
     * here and then calling notifyDataSetChanged.
     */
    List<FxMyQuestionsBean.Questions> questions = new ArrayList<>();
    QuestionAdapter adapter;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public View initView() {
        return View.inflate(getContext(), R.layout.layout_common_list, null);
    }

    @Override
    public void initData() {
        super.initData();

        // Pulling down runs refresh, which starts over at page 1.
        swipeRefreshLayout.setOnRefreshListener(this::refresh);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext, dip2px(8), dip2px(8),""));
        adapter = new QuestionAdapter(questions);
        adapter.bindToRecyclerView(recyclerView);
        // Reaching the end of the list runs loadMore, which moves page forward by one before
        // requesting.
        adapter.setOnLoadMoreListener(this::loadMore,recyclerView);


        // page comes from BaseFragment and is not reset here, so the first request uses whatever
        // value it already holds.
        loadQuestions();
    }

    private void refresh() {
        this.page = 1;
        loadQuestions();
    }

    /**
     * The increment happens before the request. If the request fails, onLoadError decrements page
     * again, so a failed load of page 3 leaves page at 2 and the next scroll asks for 3 again.
     */
    private void loadMore() {
        page++;
        loadQuestions();
    }

    private void loadQuestions() {
        // 问答
        new RetryingObservable<>(
                ApiClient.create(CollegeAPIService.class)
                        .myQuestions(page)
        ).subscribe(this::onQuestionsLoaded, this::onLoadError);
    }

    /**
     * Runs for each successful response, whether it came from a refresh, load-more or the initial
     * load.
     */
    private void onQuestionsLoaded(FxMyQuestionsBean bean) throws Exception {

        swipeRefreshLayout.setRefreshing(false);

        // The load-more footer is reset first. It is then switched to its ended state when the
        // server says this is the last page, for example page_no 3 with total_page 3, so no
        // further loadMore calls happen.
        adapter.loadMoreComplete();
        if (bean.page_info.page_no >= bean.page_info.total_page) {
            adapter.loadMoreEnd();
        }
        // The list is cleared when either the server's page_no or the local page is 1, so a
        // refresh replaces old rows instead of appending to them.
        if (bean.page_info.page_no == 1) {
            questions.clear();
        }
        if (page == 1) {
            questions.clear();

            // The empty view, with text from the server, is only set for a first-page response
            // that has no questions.
            if (bean.questions.isEmpty()) {
                adapter.setEmptyView(EmptyViewUtils.createEmptyView(
                        mContext,
                        R.layout.empty_view_new,
                        bean.empty_text));
            }
        }
        questions.addAll(bean.questions);
        adapter.notifyDataSetChanged();
    }

    /**
     * page is never lowered below 1, so a failed refresh keeps page at 1. The spinner and footer
     * are reset before the error is passed on to RetryingObservable.handleError.
     */
    private void onLoadError(Throwable error) throws Exception {
        if (page > 1) {
            page--;
        }
        swipeRefreshLayout.setRefreshing(false);
        adapter.loadMoreComplete();
        RetryingObservable.handleError(error);
    }


    /**
     * Binds one question row in item_course_ask: question text, the answer's author, time and
     * text, and two strips of tappable thumbnails.
     */
    class QuestionAdapter extends BaseQuickAdapter<FxMyQuestionsBean.Questions, BaseViewHolder> {

        public QuestionAdapter(List<FxMyQuestionsBean.Questions> questions) {
            super(R.layout.item_course_ask, questions);
        }

        @Override
        protected void convert(BaseViewHolder holder, FxMyQuestionsBean.Questions item) {
            ImageLoader.load(mContext, item.answer.answer_avatar).into((ImageView) holder.getView(R.id.iv_avatar));
            // setGone shows the answer block when item.answer.isShow() is true and hides it
            // otherwise.
            holder.setText(R.id.tv_title, item.content)
                    .setText(R.id.tv_teacher, item.answer.answer_name)
                    .setText(R.id.tv_time, item.answer.answer_time)
                    .setText(R.id.tv_content, item.answer.answer_content)
                    .setGone(R.id.ll_answer, item.answer.isShow());


            LinearLayout ll_title_pic = holder.getView(R.id.ll_title_pic);
            // Rows are recycled, so thumbnails left from a previously bound item are removed
            // before this item's images are added.
            ll_title_pic.removeAllViews();
            if (item.question_imgs != null) {


                // Copies every image path for the viewer. Each thumbnail captures its own index,
                // so tapping the third image opens PhotoViewActivity at index 2 of the full list.
                List<String> paths = new ArrayList<>();
                for (String e : item.question_imgs) {
                    paths.add(e);
                }
                for (int j = 0; j < item.question_imgs.length; j++) {

                    String path = item.question_imgs[j];

                    final int index = j;
                    // Each thumbnail is 70dp square with an 8dp gap on its right.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dip2px(70), dip2px(70));
                    layoutParams.setMargins(0, 0, dip2px(8), 0);
                    ImageView imageView = new ImageView(mContext);
                    imageView.setLayoutParams(layoutParams);
                    ImageLoader.load(mContext, path).into(imageView);
                    imageView.setOnClickListener(v -> openQuestionImages(paths, index, v));
                    ll_title_pic.addView(imageView);
                }

            }

            LinearLayout ll_answer_pic = holder.getView(R.id.ll_answer_pic);
            ll_answer_pic.removeAllViews();
            // Answer images use the same layout and click handling as the question images above.
            if (item.answer.answer_imgs != null) {
                List<String> paths = new ArrayList<>();
                for (String e : item.answer.answer_imgs) {
                    paths.add(e);
                }
                for (int j = 0; j < item.answer.answer_imgs.length; j++) {

                    String path = item.answer.answer_imgs[j];

                    final int index = j;
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dip2px(70), dip2px(70));
                    layoutParams.setMargins(0, 0, dip2px(8), 0);
                    ImageView imageView = new ImageView(mContext);
                    imageView.setLayoutParams(layoutParams);
                    ImageLoader.load(mContext, path).into(imageView);
                    imageView.setOnClickListener(v -> openAnswerImages(paths, index, v));
                    ll_answer_pic.addView(imageView);
                }
            }

        }

        private void openQuestionImages(List<String> paths, int index, View v) {
            startActivity(PhotoViewActivity.newIntent(mContext, paths, index));
        }

        private void openAnswerImages(List<String> paths, int index, View v) {
            startActivity(PhotoViewActivity.newIntent(mContext, paths, index));
        }
    }

}
