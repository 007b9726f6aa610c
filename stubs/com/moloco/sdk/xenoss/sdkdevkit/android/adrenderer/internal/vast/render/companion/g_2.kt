// Stand-in for the Moloco SDK's VAST companion renderer (obfuscated g): keeps what it is built from.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k_2
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.i_2

class g_2(
    @JvmField val a: Any,
    @JvmField val b: Int,
    @JvmField val c: Context,
    @JvmField val d: i_2,
    @JvmField val e: o0_2,
    @JvmField val f: Boolean,
    @JvmField val g: k_2?,
)
