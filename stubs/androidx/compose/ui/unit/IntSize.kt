// Stand-in for Compose's IntSize: only the members this library calls.
package androidx.compose.ui.unit

class IntSize(val width: Int, val height: Int)
