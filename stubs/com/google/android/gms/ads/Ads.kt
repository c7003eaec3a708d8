// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here serves whole:
// the classes the app calls, with no network. Ads load at once; the banner shows a plain placeholder.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError(private val message: String) {
    override fun toString() = message
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
}

/** A banner: once loaded, a grey strip that names its unit. */
class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null

    /**
     * The request is ignored and no ad size is needed, while the SDK's AdView throws when it loads
     * without a size.
     */
    fun loadAd(request: AdRequest) {
        removeAllViews()
        addView(TextView(context).apply {
            text = "Ad $adUnitId"
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setBackgroundColor(Color.LTGRAY)
            minHeight = (50 * resources.displayMetrics.density).toInt()
        })
    }
}
