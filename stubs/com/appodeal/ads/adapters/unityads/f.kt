// Stand-in for the consent cache's first-source read (unityads.f): the entry's JSON from d_2.a.
package com.appodeal.ads.adapters.unityads

import com.appodeal.consent.cache.d_2
import com.appodeal.consent.cache.e
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

class f(private val entry: e, private val cache: d_2, completion: Continuation<*>?, kind: Int) :
    suspend (CoroutineScope) -> JSONObject? {
    override suspend fun invoke(scope: CoroutineScope): JSONObject? = cache.a[entry.a]
}
