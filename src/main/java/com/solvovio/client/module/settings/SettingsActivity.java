/*
 * Settings screen. onResume shows the logout button only when App.token is set, and shows the
 * combined size of the app cache folder and the network cache folder. The clear-cache row empties
 * both folders and recounts them. The two account rows send a guest to LoginActivity instead.
 * Logout asks for confirmation, tells the server, and clears the local login whether that call
 * succeeds or fails.
 */
package com.solvovio.client.module.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.solvovio.client.App;
import com.solvovio.client.R;
import com.solvovio.client.base.BaseActivity;
import com.solvovio.client.event.LogoutEvent;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.NetCacheUtils;
import com.solvovio.client.network.RetryingObservable;
import com.solvovio.client.network.api.UserAPIService;

import java.io.File;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置: account binding and account safety (for a logged-in user), clearing the cache, and
 * logging out.
 */
public class SettingsActivity extends BaseActivity {
    @BindView(R.id.tv_cache_size)
    TextView tv_cache_size;
    @BindView(R.id.btn_logout)
    TextView btn_logout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        setTitle("设置");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume, so logging in on another screen shows the button on return.
        btn_logout.setVisibility(TextUtils.isEmpty(App.token) ? View.GONE : View.VISIBLE);
        // Either folder may be missing or null; sizeOf counts that as 0.
        tv_cache_size.setText(formatSize(sizeOf(getCacheDir()) + sizeOf(NetCacheUtils.getNetCacheDir())));
    }

    @OnClick({R.id.rl_account_binding, R.id.rl_account_safe, R.id.rl_clear_cache, R.id.btn_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_account_binding:
                if (TextUtils.isEmpty(App.token)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(new Intent(this, AccountBindingActivity.class));
                }
                break;
            case R.id.rl_account_safe:
                if (TextUtils.isEmpty(App.token)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    startActivity(AccountSafeActivity.newIntent(this));
                }
                break;
            case R.id.rl_clear_cache:
                // Only the contents are removed and the folders stay. The size is recounted
                // afterwards because some files may not delete.
                clearDir(getCacheDir());
                clearDir(NetCacheUtils.getNetCacheDir());
                tv_cache_size.setText(formatSize(sizeOf(getCacheDir()) + sizeOf(NetCacheUtils.getNetCacheDir())));
                showToast("缓存已清除");
                break;
            case R.id.btn_logout:
                new AlertDialog.Builder(this)
                        .setMessage("确定退出登录吗？")
                        .setPositiveButton("确定", (dialog, which) -> logout())
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }

    /**
     * The server gives the token up; whatever it answers, the token and the user are cleared here.
     */
    private void logout() {
        new RetryingObservable<>(ApiClient.create(UserAPIService.class).logout())
                .subscribe(bean -> clearLogin(), e -> clearLogin());
    }

    private void clearLogin() {
        // App.logout runs before LogoutEvent is posted, so subscribers that reload on the event
        // see the state after logout.
        App.logout();
        try {
            // The chat SDK logout is wrapped so that its exception cannot stop the rest of the
            // local logout.
            EMClient.getInstance().logout(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().post(new LogoutEvent());
        showToast("已退出登录");
        finish();
    }

    private static long sizeOf(File file) {
        // A null or missing path counts as 0 bytes.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for an unreadable folder, which then contributes 0.
        if (children != null) {
            for (File child : children) size += sizeOf(child);
        }
        return size;
    }

    /**
     * Deletes what the folder holds; the folder itself stays.
     */
    private static void clearDir(File dir) {
        // A null folder, or one listFiles cannot read, is left alone.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Subfolders are emptied first because File.delete fails on a non-empty folder; the
            // result of delete is not checked.
            if (child.isDirectory()) clearDir(child);
            child.delete();
        }
    }

    /**
     * Under 1024 bytes shows whole bytes, e.g. "512B". 1536 gives "1.50KB" and 1048576 gives
     * "1.00MB". Locale.US keeps a dot as the decimal mark.
     */
    private static String formatSize(long bytes) {
        if (bytes < 1024) return bytes + "B";
        if (bytes < 1024 * 1024) return String.format(Locale.US, "%.2fKB", bytes / 1024.0);
        return String.format(Locale.US, "%.2fMB", bytes / (1024.0 * 1024.0));
    }
}
