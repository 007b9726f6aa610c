// Stand-in for the Moloco SDK's VAST DEC renderer (obfuscated c): keeps what it is built from.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.i_2

class c(
    @JvmField val a: Any,
    @JvmField val b: Any?,
    @JvmField val c: Int,
    @JvmField val d: Context,
    @JvmField val e: i_2,
    @JvmField val f: o0_2,
    @JvmField val g: k_2?,
)
