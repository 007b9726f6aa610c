// Stand-in for the Moloco SDK's inline install icon (obfuscated k): only passed along here.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall

class k_2
