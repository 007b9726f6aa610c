// Stand-in for Compose's PointerInputScope: only the members this library calls.
package androidx.compose.ui.input.pointer

/**
 * Empty in this stub; Compose's PointerInputScope declares members such as size and
 * awaitPointerEventScope.
 */
interface PointerInputScope
