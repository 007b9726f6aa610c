// Stand-in for Sentry's replay u_2: only the members this library calls.
package io.sentry.android.replay

import java.util.concurrent.atomic.AtomicBoolean

class u_2 {
    @JvmField
    val e = AtomicBoolean()
}
