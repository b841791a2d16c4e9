/*
 * Stand-in for the ad SDK's CoreManager (an ad service, not rebuilt): shows no ads, keeps the
 * personalised-recommendation switch in the app's preferences and runs checked actions at once.
 */
package com.viterbi.basecore;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

public class CoreManager {

    private static final String PREFS = "core_manager";
    private static final String KEY_PERSONAL = "personal_enabled";
    private static final CoreManager INSTANCE = new CoreManager();

    public interface CheckCallback {
        void onPass();
    }

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public boolean isPersonalEnabled(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PERSONAL, true);
    }

    public void setPersonalEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_PERSONAL, enabled).apply();
    }

    public void onPageResume(Activity activity, PageType pageType) {
    }

    public void attachContainer(Activity activity, ViewGroup container) {
    }

    public void attachActivity(Activity activity) {
    }

    public void runWithCheck(Activity activity, CheckCallback callback) {
        callback.onPass();
    }
}
