// Stand-in for Compose's PointerEvent: only the members this library calls.
package androidx.compose.ui.input.pointer

class PointerEvent(val changes: List<PointerInputChange>)
