// Stand-in for the Moloco SDK's VAST ad renderer (obfuscated m): holds its part renderers and tracking URLs.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

import ad.TrackingUrls

class m_2(@JvmField val a: List<x>, @JvmField val b: TrackingUrls)
