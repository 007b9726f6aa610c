// Stand-in for the Moloco SDK's touch gesture scope (touch.c): keeps the pointer input scope.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch

import androidx.compose.ui.input.pointer.PointerInputScope

class c(@JvmField val a: PointerInputScope)
