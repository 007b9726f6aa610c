// Stand-in for the Appodeal SDK's NativeAdView: a ViewGroup holding the asset views it is given.
package com.appodeal.ads.nativead

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

open class NativeAdView(context: Context) : FrameLayout(context) {
    var titleView: View? = null
    var callToActionView: View? = null
    var descriptionView: View? = null
    var ratingView: View? = null
    var iconView: View? = null
    var mediaView: View? = null
    var adAttributionView: TextView? = null
    var adChoiceView: ViewGroup? = null
}
