/*
 * The private constructor forces use of the factories. withCause keeps the underlying exception as
 * the cause, and withMessage leaves it null.
 */
package errors

/** Why an ad load failed. */
class LoadError private constructor(message: String, cause: Throwable?) : Exception(message, cause) {

    companion object {
        @JvmStatic
        fun withCause(message: String, cause: Throwable) = LoadError(message, cause)

        @JvmStatic
        fun withMessage(message: String) = LoadError(message, null)
    }
}
