/*
 * Shows the text messages of the conversation with the user in extra "user_id" and sends new ones
 * through the chat client, EMClient. onCreate builds the adapter over the shared messages list and
 * then fills that list from the stored conversation. A send click builds a text message whose
 * status callback, on success, moves to the UI thread to clear the box and append the message.
 * messages is the adapter's own backing list, so each change to it is followed by
 * notifyDataSetChanged.
 */
package com.solvovio.client.module.mine.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 私信: a chat with one user (extras "user_id" and "username") over the chat service: the
 * conversation's text messages and a box to send one. A message that cannot be sent says so.
 */
public class ChatActivity extends BaseActivity {

    @BindView(R.id.rv_chat)
    RecyclerView rv_chat;
    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * Peer's id: the key of the stored conversation and the recipient of each sent message.
     * convert also uses it to tell the peer's messages from the user's own.
     */
    String userId;
    /**
     * Backing list shared with the adapter. It holds only text messages, which convert relies on
     * when it casts each body.
     */
    List<EMMessage> messages = new ArrayList<>();
    MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        userId = getIntent().getStringExtra("user_id");
        String username = getIntent().getStringExtra("username");
        setTitle(TextUtils.isEmpty(username) ? "私信" : username);
        setNoRight();
        // The adapter is built before loadMessages runs, because loadMessages calls
        // notifyDataSetChanged on it.
        adapter = new MessageAdapter(messages);
        rv_chat.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(rv_chat);
        loadMessages();
    }

    private void loadMessages() {
        messages.clear();
        // Conversations are keyed by peer id. This is null when no conversation with this user
        // exists yet, which leaves the list empty.
        EMConversation conversation = EMClient.getInstance().chatManager().getAllConversations().get(userId);
        if (conversation != null) {
            for (EMMessage message : conversation.getAllMessages()) {
                // Other message types are skipped, so convert's cast to a text body holds for
                // every item.
                if (message.getType() == EMMessage.Type.TXT) {
                    messages.add(message);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.bt_send})
    public void onClick(View view) {
        // The input is trimmed, so input of only spaces counts as empty.
        String content = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容");
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, userId);
        // The callback's methods touch views, so each one posts its work to the UI thread with
        // runOnUiThread.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(() -> onSent(message));
            }

            @Override
            public void onError(int code, String error) {
                // On failure the text stays in the box and the message is not added to the list,
                // so the user can send it again.
                runOnUiThread(() -> showToast("发送失败，请稍后再试"));
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Only a successfully sent message reaches the list. For example, with 3 messages shown, the
     * new one is the 4th and the list scrolls to position 3.
     */
    private void onSent(EMMessage message) {
        et_content.setText("");
        messages.add(message);
        adapter.notifyDataSetChanged();
        rv_chat.scrollToPosition(messages.size() - 1);
    }

    class MessageAdapter extends BaseQuickAdapter<EMMessage, BaseViewHolder> {
        MessageAdapter(List<EMMessage> data) {
            super(R.layout.item_chat_message, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, EMMessage item) {
            // A message counts as the user's own when its sender is not the peer. The peer's
            // messages show the "username" extra as their name.
            boolean mine = !TextUtils.equals(item.getFrom(), userId);
            // getMsgTime is in milliseconds, and dividing by 1000 gives the seconds passed to
            // formatTime; for example, 5500 becomes 5.
            helper.setText(R.id.tv_content, ((EMTextMessageBody) item.getBody()).getMessage())
                    .setText(R.id.tv_time, DateUtils.formatTime(item.getMsgTime() / 1000))
                    .setText(R.id.tv_from, mine ? "我" : getIntent().getStringExtra("username"));
        }
    }
}
