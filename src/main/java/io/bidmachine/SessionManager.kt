/*
 * There is one eager instance per process. Its session id is fixed once created. resetAfter starts
 * at 0 and is volatile, so all threads see updates.
 */
package io.bidmachine

import java.util.UUID

/** Holds the current session id and how long a session may idle before it resets. */
class SessionManager private constructor() {
    val sessionId: String = UUID.randomUUID().toString()
    @Volatile
    var resetAfter: Int = 0
        /**
         * The private setter leaves setSessionResetAfter as the only writer.
         */
        private set

    fun setSessionResetAfter(value: Int) {
        resetAfter = value
    }

    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun get(): SessionManager = instance
    }
}
