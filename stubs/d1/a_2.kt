// Stand-in for an ad SDK thread factory; a is its pool number, used in thread names.
package d1

import java.util.concurrent.ThreadFactory

class a_2(@JvmField val a: Int) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, "pool-$a").apply { isDaemon = true }
}
