// Stand-in for the consent cache's second-source read (cache.c): the entry's JSON from d_2.b.
package com.appodeal.consent.cache

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class c(private val entry: e, private val cache: d_2, completion: Continuation<*>?, kind: Int) :
    suspend (CoroutineScope) -> JSONObject? {
    override suspend fun invoke(scope: CoroutineScope): JSONObject? = cache.b[entry.a]
}
