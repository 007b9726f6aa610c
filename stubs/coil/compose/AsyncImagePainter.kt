// Stand-in for Coil's AsyncImagePainter: only the members this library calls.
package coil.compose

import kotlinx.coroutines.flow.MutableStateFlow

class AsyncImagePainter {
    /** The request the painter loads. */
    @JvmField
    val n = MutableStateFlow<Any?>(null)
}
