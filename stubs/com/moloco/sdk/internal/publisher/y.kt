// Stand-in for the Moloco SDK's ad adapter y: keeps what it was built with.
package com.moloco.sdk.internal.publisher

import com.moloco.sdk.publisher.AdFormatType

class y(
    @JvmField val a: mi.a_2,
    @JvmField val b: Function1<*, *>,
    @JvmField val c: String,
    @JvmField val d: Function1<*, *>,
    @JvmField val e: com.moloco.sdk.internal.ortb.a_2,
    @JvmField val f: m0,
    @JvmField val g: AdFormatType,
    @JvmField val h: com.moloco.sdk.internal.services.j_2,
    @JvmField val i: com.moloco.sdk.acm.recorder.c
)
