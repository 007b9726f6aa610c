// Stand-in for the Smaato video SDK's NonNullConsumer: only the member this library implements.
package com.smaato.sdk.video.fi

fun interface NonNullConsumer<T> {
    fun accept(value: T)
}
