/*
 * Requests an app-open ad and shows it the moment it arrives, over the activity last passed to
 * setCurrentActivity. That call must come before the load completes, or the loaded ad is never
 * shown.
 */
package beldenix.doa.wang.choi

import android.app.Activity
import android.app.Application
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

/** Loads an open ad and shows it over the activity that asked for it. */
class AppOpenAdManager(private val application: Application) {
    /**
     * Null until setCurrentActivity. The manager keeps this reference for as long as it lives.
     */
    private var currentActivity: Activity? = null

    fun setCurrentActivity(activity: Activity) {
        currentActivity = activity
    }

    fun loadAd(adUnitId: String) {
        AppOpenAd.load(application, adUnitId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                currentActivity?.let { ad.show(it) }
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d("AppOpenAdManager", adError.toString())
            }
        })
    }
}
