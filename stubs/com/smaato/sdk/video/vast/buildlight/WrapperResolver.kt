// Stand-in for the Smaato video SDK's WrapperResolver: only the members this library calls.
package com.smaato.sdk.video.vast.buildlight

import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.vast.model.VastTree
import com.smaato.sdk.video.vast.parser.ParseResult
import wrapper.WrapperState

class WrapperResolver {
    companion object {
        /** Arguments of the last call of [d] and of [a], in order. */
        @JvmField var lastD: List<Any?>? = null
        @JvmField var lastA: List<Any?>? = null

        @JvmStatic
        fun d(a: HashSet<*>, b: VastResult.Builder, c: ParseResult<*>, d: NonNullConsumer<*>, result: VastResult) {
            lastD = listOf(a, b, c, d, result)
        }

        @JvmStatic
        fun a(a: WrapperResolver, b: NonNullConsumer<*>, c: VastTree, d: WrapperState, result: VastResult) {
            lastA = listOf(a, b, c, d, result)
        }
    }
}
