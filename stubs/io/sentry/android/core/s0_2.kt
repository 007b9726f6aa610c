// Stand-in for the SDK class the rendering layout uses as an anchor: an anchor kind and the target view.
package io.sentry.android.core

data class s0_2(val kind: Int, val target: String)
