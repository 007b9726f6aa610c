// Stand-in for the Moloco SDK's ad event handler (obfuscated o0): only passed along here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

class o0_2
