package com.solvovio.client.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.solvovio.client.App;
import com.solvovio.client.module.artist.ArtistHomeActivityNew;
import com.solvovio.client.module.classroom.ClassActivity;
import com.solvovio.client.module.classroom.PlayClassActivityNew;
import com.solvovio.client.module.college_v2.CategoryDetailActivity;
import com.solvovio.client.module.common.WebActivity;
import com.solvovio.client.module.login.LoginActivity;
import com.solvovio.client.module.mine.vip.VipActivity;
import com.solvovio.client.module.organization_v2.OrgHomeActivity;
import com.solvovio.client.module.organization_v2.ShowDetailActivityNew;
import com.solvovio.client.network.ApiClient;
import com.solvovio.client.network.ApiConfig;
import com.solvovio.client.network.ResultData;
import com.solvovio.client.network.RetryingObservable;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * Small helpers shared by the screens: sizes, the soft keyboard, input checks, plain dialogs,
 * toasts, opening pages, event logging and file uploads.
 */
public class DensityUtils {

    private static final String CANCEL = "取消";
    private static final String CONFIRM = "确定";

    /** Umeng event id under which {@link #logEvent} reports. */
    private static final String EVENT_CLICK = "click";


    private static UploadManager uploadManager;

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics());
    }

    /** Width of the display in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Height of the display in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Text for display: null shows as empty.
     */
    public static String formatText(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * An id as text: a whole number given as "57.0" becomes "57", null becomes "", anything else
     * is returned trimmed.
     */
    public static String parseId(String id) {
        if (id == null) {
            return "";
        }
        String text = id.trim();
        try {
            double value = Double.parseDouble(text);
            if (value == Math.rint(value) && !Double.isInfinite(value)) {
                return String.valueOf((long) value);
            }
        } catch (NumberFormatException ignored) {
            // Not a number: kept as it is.
        }
        return text;
    }

    // ---------------------------------------------------------------- keyboard

    /** Hides the soft keyboard of the activity behind the context. */
    public static void hideKeyboard(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows the soft keyboard for the view that has the focus. It runs after the current layout
     * pass, so a caller may request focus on its input right after this call.
     */
    public static void showKeyboard(Context context) {
        final Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        activity.getWindow().getDecorView().post(() -> {
            View focus = activity.getCurrentFocus();
            if (focus != null) {
                imm.showSoftInput(focus, 0);
            }
        });
    }

    // ---------------------------------------------------------------- input

    /**
     * Returns true, and tells the user, when the input holds only blanks. name is what the input
     * is for, e.g. "评论".
     */
    public static boolean checkEmpty(EditText editText, String name) {
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            Toast.makeText(editText.getContext(), "请输入" + name, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- dialogs

    /** A confirm dialog without a title: "取消" closes it, "确定" closes it and runs onConfirm. */
    public static AlertDialog showConfirmDialog(Context context, CharSequence message, View.OnClickListener onConfirm) {
        return showConfirmDialog(context, null, message, null, null, onConfirm);
    }

    /** A confirm dialog: "取消" closes it, "确定" closes it and runs onConfirm. */
    public static AlertDialog showConfirmDialog(Context context, CharSequence title, CharSequence message,
                                                View.OnClickListener onConfirm) {
        return showConfirmDialog(context, title, message, null, null, onConfirm);
    }

    /**
     * A confirm dialog with its own button texts; a null or empty text keeps "取消" / "确定", and
     * an empty title shows none. The cancel button only closes the dialog.
     */
    public static AlertDialog showConfirmDialog(Context context, CharSequence title, CharSequence message,
                                                CharSequence cancelText, CharSequence confirmText,
                                                View.OnClickListener onConfirm) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(textOr(cancelText, CANCEL), null)
                .setPositiveButton(textOr(confirmText, CONFIRM), null);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.show();
        bindButton(dialog, AlertDialog.BUTTON_POSITIVE, onConfirm);
        return dialog;
    }

    /**
     * A dialog with two buttons that each close it and run their own action; the left one is the
     * negative button.
     */
    public static AlertDialog showChoiceDialog(Context context, CharSequence message,
                                               CharSequence leftText, View.OnClickListener onLeft,
                                               CharSequence rightText, View.OnClickListener onRight,
                                               boolean cancelable) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(leftText, null)
                .setPositiveButton(rightText, null)
                .setCancelable(cancelable)
                .show();
        bindButton(dialog, AlertDialog.BUTTON_NEGATIVE, onLeft);
        bindButton(dialog, AlertDialog.BUTTON_POSITIVE, onRight);
        return dialog;
    }

    /** A message with one "确定" button, which closes the dialog and runs onButton. */
    public static AlertDialog showAlertDialog(Context context, CharSequence message, View.OnClickListener onButton,
                                              boolean cancelable) {
        return showAlertDialog(context, null, message, null, onButton, cancelable);
    }

    /** A titled message with one button, which closes the dialog and runs onButton. */
    public static AlertDialog showAlertDialog(Context context, CharSequence title, CharSequence message,
                                              CharSequence buttonText, View.OnClickListener onButton) {
        return showAlertDialog(context, title, message, buttonText, onButton, true);
    }

    private static AlertDialog showAlertDialog(Context context, CharSequence title, CharSequence message,
                                               CharSequence buttonText, View.OnClickListener onButton,
                                               boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(textOr(buttonText, CONFIRM), null)
                .setCancelable(cancelable);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.show();
        bindButton(dialog, AlertDialog.BUTTON_POSITIVE, onButton);
        return dialog;
    }

    /**
     * The button closes the dialog and then hands its own view to the listener (if any).
     */
    private static void bindButton(AlertDialog dialog, int which, View.OnClickListener listener) {
        View button = dialog.getButton(which);
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    private static CharSequence textOr(CharSequence text, CharSequence fallback) {
        return TextUtils.isEmpty(text) ? fallback : text;
    }

    // ---------------------------------------------------------------- toasts

    /** A short toast with an icon above the text. */
    public static void showIconToast(Context context, int iconRes, String text) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = dp2px(context, 16);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp2px(context, 8));
        layout.setBackground(background);

        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        layout.addView(icon);

        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setPadding(0, dp2px(context, 8), 0, 0);
        layout.addView(label);

        Toast toast = new Toast(context.getApplicationContext());
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    // ---------------------------------------------------------------- pages
    // The extras are the ones each screen reads in onCreate.

    /**
     * Opens the home page of an organisation or theatre by its id_no
     * (module.organization_v2.OrgHomeActivity, extra "id_no").
     */
    public static void openOrganization(Context context, String idNo) {
        startPage(context, new Intent(context, OrgHomeActivity.class).putExtra("id_no", idNo));
    }

    /**
     * Opens a class by its type and id, both whole numbers given as text
     * (module.classroom.ClassActivity, int extras "type" and "id").
     */
    public static void openClass(Context context, String type, String id) {
        startPage(context, new Intent(context, ClassActivity.class)
                .putExtra("type", Integer.parseInt(type.trim()))
                .putExtra("id", Integer.parseInt(id.trim())));
    }

    /**
     * Opens the backend's agreement page with the given protocol id in the app's web screen
     * (module.common.WebActivity, extras "url" and "title").
     */
    public static void openAgreement(Context context, String protocolId, String title) {
        String url = ApiConfig.getBaseUrl() + "protocol/detailHtml?protocol_id=" + protocolId;
        startPage(context, new Intent(context, WebActivity.class)
                .putExtra("url", url)
                .putExtra("title", title));
    }

    /** Opens the url in the device's browser. */
    public static void openBrowser(Context context, String url) {
        startPage(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Follows a web page's redirect command (the backend's answer): "web" opens the address in
     * the app's web screen, "course" a course, "class" a class, "org" an organisation, "artist"
     * an artist's page, "show" a show; anything else is ignored.
     */
    public static void redirect(Context context, com.solvovio.client.bean.RedirectBean bean) {
        if (bean == null || bean.type == null) return;
        switch (bean.type) {
            case "web":
                startPage(context, new Intent(context, WebActivity.class)
                        .putExtra("url", bean.url).putExtra("title", bean.title));
                break;
            case "course":
                startPage(context, new Intent(context, CategoryDetailActivity.class).putExtra("course_id", bean.id));
                break;
            case "class":
                startPage(context, new Intent(context, PlayClassActivityNew.class).putExtra("class_id", bean.id));
                break;
            case "org":
                openOrganization(context, bean.id);
                break;
            case "artist":
                startPage(context, new Intent(context, ArtistHomeActivityNew.class).putExtra("id_no", bean.id));
                break;
            case "show":
                startPage(context, new Intent(context, ShowDetailActivityNew.class)
                        .putExtra("show_id", Integer.parseInt(bean.id.trim())));
                break;
        }
    }


    private static void startPage(Context context, Intent intent) {
        if (findActivity(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- events

    /**
     * Reports a tap or view to Umeng analytics: id is what was used (0 when none) and type says
     * where, as the callers number their places.
     */
    public static void logEvent(int id, int type) {
        Map<String, String> attributes = new HashMap<>();
        attributes.put("id", String.valueOf(id));
        attributes.put("type", String.valueOf(type));
        MobclickAgent.onEvent(App.getInstance(), EVENT_CLICK, attributes);
    }

    // ---------------------------------------------------------------- uploads

    /** How one upload goes. */
    public abstract static class UploadCallback {
        /**
         * The file is stored: baseUrl is the storage's address prefix and key the file's name
         * under it, so baseUrl + key is its address.
         */
        public abstract void onSuccess(String baseUrl, String key);

        /** percent: 0 to 100. */
        public void onProgress(int percent) {
        }

        /** code: the storage's status code, or -1 when no upload token could be had. */
        public void onFailure(int code) {
        }
    }

    /** How an upload of several files goes. */
    public abstract static class MultiUploadCallback {
        /** urls: the address of each file, in the order the files were given. */
        public abstract void onSuccess(List<String> urls);

        /** done: how many of the files are stored so far. */
        public void onProgress(int done) {
        }

        /** code: as in {@link UploadCallback#onFailure}; the files after the failed one are not sent. */
        public void onFailure(int code) {
        }
    }

    /**
     * The backend's upload token for the file storage (the same endpoint as
     * CommonApi.getUploadToken), read as plain fields "upload_token" and "base_url" so the uploads
     * do not wait on that interface's beans.
     */
    interface UploadTokenService {
        @GET("file/getUploadToken")
        Observable<ResultData<Map<String, String>>> getUploadToken();
    }

    /** Stores the file in the Qiniu file storage under a key the storage chooses. */
    public static void uploadFile(Context context, File file, UploadCallback callback) {
        new RetryingObservable<>(ApiClient.create(UploadTokenService.class).getUploadToken())
                .subscribe(token -> put(context, file, token, callback), error -> {
                    RetryingObservable.errorConsumer.accept(error);
                    callback.onFailure(-1);
                });
    }

    /**
     * Stores the files one after the other; onSuccess gets all their addresses once the last is
     * stored. A failed file stops the rest.
     */
    public static void uploadFiles(Context context, List<File> files, MultiUploadCallback callback) {
        uploadNext(context, files, new ArrayList<>(), callback);
    }

    private static void uploadNext(Context context, List<File> files, List<String> urls,
                                   MultiUploadCallback callback) {
        if (urls.size() == files.size()) {
            callback.onSuccess(urls);
            return;
        }
        uploadFile(context, files.get(urls.size()), new UploadCallback() {
            @Override
            public void onSuccess(String baseUrl, String key) {
                urls.add(baseUrl + key);
                callback.onProgress(urls.size());
                uploadNext(context, files, urls, callback);
            }

            @Override
            public void onFailure(int code) {
                callback.onFailure(code);
            }
        });
    }

    private static void put(Context context, File file, Map<String, String> token, UploadCallback callback) {
        final String baseUrl = formatText(token.get("base_url"));
        UploadOptions options = new UploadOptions(null, null, false,
                (key, percent) -> callback.onProgress((int) (percent * 100)), null);
        uploadManager().put(file, null, token.get("upload_token"), (key, info, response) -> {
            if (info.isOK() && response != null) {
                // With no key given, the storage names the file and answers with it.
                callback.onSuccess(baseUrl, response.optString("key", key));
            } else {
                Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
                callback.onFailure(info.statusCode);
            }
        }, options);
    }

    private static synchronized UploadManager uploadManager() {
        if (uploadManager == null) {
            uploadManager = new UploadManager(ApiConfig.getUploadConfiguration());
        }
        return uploadManager;
    }

    // ---------------------------------------------------------------- device

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Opens the chat with one user (module.mine.message.ChatActivity, extras "user_id" and
     * "username"); a guest is asked to log in first.
     */
    public static void startChat(Context context, String userId, String username) {
        if (TextUtils.isEmpty(com.solvovio.client.App.token)) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new com.solvovio.client.event.LoginEvent());
            return;
        }
        context.startActivity(new Intent(context, com.solvovio.client.module.mine.message.ChatActivity.class)
                .putExtra("user_id", userId).putExtra("username", username));
    }

    /**
     * Contact about an order's goods (goodsId, shown as goodsName): offers to call the customer
     * service number the settings gave (RoleCache); without one it says so.
     */
    public static void contact(Context context, String goodsId, String goodsName) {
        String phone = com.solvovio.client.cache.RoleCache.getCustomerPhone();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, "暂无客服电话", Toast.LENGTH_SHORT).show();
            return;
        }
        showConfirmDialog(context, goodsName, phone, null, "呼叫",
                v -> context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone))));
    }

    /** Copies the text to the clipboard and says so. */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
    }

    /** Full-screen window (no status bar); call before setContentView. */
    public static void initWindow(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    // ---------------------------------------------------------------- views

    /**
     * Gives the view the server's colour ("#RRGGBB" or "#AARRGGBB"), keeping the shape of a
     * shape background. An empty or bad colour leaves the view as it is.
     */
    public static void setBgColor(String color, View view) {
        if (TextUtils.isEmpty(color)) {
            return;
        }
        int value;
        try {
            value = Color.parseColor(color.trim());
        } catch (IllegalArgumentException e) {
            return;
        }
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(value);
        } else {
            view.setBackgroundColor(value);
        }
    }

    /** Shows an HTML fragment in the web view. */
    public static void loadHtml(Context context, WebView webView, String html) {
        webView.loadDataWithBaseURL(null, formatText(html), "text/html", "utf-8", null);
    }

    /** Runs the task on the main thread once the current message (e.g. the layout pass) is done. */
    public static void runWhenReady(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ---------------------------------------------------------------- music

    /** Told when the user removes the song of the last music menu. */
    public interface OnRemoveListener {
        void onRemove();
    }

    private static OnRemoveListener onRemoveListener;

    /**
     * The removal of the song whose menu is open; the menu's "移除" item runs it. Each new menu
     * forgets the listener of the one before.
     */
    public static void setOnRemoveListener(OnRemoveListener listener) {
        onRemoveListener = listener;
    }

    /**
     * The actions on one song: add it to the play list, share it, or remove it from the list it
     * is shown in (when that list set a remove listener).
     */
    public static AlertDialog showMusicMenu(Activity activity, View anchor, com.solvovio.client.database.MusicEntity music) {
        onRemoveListener = null;
        String[] items = {"加入播放列表", "分享", "移除"};
        return new AlertDialog.Builder(activity)
                .setTitle(music.getName())
                .setItems(items, (dialog, which) -> {
                    switch (which) {
                        case 0:
                            List<com.solvovio.client.database.MusicEntity> list = new ArrayList<>();
                            list.add(music);
                            App.addMusicList(list, false);
                            Toast.makeText(activity, "已加入播放列表", Toast.LENGTH_SHORT).show();
                            break;
                        case 1:
                            ShareUtils.share(activity, anchor, music.getPicture(), music.getUrl(), music.getName(), music.getAitisatname());
                            break;
                        case 2:
                            if (onRemoveListener != null) {
                                onRemoveListener.onRemove();
                            } else {
                                Toast.makeText(activity, "此处不能移除", Toast.LENGTH_SHORT).show();
                            }
                            break;
                    }
                })
                .show();
    }

    /**
     * A song with no free plays left: the server's options for it (play_model_info) in a dialog;
     * "vip" opens the membership page (a guest goes to log in first). Nothing is played.
     */
    public static AlertDialog handleRestrictedMusic(Activity activity, com.solvovio.client.database.MusicEntity music) {
        com.solvovio.client.database.MusicEntity.PlayModelInfo info = music.getPlay_model_info();
        if (info == null || info.getPlay_models() == null || info.getPlay_models().isEmpty()) {
            Toast.makeText(activity, "该歌曲需要开通会员后收听", Toast.LENGTH_SHORT).show();
            openVip(activity);
            return null;
        }
        List<Object> options = new ArrayList<>();
        for (com.solvovio.client.database.MusicEntity.PlayModel model : info.getPlay_models()) {
            options.add(model.getModel_name());
            options.add(model.getFont_color());
            options.add("vip".equals(model.getNext_page()) ? (View.OnClickListener) v -> openVip(activity) : null);
        }
        return showModelDialog(activity, info.getTitle(), options.toArray());
    }

    private static void openVip(Activity activity) {
        activity.startActivity(new Intent(activity, App.isLogin() ? VipActivity.class : LoginActivity.class));
    }

    /**
     * A dialog of pay options under a title: each option is given as its name, its text colour
     * ("#rrggbb", may be empty) and its click listener (may be null); a click closes the dialog
     * and runs the option's listener.
     */
    public static AlertDialog showModelDialog(Activity activity, String title, Object... options) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = dp2px(activity, 16);
        layout.setPadding(padding, padding / 2, padding, padding / 2);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton(CANCEL, null)
                .create();
        for (int i = 0; i + 1 < options.length; i += 3) {
            TextView option = new TextView(activity);
            option.setText((CharSequence) options[i]);
            option.setGravity(Gravity.CENTER);
            option.setPadding(0, padding / 2, 0, padding / 2);
            option.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            String color = (String) options[i + 1];
            if (!TextUtils.isEmpty(color)) {
                try {
                    option.setTextColor(Color.parseColor(color));
                } catch (IllegalArgumentException ignored) {
                    // A colour the server wrote wrongly keeps the default.
                }
            }
            View.OnClickListener listener = i + 2 < options.length ? (View.OnClickListener) options[i + 2] : null;
            option.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            });
            layout.addView(option);
        }
        dialog.show();
        return dialog;
    }
}
