/*
 * Ad callbacks for MainActivity. When the interstitial is dismissed, control goes back to the
 * activity to restart the interval and request the next ad. The Unity Ads show listener only logs.
 */
package beldenix.doa.wang.choi

import android.util.Log
import com.google.android.gms.ads.FullScreenContentCallback
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import beldenix.doa.wang.choi.util.AdUtils

/** Once the interstitial closes, its interval starts again and the next one loads. */
class IsAdFullScreenCallback(private val activity: MainActivity) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // An interstitial shows once, so the spent ad is dropped before loadIsAd asks for the next
        // one.
        activity.mISAd = null
        AdUtils.updateISAdIntervalUpdate(activity.sharedPreferences)
        activity.loadIsAd()
    }
}

class ShowListener : IUnityAdsShowListener {
    override fun onUnityAdsShowStart(placementId: String) {
        Log.d("ShowListener", "show start $placementId")
    }

    /**
     * The completion state is only logged; nothing else reacts to it.
     */
    override fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState) {
        Log.d("ShowListener", "show complete $placementId: $state")
    }
}

/** A screen that handles back itself, before the tab's back stack does. */
interface OnBackPressedListener {
    /** True where back was handled. */
    fun onBackPressed(): Boolean
}
