/*
 * Reads phone numbers from the device contacts once READ_CONTACTS is granted, sends them to the
 * practice API as one comma-joined string, and lists the users it returns. Each row's button adds
 * or removes that user as a friend. After either call succeeds, the list is fetched again and a
 * RefreshEvent is posted on the default EventBus. The users list is shared by reference with
 * FriendAdapter, so showUsers changes it in place and then notifies the adapter.
 */
package com.solvovio.client.module.practice;

import android.Manifest;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.bean.PracticeFriendsBean;
import com.solvovio.client.event.RefreshEvent;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.apiv2.PracticeAPIService;
import com.solvovio.client.utils.ImageLoader;
import com.solvovio.client.utils.PermissionUtils;
import com.solvovio.client.utils.transform.CircleTransform;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取手机通讯录中的好友
 *
 */
public class AddFriendsActivity extends BaseActivity {

    @BindView(R.id.rv_users)
    RecyclerView rv_users;

    /**
     * Backing list handed to FriendAdapter; it is cleared and refilled in place rather than
     * replaced, because the adapter holds this same reference.
     */
    List<PracticeFriendsBean.User> users = new ArrayList<>();

    FriendAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_add_friends);
        // initView must run before the permission request so the adapter exists by the time any
        // response reaches showUsers.
        initView();
        // A fresh grant and an earlier grant both start the same request; on denial only a toast
        // is shown and the list stays empty.
        PermissionUtils.requestPermissions(mContext, getResources().getString(R.string.request_book), new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                requestFriends();
            }

            @Override
            public void onAlreadyGranted() {
                requestFriends();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                showToast("\u83b7\u53d6\u8054\u7cfb\u4eba\u6743\u9650\u5931\u8d25");
            }
        }, Manifest.permission.READ_CONTACTS);
    }

    private void initView() {
        setTitle("\u6dfb\u52a0\u597d\u53cb");
        rv_users.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new FriendAdapter(users);
        adapter.bindToRecyclerView(rv_users);
    }

    private void requestFriends() {
        // getMobileList runs on the calling thread while the request is being built, so the
        // contacts are queried again on every fetch, including the fetch after each add or remove.
        new RetryingObservable<>(ApiClient.create(PracticeAPIService.class).getUsersByMobileList(getMobileList()))
                .subscribe(this::showUsers);
    }

    /**
     * Replaces the whole list with the response; when checkNull reports the users field as null or
     * empty, the list is left empty.
     */
    private void showUsers(PracticeFriendsBean users) throws Exception {
        this.users.clear();
        if (!checkNull(users.users)) {
            this.users.addAll(users.users);
        }
        adapter.notifyDataSetChanged();
    }

    class FriendAdapter extends BaseQuickAdapter<PracticeFriendsBean.User, BaseViewHolder> {
        FriendAdapter(List<PracticeFriendsBean.User> data) {
            super(R.layout.item_practice_add_friends, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PracticeFriendsBean.User item) {
            helper.setText(R.id.tv_name, item.user_name);
            helper.setText(R.id.tv_desc, item.isFriend() ? "\u4f60\u4eec\u5df2\u7ecf\u662f\u597d\u53cb\u5566!" : "\u6dfb\u52a0ta\u4e3a\u82ac\u4eab\u827a\u672f\u7684\u597d\u53cb\u5427");
            helper.setText(R.id.btn_add, item.isFriend() ? "\u89e3\u9664\u597d\u53cb" : "\u6dfb\u52a0");
            ImageLoader.load(mContext, item.avatar)
                    .transform(new CircleTransform())
                    .into((ImageView) helper.getView(R.id.iv_avatar));
            helper.getView(R.id.btn_add).setOnClickListener((it) -> onAddClick(item, it));
        }

        /**
         * Chooses the endpoint from the user's current state: friends are removed, others are
         * added. The item is not changed locally; the new state appears only after requestFriends
         * returns.
         */
        private void onAddClick(PracticeFriendsBean.User user, View it) {
            if (user.isFriend()) {
                new RetryingObservable<>(ApiClient.create(PracticeAPIService.class).delTrainerFriend(user.user_id))
                        .subscribe(this::onDelSuccess);
            } else {
                new RetryingObservable<>(ApiClient.create(PracticeAPIService.class).addTrainerFriend(user.user_id))
                        .subscribe(this::onAddSuccess);
            }
        }

        /**
         * Remove and add share the same follow-up: refetch the whole list rather than patching one
         * row, then notify other screens through the event bus.
         */
        private void onDelSuccess(Object bean) throws Exception {
            requestFriends();
            EventBus.getDefault().post(new RefreshEvent(32, true));
        }

        private void onAddSuccess(Object bean) throws Exception {
            requestFriends();
            EventBus.getDefault().post(new RefreshEvent(32, true));
        }
    }

    /**
     * Builds a string such as "13800,13900,", with every number of each contact followed by a
     * comma. The result therefore ends with a comma, and it is empty when no contact has a number.
     */
    private String getMobileList() {
        // 联系人的URI
        Uri uri = ContactsContract.Contacts.CONTENT_URI;
        ContentResolver resolver = getContentResolver();
        // 查询联系人
        Cursor cursor = resolver.query(uri, null, null, null, null);
        StringBuilder mobileList = new StringBuilder();
        int i = 0;
        System.out.println("--------------------------getMobileList----------------------------------");
        // moveToNext runs before the counter check, and i is tested before it is incremented, so
        // contacts are read while i is 0 through 50. That gives at most 51 contacts, each with all
        // of its numbers.
        while (cursor.moveToNext() && i <= 50) {
            i++;
            // 得到联系人ID
            String raw_id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

            // A second query per contact selects that contact's phone rows by its ID; it is closed
            // before the outer cursor moves on.
            Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + raw_id, null, null);

            while (phoneCursor.moveToNext()) {
                // 得到电话号码
                String number = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                mobileList.append(number).append(",");
            }
            phoneCursor.close();
        }
        cursor.close();
        return mobileList.toString();
    }
}
