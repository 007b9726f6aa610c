// Stand-in for Compose's forEachGesture: only the function this library calls.
package androidx.compose.foundation.gestures

import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

/** Runs block once per gesture for as long as the calling coroutine is active. */
suspend fun PointerInputScope.forEachGesture(block: suspend PointerInputScope.() -> Unit) {
    val context = currentCoroutineContext()
    while (context.isActive) {
        // Compose's forEachGesture waits for all pointers to lift after each block; this stub
        // calls block again at once.
        block()
    }
}
