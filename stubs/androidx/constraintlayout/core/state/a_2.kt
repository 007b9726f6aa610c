// Stand-in for the SDK's message over a rejected value and its kind (11 gradient type, 12 gradient
// direction), as rendering.RenderingParser logs it.
package androidx.constraintlayout.core.state

import messages.MessageSupplier

class a_2(val value: Any?, val kind: Int) : MessageSupplier {
    override fun get(): Any = when (kind) {
        11 -> "Unsupported gradient type - $value"
        12 -> "Unsupported gradient direction - $value"
        else -> "Unsupported value - $value"
    }
}
