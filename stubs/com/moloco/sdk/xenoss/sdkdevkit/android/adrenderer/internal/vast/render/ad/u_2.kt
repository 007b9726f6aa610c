// Stand-in for the Moloco SDK's DEC ad part (obfuscated u): holds its renderer.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

class u_2(@JvmField val a: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.c) : x
