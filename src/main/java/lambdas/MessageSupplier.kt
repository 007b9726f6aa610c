/*
 * Only kind 11 has its own text. Any other kind gives "message" and the number, such as "message
 * 5".
 */
package lambdas

/** Builds a log message only when it is logged; kind picks the message. */
class MessageSupplier(val kind: Int) : () -> String {
    override fun invoke(): String = when (kind) {
        11 -> "No preferences set, IAB consent values are unknown"
        else -> "message $kind"
    }
}
