// Stand-in for Unity Ads (com.unity3d.ads), which no registry here serves: it initializes, loads and shows at
// once, with no network, and calls back the listeners it is handed.
package com.unity3d.ads

import android.app.Activity
import android.content.Context

object UnityAds {
    enum class UnityAdsInitializationError
    enum class UnityAdsLoadError
    /**
     * Only COMPLETED exists, so a show here can never end skipped, unlike Unity Ads, whose state
     * also has SKIPPED.
     */
    enum class UnityAdsShowCompletionState { COMPLETED }

    fun initialize(context: Context, gameId: String, testMode: Boolean, listener: IUnityAdsInitializationListener) =
        listener.onInitializationComplete()

    fun load(placementId: String, listener: IUnityAdsLoadListener) = listener.onUnityAdsAdLoaded(placementId)

    fun show(activity: Activity, placementId: String, options: UnityAdsShowOptions, listener: IUnityAdsShowListener) {
        listener.onUnityAdsShowStart(placementId)
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED)
    }
}

class UnityAdsShowOptions

interface IUnityAdsInitializationListener {
    fun onInitializationComplete()
    fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError, message: String)
}

interface IUnityAdsLoadListener {
    fun onUnityAdsAdLoaded(placementId: String)
    fun onUnityAdsFailedToLoad(placementId: String, error: UnityAds.UnityAdsLoadError, message: String)
}

interface IUnityAdsShowListener {
    fun onUnityAdsShowStart(placementId: String)
    fun onUnityAdsShowComplete(placementId: String, state: UnityAds.UnityAdsShowCompletionState)
}
