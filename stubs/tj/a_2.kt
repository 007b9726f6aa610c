// Stand-in for a sequence that may be iterated once (tj.a_2).
package tj

import java.util.concurrent.atomic.AtomicReference

class a_2(sequence: Sequence<Any?>) : Sequence<Any?> {
    private val ref = AtomicReference(sequence)

    override fun iterator(): Iterator<Any?> =
        (ref.getAndSet(null) ?: throw IllegalStateException("This sequence can be consumed only once.")).iterator()
}
