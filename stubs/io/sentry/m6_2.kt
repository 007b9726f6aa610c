// Stand-in for the Sentry SDK's obfuscated event processor interface: only the member this library implements.
package io.sentry

interface m6_2 {
    fun c(event: n5_2, hint: n0): n5_2
}
