/*
 * Shows a full-screen, dimmed popup in one of three modes: filing a complaint, handling a
 * complaint, or declining to handle one. The popup loads a list of reasons from the server into a
 * two-column grid. Users toggle reasons in the grid, and each item's is_selected flag carries that
 * choice. On confirm, the selected reason ids are collected and sent by the request that matches
 * the mode. The handle and decline branches then post a RefreshEvent. The mode passed to the
 * constructor sets the title, the visible parts and whether reasons can be toggled.
 */
package com.solvovio.client.view.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.bean.FeedBackBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.FxCircleAPIService;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PopComplaint extends PopupWindow {
    public static final int TYPE_COMPLAIN = 1;//普通投诉
    public static final int TYPE_COMPLAIN_DISPOSE = 2;//处理被投诉人
    public static final int TYPE_COMPLAIN_UNDISPOSE = 3;//处理取消被投诉人

    @BindView(R.id.et_reason)
    EditText et_reason;
    @BindView(R.id.iv_complain_img)
    ImageView iv_complain_img;
    @BindView(R.id.rv_complain)
    RecyclerView rv_complain;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.view_split)
    View view_split;

    /**
     * Overwritten by the constructor's type argument; the TYPE_ constants above are the values the
     * code branches on.
     */
    int currType = TYPE_COMPLAIN;
    /**
     * Shared by reference with the adapter and filled asynchronously, so it stays empty until the
     * reasons request returns.
     */
    List<FeedBackBean.FeedBack> feedbacks = new ArrayList<>();
    /**
     * Query value for getFeedbacks: 1 by default, switched to 2 only for the decline mode.
     */
    int feedBack = 1;

    /**
     * complaint_id is the empty string when the shorter constructor is used.
     */
    String dynamic_id, comment_id, be_user_id,complaint_id;
    Context mContext;

    public PopComplaint(Context context, String dynamic_id, String comment_id, String be_user_id, String complaint_id, int type) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_complaint, null);
        // Binding must precede the view setup below, which reads every bound field.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Match-parent size plus a translucent black background makes the popup cover and dim the
        // whole screen.
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.black_50_transparent)));
        // Focus lets et_reason receive keyboard input while the popup is shown.
        setFocusable(true);
        setOutsideTouchable(true);
        this.dynamic_id = dynamic_id;
        this.comment_id = comment_id;
        this.be_user_id = be_user_id;
        this.complaint_id = complaint_id;
        this.mContext = context;
        currType = type;

        // Result per mode: complaint hides the image and shows the split; handle shows both plus
        // tv_content; decline shows the image, hides the split and shows et_reason.
        iv_complain_img.setVisibility(currType == TYPE_COMPLAIN ? View.GONE : View.VISIBLE);
        view_split.setVisibility(currType == TYPE_COMPLAIN_UNDISPOSE ? View.GONE : View.VISIBLE);

        // A type outside 1 to 3 keeps the layout's own title and hides nothing beyond the image.
        switch (currType) {
            case TYPE_COMPLAIN:
                tv_title.setText("请选择投诉理由");
                break;
            case TYPE_COMPLAIN_DISPOSE:
                tv_title.setText("处理投诉");
                tv_content.setVisibility(View.VISIBLE);
                break;
            case TYPE_COMPLAIN_UNDISPOSE:
                tv_title.setText("请选择不予处理的理由");
                et_reason.setVisibility(View.VISIBLE);
                break;
        }

        rv_complain.setLayoutManager(new GridLayoutManager(context, 2));
        MyAdapter adapter = new MyAdapter(feedbacks);
        rv_complain.setAdapter(adapter);
        if (currType == TYPE_COMPLAIN_UNDISPOSE) feedBack = 2;
        // The response's feedbacks are appended, not replacing the list, and the grid is refreshed
        // afterwards.
        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class)
                .getFeedbacks(feedBack, complaint_id))
                .subscribe(bean -> {
                    feedbacks.addAll(bean.feedbacks);
                    adapter.notifyDataSetChanged();
                });
    }

    public PopComplaint(Context context, String dynamic_id, String comment_id, String be_user_id, int type) {
        // Delegates with an empty complaint_id, which is still sent to getFeedbacks.
        this(context, dynamic_id, comment_id, be_user_id,"", type);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                List<String> ids = new ArrayList<>();
                // ids keeps list order; for reasons with ids 3, 5 and 8 where 3 and 8 are
                // selected, ids becomes ["3", "8"].
                for (FeedBackBean.FeedBack feedBack : feedbacks) if (feedBack.is_selected == 1) ids.add(feedBack.feedback_id + "");

                switch (currType) {
                    //发起投诉
                    case TYPE_COMPLAIN:
                        if (ids.isEmpty()) {
                            Toast.makeText(mContext, "请选择理由", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class)
                                .addComplaint(dynamic_id, comment_id, be_user_id, ids.toArray(new String[ids.size()])))
                                .subscribe(result -> {
                                    Toast.makeText(mContext, "投诉成功", Toast.LENGTH_SHORT).show();
                                    dismiss();
                                });
                        break;

                    //处理投诉
                    case TYPE_COMPLAIN_DISPOSE:
                        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class)
                                .handleComplaint(complaint_id,2, ids.toArray(new String[ids.size()]),""))
                                .subscribe(result -> {
                                    Toast.makeText(mContext, "处理完成", Toast.LENGTH_SHORT).show();
                                    dismiss();
                                    // Posted only after a successful response, once the popup is
                                    // dismissed.
                                    EventBus.getDefault().post(new RefreshEvent(41,true));
                                });
                        break;

                    //不予处理
                    case TYPE_COMPLAIN_UNDISPOSE:
                        // Declining requires at least one reason, and the typed text is trimmed
                        // before sending.
                        if (ids.isEmpty()) {
                            Toast.makeText(mContext, "请选择理由", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        new RetryingObservable<>(ApiClient.create(FxCircleAPIService.class)
                                .handleComplaint(complaint_id,1, ids.toArray(new String[ids.size()]),et_reason.getText().toString().trim()))
                                .subscribe(result -> {
                                    Toast.makeText(mContext, "处理完成", Toast.LENGTH_SHORT).show();
                                    dismiss();
                                    EventBus.getDefault().post(new RefreshEvent(41,true));
                                });
                        break;
                }
                break;
        }
    }

    /**
     * Binds each reason as a selectable tag and toggles is_selected on tap, except in handle mode,
     * where the state is read-only.
     */
    class MyAdapter extends BaseQuickAdapter<FeedBackBean.FeedBack, BaseViewHolder> {

        public MyAdapter(List<FeedBackBean.FeedBack> data) {
            super(R.layout.item_pop_complain, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, FeedBackBean.FeedBack item) {
            TextView textView = helper.getView(R.id.tv_tag);
            textView.setSelected(item.is_selected == 1);
            textView.setText(item.content);

            if (currType != TYPE_COMPLAIN_DISPOSE){
                textView.setOnClickListener(v -> {
                    // The flag is flipped on the shared item itself, which is what the confirm
                    // handler later reads.
                    item.is_selected = item.is_selected == 1 ? 0 : 1;
                    textView.setSelected(item.is_selected == 1);
                });
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) textView.getLayoutParams();
            // The first bind stores the layout's original left margin in a tag, because recycled
            // views would otherwise keep a margin already changed here.
            if (textView.getTag(R.id.tv_tag) == null) textView.setTag(R.id.tv_tag, params.leftMargin);
            // Even positions (left column) get 0 and odd positions get the stored margin; with a
            // stored 12, position 0 gets 0 and position 1 gets 12.
            params.leftMargin = helper.getAdapterPosition() % 2 == 0 ? 0 : (Integer) textView.getTag(R.id.tv_tag);
            textView.setLayoutParams(params);
        }
    }

}
