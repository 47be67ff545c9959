/*
 * Runs once per process start to bring up Firebase with Crashlytics collection turned on, then the
 * StartApp ad SDK.
 */
package com.alsato.flashvpn

import android.app.Application
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.google.firebase.FirebaseApp

class MainApplication : Application(){

    override fun onCreate() {
        super.onCreate()
        initCrashlytics()
        initStartAppSdk()
    }

    private fun initStartAppSdk() {
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false)
        // With splash and automatic interstitials off, StartApp ads appear only where code calls
        // them, as in MainActivity's fallback.
        StartAppAd.disableSplash()
        StartAppAd.disableAutoInterstitial()
    }

    private fun initCrashlytics() {
        // FirebaseApp is initialized before FirebaseCrashlytics.getInstance() is called, which
        // needs a default app to exist.
        FirebaseApp.initializeApp(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
    }

}
