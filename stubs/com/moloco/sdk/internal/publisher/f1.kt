// Stand-in for the Moloco SDK's show listener wrapper (obfuscated f1): keeps what it is built from.
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.acm.recorder.b_2
import com.moloco.sdk.internal.d0_2
import com.moloco.sdk.internal.l_2
import com.moloco.sdk.internal.services.q_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.i_2
import metrics.ShowMetrics

class f1(
    @JvmField val a: AdShowListener?,
    @JvmField val b: q_2,
    @JvmField val c: i_2,
    @JvmField val d: () -> Any?,
    @JvmField val e: () -> Any?,
    @JvmField val f: d0_2,
    @JvmField val g: l_2,
    @JvmField val h: AdFormatType,
    @JvmField val i: b_2,
    @JvmField val j: ShowMetrics,
)
