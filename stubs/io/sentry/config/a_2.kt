// Stand-in for Sentry's config a_2: parses a numeric config value.
package io.sentry.config

object a_2 {
    @JvmStatic
    fun g(value: String): Double = value.toDouble()
}
