// Stand-in for Compose's PointerInputChange: pressed states, consumption and position.
package androidx.compose.ui.input.pointer

class PointerInputChange(
    val pressed: Boolean,
    val previousPressed: Boolean,
    val isConsumed: Boolean = false,
    val x: Float = 0f,
    val y: Float = 0f
)
