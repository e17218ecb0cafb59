package com.solvovio.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: what is granted already is reported at once; the rest is asked for, and
 * the user's answer reaches the callback through a small fragment without a view, so the calling
 * screen needs no onRequestPermissionsResult of its own.
 */
public class PermissionUtils {

    private static final int REQUEST_CODE = 0x5e1;
    private static final String FRAGMENT_TAG = "PermissionUtils";

    public interface PermissionCallback {
        /**
         * The user has just granted every permission asked for.
         */
        void onGranted();

        /**
         * Every permission was granted before, so nothing was asked.
         */
        void onAlreadyGranted();

        /**
         * The user refused the listed permissions.
         */
        void onDenied(List<String> deniedPermissions);
    }

    public static void requestPermissions(Context context, PermissionCallback callback, String... permissions) {
        requestPermissions(context, null, callback, permissions);
    }

    /**
     * Asks for the permissions that are not granted yet.
     *
     * @param deniedMessage shown as a toast when the user refuses some; null for none
     */
    public static void requestPermissions(Context context, String deniedMessage, PermissionCallback callback,
                                          String... permissions) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onAlreadyGranted();
            return;
        }
        Activity activity = findActivity(context);
        if (activity instanceof FragmentActivity) {
            PermissionFragment fragment = new PermissionFragment();
            fragment.permissions = missing.toArray(new String[0]);
            fragment.deniedMessage = deniedMessage;
            fragment.callback = callback;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, FRAGMENT_TAG)
                    .commitNowAllowingStateLoss();
        } else if (activity != null) {
            // A plain Activity gets the system dialog, but its answer has no way back here.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        } else {
            // Without a screen nothing can be asked.
            callback.onDenied(missing);
        }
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

    /**
     * Asks once, hands the answer to the callback and removes itself.
     */
    public static class PermissionFragment extends Fragment {
        String[] permissions;
        String deniedMessage;
        PermissionCallback callback;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null || permissions == null) {
                // Brought back after the screen was recreated: the request it served is gone.
                remove();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(names[i]);
                }
            }
            // An empty answer means the request was interrupted: nothing was granted.
            if (names.length == 0) {
                for (String permission : permissions) {
                    denied.add(permission);
                }
            }
            PermissionCallback result = callback;
            Context context = getContext();
            callback = null;
            remove();
            if (denied.isEmpty()) {
                result.onGranted();
            } else {
                if (!TextUtils.isEmpty(deniedMessage) && context != null) {
                    Toast.makeText(context, deniedMessage, Toast.LENGTH_SHORT).show();
                }
                result.onDenied(denied);
            }
        }

        private void remove() {
            if (isAdded()) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
