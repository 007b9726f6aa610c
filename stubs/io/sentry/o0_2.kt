// Stand-in for Sentry's o0_2 thread factory: makes daemon threads.
package io.sentry

import java.util.concurrent.ThreadFactory

class o0_2(@JvmField val kind: Int) : ThreadFactory {
    override fun newThread(r: Runnable): Thread = Thread(r).apply { isDaemon = true }
}
