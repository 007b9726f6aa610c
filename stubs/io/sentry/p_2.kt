// Stand-in for the Sentry SDK's obfuscated DataCategory: only the category this library checks.
package io.sentry

enum class p_2 { All }
