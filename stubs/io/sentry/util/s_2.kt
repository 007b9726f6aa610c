// Stand-in for Sentry's random source (util.s_2): secure random bytes.
package io.sentry.util

import java.security.SecureRandom

class s_2 private constructor() {
    private val random = SecureRandom()

    /** Fills bytes with random values. */
    fun i(bytes: ByteArray) = random.nextBytes(bytes)

    companion object {
        private val instance = s_2()

        @JvmStatic
        fun a(): s_2 = instance
    }
}
