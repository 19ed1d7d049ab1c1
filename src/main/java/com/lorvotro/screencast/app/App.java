package com.lorvotro.screencast.app;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.chaquo.python.Python;
import com.chaquo.python.android.AndroidPlatform;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.lorvotro.screencast.R;
import com.lorvotro.screencast.utils.extensions.Globals;
import com.lorvotro.screencast.utils.extensions.NotificationWorker;
import com.lorvotro.screencast.utils.extensions.SharedPreferencesManager;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * The application. It is Java because it builds the Dagger component that javac's processor
 * generates, which Kotlin cannot see. It injects itself as a Hilt application does, follows the
 * process going to the background and back, and shows the app-open ad on return.
 */
public class App extends Application implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    // Null until an app-open ad has loaded; SplashActivity asks for one when it is null.
    public static AppOpenAd appOpenAd = null;
    // True while the app-open ad is on screen, so no interstitial is shown over it.
    public static boolean isShowingAd = false;

    private App_HiltComponents.SingletonC component;
    // The screen the app-open ad is shown over.
    @Nullable
    private Activity currentActivity;
    private long lastTimeShowOpenAd = 0L;
    private int countOpenAdsToday = 0;
    private long countDay = 0L;

    @Override
    public void onCreate() {
        super.onCreate();
        component = DaggerApp_HiltComponents_SingletonC.builder()
                .applicationContextModule(new ApplicationContextModule(this))
                .build();
        component.injectApp(this);
        registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        createNotificationChannel();
        // As Chaquopy apps do, Python starts with the application.
        if (!Python.isStarted()) {
            Python.start(new AndroidPlatform(this));
        }
    }

    // NotificationWorker posts to this channel.
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NotificationWorker.CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    public void loadOpenAd(Activity activity) {
        AppOpenAd.load(activity, "ca-app-pub-0000000000000000/0000000000", new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        appOpenAd = null;
                    }
                });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onMoveToForeground() {
        Globals.Companion.setAppBackground(false);
        showOpenAdIfAllowed();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Globals.Companion.setAppBackground(true);
    }

    /**
     * A return from a screen the app opened itself (share, settings, a permission, a rating, the
     * mirroring settings) or from a purchase shows nothing; otherwise at most countShowOpenAds a
     * day, timeShowOpenAds apart.
     */
    private void showOpenAdIfAllowed() {
        if (appOpenAd == null || isShowingAd || currentActivity == null) return;
        if (Globals.Companion.isResumeAds() || Globals.Companion.isShowingRateApp()
                || Globals.Companion.isShowingRequestPermission() || Globals.Companion.isClickMirror()
                || new SharedPreferencesManager(this).getBoolean("purchase")) return;
        long now = System.currentTimeMillis();
        long today = now / 86_400_000L;
        if (today != countDay) {
            countDay = today;
            countOpenAdsToday = 0;
        }
        if (countOpenAdsToday >= Globals.Companion.getCountShowOpenAds()
                || now - lastTimeShowOpenAd < Globals.Companion.getTimeShowOpenAds()) return;
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                isShowingAd = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                appOpenAd = null;
                isShowingAd = false;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                appOpenAd = null;
                isShowingAd = false;
            }
        });
        lastTimeShowOpenAd = now;
        countOpenAdsToday++;
        appOpenAd.show(currentActivity);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        if (!isShowingAd) currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (currentActivity == activity) currentActivity = null;
    }
}
