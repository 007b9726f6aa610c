/*
 * Forwards to shield.CrashShield and shares its set, so entries recorded under either name show up
 * in both.
 */
package safety

/** The crash shield under the name DispatchRunnable uses: one record with shield.CrashShield. */
object CrashShield {
    @JvmField
    val crashedClasses: MutableSet<Any> = shield.CrashShield.crashingObjects

    /** Records [cls] as crashed with [th]; callers skip it afterwards. */
    @JvmStatic
    fun handle(cls: Class<*>, th: Throwable) = shield.CrashShield.handleThrowable(cls, th)
}
