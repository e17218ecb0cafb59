/*
 * Shows the teacher's profile page with avatar, name and audit status, plus entry buttons to the
 * teacher's other screens. refreshView is the one refresh path. It runs on view creation, resume,
 * unhide and a login event. Without a token it shows a guest state; otherwise it fetches the user
 * from the server, which also updates the global App role flags and the stored user. Click
 * handling is gated on App.isTeacherPass, which loadUserInfo sets once the audit status is 3, and
 * most entries also send users without a token to LoginActivity.
 */
package com.solvovio.client.module.mine.teacher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.cache.RoleCache;
import com.solvovio.client.bean.UserBean;
import com.solvovio.client.event.LoginSuccessEvent;
import com.solvovio.client.event.LogoutEvent;
import com.solvovio.client.manager.UserManager;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.module.mine.GiftActivity;
import com.solvovio.client.module.mine.MsgActivity;
import com.solvovio.client.module.mine.evaluate.EvaluateListActivity;
import com.solvovio.client.module.settings.SettingsActivity;
import com.solvovio.client.module.teacher.mine.TeacherInfoEditActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.api.UserAPIService;
import com.solvovio.client.network.ApiRequest;
import com.solvovio.client.utils.transform.CircleTransform;
import com.solvovio.client.utils.DensityUtils;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TeacherMineFragment extends Fragment {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_id)
    TextView tvId;

    /**
     * Compared with each fetched avatar so Picasso reloads only when the URL changes.
     */
    String avatarUrl; // 用户当前头像地址
    UserBean userInfo;
    /**
     * Kept so a repeated customer-service click does not open a second dialog while one is
     * showing.
     */
    AlertDialog serviceDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_mine_teacher, container, false);
        ButterKnife.bind(this, contentView);

        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // and its bound fields exist. The pairing keeps one EventBus registration per view
        // lifetime.
        EventBus.getDefault().register(this);
        refreshView();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onLogout(LogoutEvent event) {
        // Logging out closes the hosting activity rather than switching this page to the guest
        // state.
        getActivity().finish();
    }

    @Subscribe
    public void onLoginSuccess(LoginSuccessEvent event) {
        refreshView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Refreshes only when the fragment becomes visible again; hiding it triggers nothing.
        if (!hidden) {
            refreshView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    private void refreshView() {
        try {

            // Skipped unless the user-visible hint is set, so a fragment not currently shown does
            // not fetch user info.
            if (getUserVisibleHint()) {
                if (TextUtils.isEmpty(App.token)) {
                    showGuestState();
                } else {
                    loadUserInfo();
                }
            }

        } catch (Exception e) {
            // Any exception during the refresh is printed and swallowed, leaving the views as they
            // were.
            e.printStackTrace();
        }
    }

    private void loadUserInfo() {
        new ApiRequest<>(ApiClient.create(UserAPIService.class).getUserInfo())
                .subscribe(user -> {
                    userInfo = user;
                    try {
                        // Example: after showGuestState avatarUrl is null, so the first fetch
                        // loads the image. A later fetch with the same URL skips the request, so
                        // the shown avatar is not replaced by the placeholder again.
                        if (avatarUrl == null || !avatarUrl.equals(user.getAvatar())) {
                            avatarUrl = user.getAvatar();
                            // The image is fit and center-cropped into the view, with the guest
                            // background as placeholder while loading. The accent color and the x4
                            // dimension are passed to CircleTransform.
                            Picasso.with(getContext())
                                    .load(user.getAvatar())
                                    .fit()
                                    .centerCrop()
                                    .placeholder(R.drawable.weidenglubeijingtu)
                                    .transform(new CircleTransform(getResources().getColor(R.color.colorAccent), getResources().getDimensionPixelOffset(R.dimen.x4)))
                                    .into(ivAvatar);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String author = user.getUsername();
                    tvAuthor.setText(author);
                    //设置角色身份
                    if (user.getAudit_status()==3) {//审核通过了
                        App.isTeacherPass = true;
                        App.isTeacher = true;
                        App.applyRoleChange();
                        tvId.setText(getString(R.string.teacher_55));
                    }else {
                        tvId.setText(user.getAudit_status() == 2 ?
                                getString(R.string.teacher_14) : getString(R.string.teacher_15));
                    }

                    // The user is kept both in memory and through UserManager.
                    App.user = user;//保存到内存
                    UserManager.saveUser(user);
                });
    }

    /**
     * 显示游客状态，即未登录时
     */
    private void showGuestState() {

        // Cleared so the first loadUserInfo after logging in always reloads the avatar, even if
        // its URL matches the one shown before logout.
        avatarUrl = null;

        tvEdit.setText("");
        // Shows the local guest image through the same circular transform used for real avatars.
        Picasso.with(getContext())
                .load(R.drawable.weidenglubeijingtu)
                .fit()
                .centerCrop()
                .transform(new CircleTransform(getResources().getColor(R.color.colorAccent), getResources().getDimensionPixelOffset(R.dimen.x4)))
                .into(ivAvatar);

        tvAuthor.setText(getString(R.string.not_logged_in));
    }

    /**
     * The listed views all route here, and the switch picks the action by view id.
     */
    @OnClick({R.id.btn_user_info, R.id.btn_id, R.id.btn_address, R.id.btn_wallet, R.id.btn_gift,
            R.id.btn_evaluate, R.id.tv_msg_count, R.id.btn_msg, R.id.btn_kefu, R.id.btn_settings})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_user_info:
                // This entry first requires the approval flag set in loadUserInfo. Without it a
                // toast is shown and nothing opens.
                if (!App.isTeacherPass) {
                    Toast.makeText(getContext(), getString(R.string.teacher_08), Toast.LENGTH_SHORT).show();
                }else {
                    // With approval, a missing token sends the user to LoginActivity instead. The
                    // edit screen is started for a result with request code 0.
                    if (TextUtils.isEmpty(App.token)) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    } else {
                        startActivityForResult(new Intent(getContext(), TeacherInfoEditActivity.class), 0);
                    }
                }
                break;
            case R.id.btn_id:

                break;
            case R.id.btn_address:
                if (!App.isTeacherPass) {
                    Toast.makeText(getContext(), getString(R.string.teacher_08), Toast.LENGTH_SHORT).show();
                }else {
                    if (TextUtils.isEmpty(App.token)) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), AddressActivity.class));
                    }
                }
                break;
            case R.id.btn_wallet:
                if (!App.isTeacherPass) {
                    Toast.makeText(getContext(), getString(R.string.teacher_08), Toast.LENGTH_SHORT).show();
                }else {
                    if (TextUtils.isEmpty(App.token)) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    } else {
                        startActivity(new Intent(getContext(), WalletActivity.class));
                    }
                }
                break;
            case R.id.btn_gift:
                if (!App.isTeacherPass) {
                    Toast.makeText(getContext(), getString(R.string.teacher_08), Toast.LENGTH_SHORT).show();
                }else {
                    if (TextUtils.isEmpty(App.token)) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    } else {
                        Intent intent = new Intent(getContext(), GiftActivity.class);
                        // Passes isTeacher=true to GiftActivity, as the evaluation and message
                        // entries do for their screens.
                        intent.putExtra("isTeacher", true);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btn_evaluate:
                if (!App.isTeacherPass) {
                    Toast.makeText(getContext(), getString(R.string.teacher_08), Toast.LENGTH_SHORT).show();
                }else {
                    if (TextUtils.isEmpty(App.token)) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    } else {
                        Intent intent = new Intent(getContext(), EvaluateListActivity.class);
                        intent.putExtra("isTeacher", true);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btn_msg:
                if (!App.isTeacherPass) {
                    Toast.makeText(getContext(), getString(R.string.teacher_08), Toast.LENGTH_SHORT).show();
                }else {
                    if (TextUtils.isEmpty(App.token)) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                    } else {
                        Intent intent = new Intent(getContext(), MsgActivity.class);
                        intent.putExtra("isTeacher", true);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.btn_kefu:
                if (!App.isTeacherPass) {
                    Toast.makeText(getContext(), getString(R.string.teacher_08), Toast.LENGTH_SHORT).show();
                }else {
                    // Needs approval but no token. It fetches the settings on every click, stores
                    // the customer phone in RoleCache and offers the number in a confirm dialog.
                    // The dialog's action opens the dialer through ACTION_DIAL with a tel: URI,
                    // which fills in the number without placing the call.
                    new ApiRequest<>(ApiClient.create(UserAPIService.class).getSettings())
                            .subscribe(r -> {
                                RoleCache.setCustomerPhone(r.customer);

                                // A new dialog is made only when none exists or the previous one
                                // is closed, so responses to rapid clicks do not stack dialogs.
                                if (serviceDialog == null || !serviceDialog.isShowing()) {
                                    serviceDialog = DensityUtils.showConfirmDialog(
                                            getContext(),
                                            r.customer, v ->
                                                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + r.customer)))
                                    );
                                }
                            });
                }
                break;
            case R.id.btn_settings:
                if (!App.isTeacherPass) {
                    Toast.makeText(getContext(), getString(R.string.teacher_08), Toast.LENGTH_SHORT).show();
                }else {
                    // Settings needs approval but, unlike most entries, has no token check.
                    startActivity(new Intent(getContext(), SettingsActivity.class));
                }
                break;
        }
    }
}
