// Stand-in for the Moloco SDK's VAST ad part renderer type (obfuscated x).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

interface x
