/*
 * Holds the ad helpers. The interstitial timer is a timestamp in shared preferences:
 * updateISAdIntervalUpdate writes it, and isISAdIntervalCheck compares it with the config's
 * interval. addBanner places a banner and loads it.
 */
package beldenix.doa.wang.choi.util

import android.content.Context
import android.content.SharedPreferences
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import java.util.concurrent.TimeUnit
import beldenix.doa.wang.choi.data.model.config.AppConfig

object AdUtils {
    /**
     * Returns the config's isAdId as it stands.
     */
    fun getCurrentIsAdId(appConfig: AppConfig, sharedPreferences: SharedPreferences): String? = appConfig.isAdId

    /** True once the config's interstitial interval (seconds) has passed since the last one closed. */
    fun isISAdIntervalCheck(appConfig: AppConfig, sharedPreferences: SharedPreferences): Boolean =
        System.currentTimeMillis() - sharedPreferences.getLong("IS_AD_INTERVAL_TIME", 0) >=
            TimeUnit.SECONDS.toMillis(appConfig.sagiNumbers!!.isAdInterval!!.toLong())

    /**
     * Stores the current time as the new start of the interval. Before any time is stored, the
     * check reads 0 and passes at once. An interval of 30 means 30000 ms must pass. The check
     * throws if sagiNumbers or its isAdInterval is null.
     */
    fun updateISAdIntervalUpdate(sharedPreferences: SharedPreferences) {
        sharedPreferences.edit().putLong("IS_AD_INTERVAL_TIME", System.currentTimeMillis()).apply()
    }

    /** Moves the banner into [adWrap] and loads it; none in review mode or with AdMob off. */
    fun addBanner(context: Context, appConfig: AppConfig, sharedPreferences: SharedPreferences,
                  adWrap: ViewGroup, adView: AdView) {
        // Returns before anything is moved, so in review mode or with ads off the banner stays
        // where it was.
        if (appConfig.isReview || !appConfig.isAd) return
        (adView.parent as ViewGroup?)?.removeView(adView)
        // A View can have only one parent, which is why the banner is first removed from its old
        // one.
        adWrap.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }
}
