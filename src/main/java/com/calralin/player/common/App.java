package com.calralin.player.common;

import android.app.Application;

import com.viterbi.common.utils.ToastUtils;

public class App extends Application {

    /** The channel the app was published through, handed to the privacy policy page. */
    public static String channelName = "official";
    /** Where the privacy policy is published. */
    public static String privacyPolicyUrl = "https://www.example.com/privacy";

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtils.init(this);
    }
}
