// Stand-in for the Appodeal SDK's ext helpers: Result wrapping, a JSON object builder and reader, and internal logging.
package com.appodeal.ads.ext

import android.util.Log
import org.json.JSONObject

fun <T> T.asSuccess(): Result<T> = Result.success(this)

fun <T> Throwable.asFailure(): Result<T> = Result.failure(this)

fun jsonObject(block: JSONObject.() -> Unit): JSONObject = JSONObject().apply(block)

fun logInternal(tag: String, message: String?, throwable: Throwable? = null) {
    Log.d(tag, message ?: "", throwable)
}

/** A JSON object's top-level entries as a map. */
fun JSONObject.toMap(): Map<String, Any?> = keys().asSequence().associateWith { opt(it) }
