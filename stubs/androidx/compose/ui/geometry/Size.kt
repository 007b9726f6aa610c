// Stand-in for Compose's Size: only the members this library calls.
package androidx.compose.ui.geometry

class Size(val width: Float, val height: Float)
