/*
 * Holds log text built on demand; Logger in logging calls get when it writes.
 */
package messages

/** Gives a log message's text only when it is asked for. */
fun interface MessageSupplier {
    fun get(): Any?
}
