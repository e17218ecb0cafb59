/*
 * Shows one student's profile in a single RecyclerView whose adapter is swapped among comments,
 * classes and finance projects. Each adapter puts a header row with tab buttons at position 0 and
 * keeps its own page number. onCreate fetches the student info and page 1 of all three lists at
 * once. The SwipeToLoadLayout's refresh and load-more callbacks act only on the attached adapter,
 * resetting or advancing its page before calling its loader. Each loader stops both spinners on
 * success or failure and steps its page back on failure.
 */
package com.solvovio.client.module.classroom.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.bean.ClassBean;
import com.solvovio.client.bean.FinanceBean;
import com.solvovio.client.bean.StudentCommentListBean;
import com.solvovio.client.bean.StudentInfo;
import com.solvovio.client.module.BaseActivity;
import com.solvovio.client.module.finance.FinanceDetailActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.network.api.FinanceAPIService;
import com.solvovio.client.network.api.TeacherAPIService;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.transform.RoundedCornersTransform;
import com.solvovio.client.view.SheetItemDecoration;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The activity handles both swipe gestures itself, and onCreate registers it with the layout for
 * each.
 */
public class StudentActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;

    /**
     * Read from the "id" extra that createIntent stores. The info request and all three list
     * requests send it.
     */
    String studentId;
    @BindView(R.id.root_empty)
    TextView rootEmpty;
    /**
     * Stays null until the info response arrives, so the comments header checks it before reading
     * the number and age.
     */
    StudentInfo studentInfo;
    StudentCommentListBean commentResult;

    /**
     * Backing lists for the three adapters. Each adapter reports size + 1 and reads position p
     * from index p - 1, because row 0 is its header.
     */
    List<StudentCommentListBean.CommentListBean> comments = new ArrayList<>();
    List<ClassBean> classes = new ArrayList<>();
    List<FinanceBean> finances = new ArrayList<>();

    private ClassAdapter classAdapter;
    private CommentAdapter commentAdapter;
    FinanceAdapter financeAdapter;

    /**
     * Builds the launch intent in the form onCreate reads, with the student id under the key "id".
     */
    public static Intent createIntent(Context context, String id) {
        Intent intent = new Intent(context, StudentActivity.class);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student);
        clearRightButton();
        setTitle("");
        studentId = getIntent().getStringExtra("id");
        classAdapter = new ClassAdapter();
        commentAdapter = new CommentAdapter();
        financeAdapter = new FinanceAdapter();
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        swipeTarget.addItemDecoration(new SheetItemDecoration(activity, 1));
        // Comments are attached first, so the first refresh and load-more gestures act on the
        // comment list until a header tab swaps adapters.
        swipeTarget.setAdapter(commentAdapter);
        swipeToLoadLayout.setLoadMoreFooterView(LayoutInflater.from(activity).inflate(R.layout.footer_loadmore, swipeToLoadLayout, false));
        swipeToLoadLayout.setRefreshHeaderView(LayoutInflater.from(activity).inflate(R.layout.header_refresh, swipeToLoadLayout, false));
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        // The first loads run with this flag set, so the first response to arrive clears its list
        // before adding. That response also turns the flag off, so the others append, which is the
        // same result on their still-empty lists. Comments, asked for here and again by onRefresh once
        // the header shows, replace their list on page 1 instead.
        swipeToLoadLayout.setRefreshing(true);
        // The loading indicator is hidden only in the student info success callback below.
        showLoading();
        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).getStudentInfo(studentId)).subscribe(result -> {
            studentInfo = result;
            Picasso.with(activity).load(result.getAvatar())
                    .fit()
                    .centerCrop()
                    .transform(new CircleTransform())
                    .into(ivAvatar);
            // The hours label is the class_28 string, a full-width bar, the time value and a fixed
            // suffix.
            tvTime.setText(getString(R.string.class_28) + "｜" + result.getTime() + "小时");
            setTitle(result.getStudent_name());
            // A sex value of 0 picks the nan drawable, and any other value picks nv_.
            ivSex.setImageResource(result.getSex() == 0 ? R.drawable.nan : R.drawable.nv_);
            // Rebinds the comment list so its header row, which may already be on screen, shows
            // the number and age now stored in studentInfo.
            commentAdapter.notifyDataSetChanged();
            hideLoading();
        });
        // The three list requests start without waiting for the info or for each other, so their
        // responses may land in any order.
        loadComments();
        loadClasses();
        loadFinance();
    }

    /**
     * Requests classAdapter.page and appends the result. The list is cleared first only if the
     * layout still reports refreshing when the response lands, so outside a refresh the page is
     * appended.
     */
    private void loadClasses() {
        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).getStudentClass(studentId, classAdapter.page)).subscribe(result -> {
            if (swipeToLoadLayout.isRefreshing()) {
                classes.clear();
            }
            classes.addAll(result);
            classAdapter.notifyDataSetChanged();
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }, e -> {
            // Steps the page back so the next load-more asks for the same page again. If page 2
            // fails, the counter returns to 1 and the next gesture requests 2. Page 1 is never
            // decremented, and since pages only move by ++, = 1 or this guarded --, the counter
            // stays at 1 or above.
            if (classAdapter.page > 1) classAdapter.page--;
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            // After the spinners stop, the error goes to the shared handler in ApiRequest.
            ApiRequest.errorHandler.call(e);
        });
    }

    /**
     * Requests commentAdapter.page and appends that page's comment_list to the comments.
     */
    private void loadComments() {
        new ApiRequest<>(ApiClient.create(TeacherAPIService.class).getStudentComment(studentId, commentAdapter.page)).subscribe(result -> {
            // The latest page 1 response is kept. Its count feeds the comments header, and later
            // pages never replace it.
            if (commentResult == null || commentAdapter.page == 1) {
                commentResult = result;
            }
            // Unlike the class and finance loaders, this one decides replacement by the page
            // number, not by the spinner state, so page 1 replaces the list whatever the layout
            // shows.
            if (commentAdapter.page == 1) {
                comments.clear();
            }
            comments.addAll(result.getComment_list());
            commentAdapter.notifyDataSetChanged();
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }, e -> {
            // Uses the same rollback as the class loader, so a failed page above 1 is requested
            // again by the next load-more.
            if (commentAdapter.page > 1) commentAdapter.page--;
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            ApiRequest.errorHandler.call(e);
        });
    }

    /**
     * Fetches financeAdapter.page of the student's finance projects. Success is handed to
     * onFinanceLoaded, and failure rolls back the page as the other loaders do.
     */
    private void loadFinance() {
        new ApiRequest<>(ApiClient.create(FinanceAPIService.class).getStudentFinance(studentId + "", financeAdapter.page)).subscribe(result -> onFinanceLoaded(result), e -> {
            if (financeAdapter.page > 1) financeAdapter.page--;
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
            ApiRequest.errorHandler.call(e);
        });
    }

    /**
     * Replaces the finance list while the layout is still refreshing and appends otherwise, then
     * stops both spinners, matching the class success path.
     */
    private void onFinanceLoaded(List<FinanceBean> result) {
        if (swipeToLoadLayout.isRefreshing()) {
            finances.clear();
        }
        finances.addAll(result);
        financeAdapter.notifyDataSetChanged();
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    /**
     * Dispatches on the attached adapter's class. The page is incremented before the request, so
     * the loader sends the new page, and its failure path undoes the increment. An adapter of any
     * other type triggers no request.
     */
    @Override
    public void onLoadMore() {
        if (swipeTarget.getAdapter() instanceof CommentAdapter) {
            commentAdapter.page++;
            loadComments();
        } else if (swipeTarget.getAdapter() instanceof ClassAdapter) {
            classAdapter.page++;
            loadClasses();
        } else if (swipeTarget.getAdapter() instanceof FinanceAdapter) {
            financeAdapter.page++;
            loadFinance();
        }
    }

    /**
     * Resets the attached adapter's page to 1 and reloads it. The class and finance lists are
     * cleared only if the layout still reports refreshing when their response arrives.
     */
    @Override
    public void onRefresh() {
        if (swipeTarget.getAdapter() instanceof CommentAdapter) {
            commentAdapter.page = 1;
            loadComments();
        } else if (swipeTarget.getAdapter() instanceof ClassAdapter) {
            classAdapter.page = 1;
            loadClasses();
        } else if (swipeTarget.getAdapter() instanceof FinanceAdapter) {
            financeAdapter.page = 1;
            loadFinance();
        }
    }

    /**
     * Holder for ClassAdapter. Header rows (viewType 0) look up only the three tab buttons, and
     * item rows are bound by ButterKnife. Whichever group was not set stays null, so the binding
     * code picks fields by position.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View btnHome;
        View btnClass;
        View btnFinance;

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.root_info)
        View rootInfo;

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            if (viewType == 0) {
                btnHome = itemView.findViewById(R.id.btn_home);
                btnClass = itemView.findViewById(R.id.btn_class);
                btnFinance = itemView.findViewById(R.id.btn_finance);
            } else {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Holder for CommentAdapter. The header also keeps the comment count, age and number views,
     * which are filled from commentResult and studentInfo. Item rows get the five bound comment
     * fields.
     */
    class ViewHolder2 extends RecyclerView.ViewHolder {
        View btnHome;
        View btnClass;
        View btnFinance;
        TextView tvCommentCount;
        TextView tvAge;
        TextView tvNum;

        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.rb_student)
        RatingBar rbStudent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_comment_s)
        TextView tvCommentS;

        public ViewHolder2(View itemView, int viewType) {
            super(itemView);
            if (viewType == 0) {
                btnHome = itemView.findViewById(R.id.btn_home);
                btnClass = itemView.findViewById(R.id.btn_class);
                btnFinance = itemView.findViewById(R.id.btn_finance);
                tvCommentCount = (TextView) itemView.findViewById(R.id.tv_comment_count);
                tvAge = (TextView) itemView.findViewById(R.id.tv_age);
                tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            } else {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Holder for FinanceAdapter. Its tab buttons are cast to TextView so the finance header can
     * recolour them, and a header layout with any other view type there would fail those casts.
     */
    static class ViewHolder3 extends RecyclerView.ViewHolder {
        TextView btnHome;
        TextView btnClass;
        TextView btnFinance;

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.tv_support)
        TextView tvSupport;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_target)
        TextView tvTarget;
        @BindView(R.id.tv_now)
        TextView tvNow;
        @BindView(R.id.progress_bar)
        ProgressBar progressBar;

        ViewHolder3(View itemView, int viewType) {
            super(itemView);
            if (viewType == 0) {
                btnHome = (TextView) itemView.findViewById(R.id.btn_home);
                btnClass = (TextView) itemView.findViewById(R.id.btn_class);
                btnFinance = (TextView) itemView.findViewById(R.id.btn_finance);
            } else {
                ButterKnife.bind(this, itemView);
            }
        }
    }


    /**
     * Same header and item split as the other holders, with rating, address and price fields for
     * item rows.
     */
    static class ViewHolder4 extends RecyclerView.ViewHolder {
        TextView btnHome;
        TextView btnClass;
        TextView btnFinance;

        @BindView(R.id.iv_icon)
        ImageView ivIcon;
        @BindView(R.id.rb_level)
        RatingBar rbLevel;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_price)
        TextView tvPrice;

        ViewHolder4(View itemView, int viewType) {
            super(itemView);
            if (viewType == 0) {
                btnHome = (TextView) itemView.findViewById(R.id.btn_home);
                btnClass = (TextView) itemView.findViewById(R.id.btn_class);
                btnFinance = (TextView) itemView.findViewById(R.id.btn_finance);
            } else {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Lists the student's classes under the header_student_home2 header, and row p shows
     * classes.get(p - 1).
     */
    class ClassAdapter extends RecyclerView.Adapter<ViewHolder> {
        public int page = 1;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        /**
         * Position 0 is the header and every other position is an item, so onCreateViewHolder
         * inflates a different layout for each.
         */
        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == 0 ? new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.header_student_home2, parent, false), viewType)
                    : new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_living, parent, false), viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position == 0) {
                // Header row: its tab buttons switch the list to another adapter
                holder.btnHome.setOnClickListener(v -> {
                    // Home always hides the empty label, and finance shows it only when no finance
                    // items are loaded. btnClass gets no listener in this adapter.
                    rootEmpty.setVisibility(View.GONE);
                    swipeTarget.setAdapter(commentAdapter);
                });
                holder.btnFinance.setOnClickListener(v -> {
                    rootEmpty.setVisibility(finances.isEmpty() ? View.VISIBLE : View.GONE);
                    swipeTarget.setAdapter(financeAdapter);
                });
            } else {
                ClassBean item = classes.get(position - 1);
                holder.tvTitle.setText(item.getTitle());
                // Start times are in seconds and are multiplied by the long 1000l. For example,
                // 3600 becomes 3600000 ms, one hour past the epoch, printed as yyyy-MM-dd HH:mm in
                // the device's default time zone.
                holder.tvTime.setText(dateFormat.format(new Date(item.getStarttime() * 1000l)));
                holder.tv_type.setText(item.getTypename());
                holder.rootInfo.setVisibility(View.GONE);
                Picasso.with(activity).load(item.getImg())
                        .fit()
                        .centerCrop()
                        .transform(new RoundedCornersTransform())
                        .into(holder.ivIcon);
            }
        }

        @Override
        public int getItemCount() {
            return classes.size() + 1;
        }
    }

    /**
     * The comment list and the screen's first adapter. Its header, from header_student_home, shows
     * student details, the comment count and the tab buttons.
     */
    public class CommentAdapter extends RecyclerView.Adapter<ViewHolder2> {
        public int page = 1;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override public ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == 0 ? new ViewHolder2(LayoutInflater.from(activity).inflate(R.layout.header_student_home, parent, false), viewType)
                    : new ViewHolder2(LayoutInflater.from(activity).inflate(R.layout.item_class_comment, parent, false), viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder2 holder, int position) {
            // studentInfo and commentResult may still be null on the first bind. The info callback
            // and every comments response call notifyDataSetChanged, which rebinds this header.
            if (position == 0) {
                // Header row: student details and tab buttons
                if (studentInfo != null) {
                    holder.tvNum.setText(studentInfo.getNumber());
                    holder.tvAge.setText(studentInfo.getAge() + "岁");
                }
                if (commentResult != null) {
                    holder.tvCommentCount.setText(getString(R.string.comment) + "（" + commentResult.getCount() + "）");
                }
                // Each tab sets the empty label from its own list and then swaps adapters. The
                // lists keep their loaded pages across switches.
                holder.btnClass.setOnClickListener(v -> {
                    rootEmpty.setVisibility(classes.isEmpty() ? View.VISIBLE : View.GONE);
                    swipeTarget.setAdapter(classAdapter);
                });
                holder.btnFinance.setOnClickListener(v -> {
                    rootEmpty.setVisibility(finances.isEmpty() ? View.VISIBLE : View.GONE);
                    swipeTarget.setAdapter(financeAdapter);
                });

            } else {
                StudentCommentListBean.CommentListBean item = comments.get(position - 1);
                Picasso.with(activity).load(item.getUser_avatar())
                        .fit()
                        .centerCrop()
                        .transform(new RoundedCornersTransform())
                        .into(holder.ivAvatar);
                holder.tvAuthor.setText(item.getUser_name());
                holder.rbStudent.setRating(item.getStar());
                // Creation time is in seconds and is converted to milliseconds in the same way as
                // the class rows.
                holder.tvTime.setText(dateFormat.format(new Date(item.getCreatetime() * 1000l)));
                holder.tvCommentS.setText(item.getContent());
            }
        }

        @Override
        public int getItemCount() {
            return comments.size() + 1;
        }
    }

    /**
     * Shows finance projects under the header_teacher_home2 header. Row p shows finances.get(p -
     * 1) and opens its detail screen on tap.
     */
    class FinanceAdapter extends RecyclerView.Adapter<ViewHolder3> {
        public int page = 1;

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public ViewHolder3 onCreateViewHolder(ViewGroup parent, int viewType) {
            return viewType == 0 ? new ViewHolder3(LayoutInflater.from(activity)
                    .inflate(R.layout.header_teacher_home2, parent, false), viewType)
                    : new ViewHolder3(LayoutInflater.from(activity).inflate(R.layout.item_finance, parent, false), viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder3 holder, int position) {
            if (position == 0) {
                // Header row: highlight the finance tab and wire the other tabs
                holder.btnClass.setTextColor(getResources().getColor(R.color.t3));
                // Both colours are set again on every bind: t3 for the class tab and colorAccent
                // for the finance tab.
                holder.btnFinance.setTextColor(getResources().getColor(R.color.colorAccent));
                holder.btnClass.setOnClickListener(v -> {
                    swipeTarget.setAdapter(classAdapter);
                    rootEmpty.setVisibility(classes.isEmpty() ? View.VISIBLE : View.GONE);
                });
                holder.btnHome.setOnClickListener(v -> {
                    rootEmpty.setVisibility(View.GONE);
                    swipeTarget.setAdapter(commentAdapter);
                });
            } else {
                FinanceBean item = finances.get(position - 1);
                // Only the first image is shown, so getImages must hold at least one entry or
                // get(0) throws.
                Picasso.with(activity).load(item.getImages().get(0))
                        .fit()
                        .centerCrop()
                        .transform(new RoundedCornersTransform())
                        .into(holder.ivIcon);
                holder.tvTitle.setText(item.getProject_name());

                // If the signed-in user is a teacher, their own real name follows the order_33
                // label, and otherwise the project's teacher name does. The label is joined to
                // "%s" before formatting, so the name fills that placeholder.
                if (App.isTeacher) {
                    holder.tvAuthor.setText(String.format(getString(R.string.order_33) + "%s", App.user.getReal_name()));
                } else {
                    holder.tvAuthor.setText(String.format(getString(R.string.order_33) + "%s", item.getTeacher().getTeacher_name()));
                }
                holder.tvTarget.setText(getString(R.string.crowd_funding_08) + "：" + item.getTarget_amount() + "元");
                // Both amounts arrive as strings and must parse as numbers, or parseDouble throws.
                Double r = Double.parseDouble(item.getTarget_amount());
                Double t = Double.parseDouble(item.getRaise_amount());
                DecimalFormat format = new DecimalFormat("#0");
                // This is the raised amount over the target as a percentage. With a target of 300
                // and 200 raised, m is 66.67: intValue truncates the progress to 66, while
                // DecimalFormat "#0" rounds the label to 67%.
                Double m = (t / r) * 100;
                holder.progressBar.setProgress(m.intValue());
                holder.tvNow.setText(getString(R.string.crowd_funding_01) + format.format(m) + "%");
                holder.tvSupport.setText(getString(R.string.crowd_funding_02) + "｜" + item.getSupport());

                // Each of the five known statuses sets its own text and colour. A status outside
                // these five sets neither.
                switch (item.getStatus()) {
                    case "AUDIT_FAIL":
                        holder.tvStatus.setText(getString(R.string.crowd_funding_03));
                        holder.tvStatus.setTextColor(getResources().getColor(R.color.tff));
                        break;
                    case "WAIT_AUDIT":
                        holder.tvStatus.setText(getString(R.string.crowd_funding_04));
                        holder.tvStatus.setTextColor(getResources().getColor(R.color.tff));
                        break;
                    case "AUDIT":
                        holder.tvStatus.setText(getString(R.string.crowd_funding_05));
                        holder.tvStatus.setTextColor(getResources().getColor(R.color.tff));
                        break;
                    case "SUCCESS":
                        holder.tvStatus.setText(getString(R.string.crowd_funding_06));
                        holder.tvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
                        break;
                    case "FAILS":
                        holder.tvStatus.setText(getString(R.string.crowd_funding_07));
                        holder.tvStatus.setTextColor(getResources().getColor(R.color.t9));
                        break;
                }

                // A new listener that captures this row's item is set on each bind, so a recycled
                // row opens the project it now shows.
                holder.itemView.setOnClickListener(v -> {
                    startActivity(FinanceDetailActivity.newIntent(activity, item.getId()));
                });
            }
        }

        @Override
        public int getItemCount() {
            // One more than the list size for the header, so an empty finance list still shows the
            // tabs.
            return finances.size() + 1;
        }
    }
}
