/*
 * Checks each permission in order and collects those not yet granted. The missing ones are then
 * asked for either directly or after an explanatory dialog. To ask, a headless RequestFragment is
 * added under the caller. It makes the system request when it is created, reports whether every
 * asked permission was granted, and then removes itself. So the callback hears exactly one answer
 * for each path that reaches the system request or the cancel button.
 */
package com.viterbi.common.utils;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Asks for runtime permissions on behalf of a fragment. When all are held the callback hears true
 * at once; otherwise the message (with each missing permission's prompt) is shown first, and the
 * system request follows if the user agrees.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onResult(boolean isAllGranted);
    }

    public static void request(Fragment fragment, boolean showDialog, boolean mustAll, String title, String message,
                               boolean showPrompts, Map<String, String> prompts, PermissionCallback callback, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onResult(true);
            return;
        }
        // Only the missing permissions go to the system, so the result reported later covers just
        // those.
        String[] asked = missing.toArray(new String[0]);
        if (!showDialog) {
            ask(fragment, asked, callback);
            return;
        }
        // For example, the message "Need storage" with prompts for two missing permissions gives
        // the message, a blank line, and then both prompts joined with nothing between them. A
        // permission with no prompt adds nothing.
        StringBuilder text = new StringBuilder(message);
        if (showPrompts && prompts != null) {
            text.append("\n\n");
            for (String permission : asked) {
                if (prompts.containsKey(permission)) {
                    text.append(prompts.get(permission));
                }
            }
        }
        new AlertDialog.Builder(fragment.requireContext())
                .setTitle(title)
                .setMessage(text.toString().trim())
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> ask(fragment, asked, callback))
                .setNegativeButton("取消", (dialog, which) -> callback.onResult(false))
                .show();
    }

    private static void ask(Fragment fragment, String[] permissions, PermissionCallback callback) {
        RequestFragment request = new RequestFragment();
        request.permissions = permissions;
        request.callback = callback;
        // commitNow adds the fragment immediately, so its onCreate, and with it the system
        // request, runs without waiting for a later commit.
        fragment.getChildFragmentManager().beginTransaction().add(request, "permission_request").commitNow();
    }

    /** Headless page that makes the system request and hands its answer to the callback. */
    public static class RequestFragment extends Fragment {

        /**
         * Set by ask before the fragment is added, and read in onCreate.
         */
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Request code 1 is not checked in the result, because this fragment makes only one
            // request.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            // Starts false if the system returns fewer results than were asked, as happens when
            // the request is interrupted. After that, any denied result also makes it false. For
            // example, asking for 2 permissions and getting granted and denied gives false.
            boolean allGranted = grantResults.length == permissions.length;
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
            // One answer finishes its work, so it removes itself from the parent before reporting.
            getParentFragmentManager().beginTransaction().remove(this).commit();
            callback.onResult(allGranted);
        }
    }
}
