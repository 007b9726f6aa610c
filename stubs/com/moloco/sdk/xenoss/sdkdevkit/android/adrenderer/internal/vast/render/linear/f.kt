// Stand-in for the Moloco SDK's VAST linear renderer (obfuscated f): keeps what it is built from.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.i_2

class f(
    @JvmField val a: a_2.Linear,
    @JvmField val b: Boolean,
    @JvmField val c: Boolean?,
    @JvmField val d: Int,
    @JvmField val e: Boolean,
    @JvmField val f: Boolean,
    @JvmField val g: Context,
    @JvmField val h: i_2,
    @JvmField val i: o0_2,
    @JvmField val j: k_2?,
)
