package com.solvovio.client.module.mine.message;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseFragment;
import com.solvovio.client.bean.Bean;
import com.solvovio.client.bean.ChatBean;
import com.solvovio.client.view.SheetItemDecoration;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.utils.DateUtils;
import com.solvovio.client.utils.DensityUtils;
import com.solvovio.client.utils.transform.CircleTransform;
import com.google.android.material.tabs.TabLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.greenrobot.eventbus.Subscribe;

/**
 * Lists one-to-one conversations from EMClient, showing the last message, time and unread count. A
 * long press offers deletion through a popup. Incoming messages are merged in by onReceiveMessage.
 */
public class PrivateLetterListFragment extends BaseFragment {

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String tag = getClass().getSimpleName();
    ArrayList<ChatBean> chatList = new ArrayList<>();
    ChatListAdapter adapter;
    public PopupWindow popupWindow;

    TabLayout tabLayout;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public View initView() {
        // Needs MessageActivity as the host; any other activity fails this cast. updateUnreadDot
        // uses tabLayout.
        tabLayout = ((MessageActivity) getActivity()).tabLayout;
        return View.inflate(getContext(), R.layout.layout_common_list, null);
    }

    @Override
    public void initData() {
        super.initData();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new SheetItemDecoration(mContext, DensityUtils.dp2px(getContext(), 76), 0));
        // While the popup is open, a touch on the list closes it and consumes that touch, so the
        // touch does not reach the rows.
        recyclerView.setOnTouchListener(this::onRecyclerTouch);
        adapter = new ChatListAdapter(R.layout.item_chat, chatList);

        adapter.bindToRecyclerView(recyclerView);
        showEmptyView();
        adapter.setOnItemLongClickListener(this::onItemLongClick);

        adapter.setOnItemClickListener(this::onItemClick);

        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private boolean onRecyclerTouch(View view, MotionEvent event) {
        return dismissPopupIfShowing(event);
    }

    private boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Only one popup exists at a time. Any open one is closed before a new one is built.
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.pop_private_letter_delete, null);
        LinearLayout deleteView = contentView.findViewById(R.id.ll_delete);

        // The delete action keeps the row position from the moment of the long press.
        deleteView.setOnClickListener(v -> onDeleteClick(position, v));
        popupWindow = new PopupWindow(contentView, DensityUtils.dp2px(getContext(), 95), DensityUtils.dp2px(getContext(), 45));
        // setElevation is only available from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            popupWindow.setElevation(DensityUtils.dp2px(mContext, 3));
        }

        popupWindow.setOutsideTouchable(true);
        // The x offset centres the 95dp popup on screen. For example, a 1080px screen and a 285px
        // popup give 540 - 142 = 398 (integer division). The -25dp y offset lifts it over the row.
        popupWindow.showAsDropDown(view,
                DensityUtils.getScreenWidth(getActivity()) / 2 - popupWindow.getWidth() / 2,
                DensityUtils.dp2px(mContext, -25));
        // Returning true consumes the long press, so no click is delivered for the same press.
        return true;
    }

    private void onDeleteClick(int position, View v) {
        deleteChat(position);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap while the popup is showing only closes it.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            Intent intent = new Intent(getActivity(), ChatActivity.class);
            // chat_name is filled in later by applyUserInfo, so it can be unset if the user info
            // has not arrived yet.
            intent.putExtra("username", chatList.get(position).chat_name);
            intent.putExtra("user_id", chatList.get(position).user_id);
            startActivity(intent);
        }
    }

    private void onRefresh() {
        loadConversations();
    }

    private void showEmptyView() {
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.empty_view_new, null);
        emptyView.findViewById(R.id.iv_empty_view).setBackgroundResource(R.mipmap.icon_session_empty);
        ((TextView) emptyView.findViewById(R.id.tv_empty_desc)).setText(getString(R.string.msg_01));
        emptyView.findViewById(R.id.ll_empty_view).setBackgroundColor(ContextCompat.getColor(mContext, R.color.page_bg));

        adapter.setEmptyView(emptyView);
    }

    private boolean dismissPopupIfShowing(MotionEvent event) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    /**
     * 删除会话和对应消息
     */
    private void deleteChat(final int position) {

        // user_id is read here, before the row is removed below.
        EMClient.getInstance().chatManager().deleteConversation(chatList.get(position).user_id, true); //删除会话
        chatList.remove(position); //删除数据
        // Deletion is reachable only from the popup, so popupWindow is set here.
        popupWindow.dismiss();
        updateUnreadDot();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list from the SDK on every resume, picking up changes made while another
        // screen was in front.
        loadConversations();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * 加载对话列表
     */
    private void loadConversations() {
        // The list is rebuilt from scratch. Row order follows the map's key iteration order.
        chatList.clear(); //清除数据

        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        for (String key : conversations.keySet()) {
            EMConversation conversation = conversations.get(key);
            String conversationName = conversation.getUserName(); //会话名称
            List<EMMessage> messages = conversation.getAllMessages(); //获取会话的所有消息
            // Conversations with no loaded messages get no row.
            if (messages.size() == 0) {
                continue;
            }
            EMMessage firstMesage = messages.get(0);
            // Only the first message's chat type is checked. Conversations that are not one-to-one
            // chats are left out.
            if (firstMesage.getChatType() == EMMessage.ChatType.Chat) { //只显示单聊
                ChatBean chatBean = new ChatBean();
                // The last message supplies the preview. Types other than text, voice and image
                // leave chat_last_content unset, and buildEmojiText treats that as empty.
                EMMessage.Type type = messages.get(messages.size() - 1).getType();
                if (type == EMMessage.Type.TXT) {
                    EMTextMessageBody messageBody = (EMTextMessageBody) messages.get(messages.size() - 1).getBody();
                    chatBean.chat_last_content = messageBody.getMessage();
                } else if (type == EMMessage.Type.VOICE) {
                    chatBean.chat_last_content = "[语音消息]";
                } else if (type == EMMessage.Type.IMAGE) {
                    chatBean.chat_last_content = "[图片消息]";
                }
                // Integer division by 1000 before formatting, e.g. 1500123 becomes 1500.
                chatBean.chat_last_time = DateUtils.formatTime(messages.get(messages.size() - 1).getMsgTime() / 1000);
                // The conversation user name serves as user_id. It is also the key for deletion
                // and for matching incoming messages.
                chatBean.user_id = conversationName;
                // Kept as a decimal string. updateExistingChat and bindChatItem parse it with
                // Integer.parseInt.
                chatBean.chat_unread_count = "" + conversation.getUnreadMsgCount();

                // Returns before the response arrives. The row is added now, and its name and
                // avatar fill in later on the same ChatBean.
                loadUserInfo(chatBean.user_id, chatBean);
                chatList.add(chatBean);
            }
        }
        updateUnreadDot();
        adapter.notifyDataSetChanged();
        // The SDK reads above are synchronous, so loading has finished when this line runs.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    private void updateUnreadDot() {
        // Relies on tab 1 existing. Its custom view can be null, and then the dot is left as it
        // is.
        View view = tabLayout.getTabAt(1).getCustomView();
        if (chatList.size() == 0) {
            if (view != null) {
                view.findViewById(R.id.view_unread).setVisibility(View.GONE);
            }
            return;
        }

        // The dot shows at the first row whose count is not "0". It is hidden only when the scan
        // reaches the last row with every count at "0".
        for (int i = 0; i < chatList.size(); i++) {
            if (TextUtils.equals("0", chatList.get(i).chat_unread_count)) {
                if (i == chatList.size() - 1) {
                    if (view != null) {
                        view.findViewById(R.id.view_unread).setVisibility(View.GONE);
                    }
                    break;
                }
            } else {
                if (view != null) {
                    view.findViewById(R.id.view_unread).setVisibility(View.VISIBLE);
                    break;
                }
            }
        }

    }

    /**
     * 利用会话名称username（也就是userId）,来查询用户信息
     */
    private void loadUserInfo(String userId, ChatBean chat) {

        UserAPIService api = ApiClient.create(UserAPIService.class);
        // One request per conversation, so 20 conversations mean 20 requests on every load.
        new RetryingObservable<>(api.getForChat(userId)).subscribe(user -> applyUserInfo(chat, user));
    }

    private void applyUserInfo(ChatBean chat, Bean user) throws Exception {
        chat.avatar = user.avatar;
        chat.chat_name = user.username;
        // Each response redraws the whole list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Adapter over chatList. onMessageReceived merges an incoming message into an existing row or
     * adds a new one.
     */
    class ChatListAdapter extends BaseQuickAdapter<ChatBean, BaseViewHolder> {

        public ChatListAdapter(int layoutResId, List<ChatBean> data) {
            super(layoutResId, data);
        }

        public void onMessageReceived(EMMessage message) {
            // Points the fragment's chatList at the adapter's data list, so both work on the same
            // rows.
            chatList = (ArrayList<ChatBean>) getData();
            if (chatList.size() == 0) {
                addNewChat(chatList, message);
                return;
            }
            // The sender is compared with each user_id, and the first match is updated. If the
            // last index is reached without a match, a new row is added.
            for (int i = 0; i < chatList.size(); i++) {
                //1. 发现已存在的会话
                if (TextUtils.equals(message.getFrom(), chatList.get(i).user_id)) {
                    updateExistingChat(chatList, i, message);
                    break;
                }

                //2. 把未存在过的会话添加到chat列表中
                if (i == chatList.size() - 1) {
                    addNewChat(chatList, message);
                    break;
                }
            }
        }

        private void updateExistingChat(ArrayList<ChatBean> chatList, int i, EMMessage message) {
            if (message.getType() == EMMessage.Type.TXT) {
                chatList.get(i).chat_last_content = ((EMTextMessageBody) message.getBody()).getMessage();
            } else if (message.getType() == EMMessage.Type.VOICE) {
                chatList.get(i).chat_last_content = "[语音消息]";
            } else if (message.getType() == EMMessage.Type.IMAGE) {
                chatList.get(i).chat_last_content = "[图片消息]";
            }
            // Adds one to the stored count, e.g. "3" becomes "4".
            chatList.get(i).chat_unread_count = "" + (Integer.parseInt(chatList.get(i).chat_unread_count) + 1);
            chatList.get(i).chat_last_time = DateUtils.formatTime(message.getMsgTime() / 1000);
            updateUnreadDot();
            notifyDataSetChanged();
        }

        private void addNewChat(ArrayList<ChatBean> chatList, EMMessage message) {
            ChatBean chatBean = new ChatBean();
            chatBean.chat_last_time = DateUtils.formatTime(message.getMsgTime() / 1000);
            // A new conversation starts with one unread message.
            chatBean.chat_unread_count = "1";
            if (message.getType() == EMMessage.Type.TXT) {
                chatBean.chat_last_content = ((EMTextMessageBody) message.getBody()).getMessage();
            } else if (message.getType() == EMMessage.Type.VOICE) {
                chatBean.chat_last_content = "[语音消息]";
            } else if (message.getType() == EMMessage.Type.IMAGE) {
                chatBean.chat_last_content = "[图片消息]";
            }
            chatBean.user_id = message.getFrom();
            loadUserInfo(chatBean.user_id, chatBean);
            // New conversations go to the top of the list.
            chatList.add(0, chatBean);
            updateUnreadDot();
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder helper, ChatBean item) {
            bindChatItem(helper, item);
        }

        protected void bindChatItem(BaseViewHolder helper, ChatBean item) {
            Picasso.with(PrivateLetterListFragment.this.getContext())
                    .load(item.avatar)
                    .fit()
                    .centerCrop()
                    .transform(new CircleTransform())
                    .into((ImageView) helper.getView(R.id.iv_head));

            SpannableString spannableString = buildEmojiText(item.chat_last_content);
            helper.setText(R.id.chat_user, item.chat_name)
                    .setText(R.id.chat_content, spannableString)
                    .setText(R.id.tv_chat_time, item.chat_last_time)
                    .setText(R.id.tv_unread_count, Integer.parseInt(item.chat_unread_count) > 99 ? "99" : item.chat_unread_count)
                    .setGone(R.id.tv_unread_count, Integer.parseInt(item.chat_unread_count) > 0);
        }

    }

    /**
     * Null or empty text becomes "". Each match that has a drawable is replaced by a 16dp image
     * span. Matches without a drawable stay as plain text.
     */
    private SpannableString buildEmojiText(String text) {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        SpannableString spannableString = new SpannableString(text);
        Matcher matcher = com.lqr.emoji.EmojiManager.getPattern().matcher(text);
        while (matcher.find()) {

            int start = matcher.start();
            int end = matcher.end();
            String code = text.substring(start, end);
            Drawable drawable = getEmojiDrawable(mContext, code);
            if (drawable != null) {
                //文字替换
                ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
                // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the span.
                spannableString.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    private Drawable getEmojiDrawable(Context context, String code) {
        Drawable drawable = com.lqr.emoji.EmojiManager.getDrawable(context, code);
        if (drawable != null) {
            int w = DensityUtils.dp2px(context, 16);
            int h = DensityUtils.dp2px(context, 16);
            // ImageSpan draws using the drawable's bounds, so bounds must be set or the image has
            // zero size.
            drawable.setBounds(0, 0, w, h);
        }
        return drawable;
    }



    private void refreshChatWithMessage(final EMMessage message) {

        adapter.onMessageReceived(message);

    }

    @Subscribe
    public void onReceiveMessage(final EMMessage message) {
        // Adapter and view updates are posted to the UI thread, since this event may be delivered
        // on another thread.
        getActivity().runOnUiThread(() -> refreshChatWithMessage(message));
    }

}
