// Stand-in for Compose's PointerEventPass: only the members this library calls.
package androidx.compose.ui.input.pointer

enum class PointerEventPass { Initial, Main, Final }
