// Stand-in for Compose's AwaitPointerEventScope: only the members this library calls.
package androidx.compose.ui.input.pointer

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntSize

interface AwaitPointerEventScope {
    val size: IntSize
    val extendedTouchPadding: Size get() = Size(0f, 0f)
    suspend fun awaitPointerEvent(pass: PointerEventPass = PointerEventPass.Main): PointerEvent
}
