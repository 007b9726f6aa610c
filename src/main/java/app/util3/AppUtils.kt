/*
 * Collects static helpers used by ad-loading code: converting protobuf Struct and Value trees into
 * plain maps and lists, building coroutine channels and Timestamps, mapping ad formats and error
 * codes, and running requests on the IO dispatcher. Requests go through loadWithNetworkCheck,
 * which waits for state flows and picks a timeout. On failure, handleRequestFailure returns a
 * cached JSON result or the error, or sends the request again with another processor. In-app
 * purchase parameters are routed by getParameterType into a Bundle, a payload object or both, and
 * getIapParameter reads them back with the payload taking precedence. getExecutor lazily fills the
 * shared executor field under a class lock.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util3

import android.os.Bundle
import android.util.Base64
import android.util.Patterns
import com.appodeal.ads.ext.asFailure
import com.appodeal.ads.ext.asSuccess
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.network.HttpError
import com.appodeal.ads.network.NetworkStatus
import com.appodeal.ads.network.retry.Retriable
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.networking.b_2
import com.appodeal.ads.utils.Log
import com.appodeal.ads.utils.session.j_2
import com.explorestack.protobuf.ListValue
import com.explorestack.protobuf.Struct
import com.explorestack.protobuf.Timestamp
import com.explorestack.protobuf.Value
import com.explorestack.protobuf.adcom.Ad
import com.explorestack.protobuf.adcom.EventType
import com.facebook.appevents.t_2
import com.facebook.appevents.u_2
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.publisher.f0
import io.bidmachine.AdContentType
import io.bidmachine.BannerAdSize
import io.bidmachine.MediaAssetType
import io.bidmachine.TrackEventType
import io.bidmachine.protobuf.Waterfall
import io.bidmachine.protobuf.sdk.AdFormat
import java.io.File
import java.nio.ByteBuffer
import java.util.EnumMap
import java.util.Objects
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ConflatedBufferedChannel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

abstract class AppUtils {

    companion object {

        /**
         * Null until the first getExecutor call, which creates it; the same pool is reused after
         * that.
         */
        @JvmField
        var executor: ThreadPoolExecutor? = null

        @JvmField
        var dispatchExecutor: ThreadPoolExecutor? = null

        @JvmField
        var enabled: Boolean? = null

        @JvmStatic
        fun structToMap(struct: Struct?): HashMap<String, Any>? {
            // Returns null rather than an empty map, so a nested empty struct becomes null in
            // valueToObject and is dropped by the enclosing map or list.
            if (struct == null || struct.fieldsCount <= 0) {
                return null
            }

            val result = HashMap<String, Any>()
            val fieldsMap: Map<String, Value> = struct.fieldsMap

            for (entry in fieldsMap.entries) {
                // Entries with an empty key are left out, as are values that convert to null (null
                // values, empty lists, empty structs); e.g. {"a": 1, "": 2, "b": null} yields
                // {"a"=1.0}.
                if (!entry.key.isEmpty()) {
                    val value = valueToObject(entry.value)
                    if (value != null) {
                        result.put(entry.key, value)
                    }
                }
            }
            return result
        }

        /**
         * Converts one protobuf Value recursively: numbers come back as Double, strings and
         * booleans as they are, structs as maps via structToMap and lists as ArrayList. NULL_VALUE
         * and an unset kind fall through to null.
         */
        @JvmStatic
        fun valueToObject(value: Value?): Any? {
            if (value != null) {
                when (value.kindCase) {
                    Value.KindCase.NUMBER_VALUE ->
                        return value.numberValue
                    Value.KindCase.STRING_VALUE ->
                        return value.stringValue
                    Value.KindCase.BOOL_VALUE ->
                        return value.boolValue
                    Value.KindCase.STRUCT_VALUE ->
                        return structToMap(value.structValue)
                    Value.KindCase.LIST_VALUE -> {
                        val list: ListValue? = value.listValue
                        // An empty list yields null instead of an empty ArrayList, and elements
                        // that convert to null are skipped, so [1, null] becomes [1.0].
                        if (list != null && list.valuesCount > 0) {
                            val objects = ArrayList<Any>()
                            for (listValue in list.valuesList) {
                                val objValue = valueToObject(listValue)
                                if (objValue != null) {
                                    objects.add(objValue)
                                }
                            }
                            return objects
                        }
                    }
                    else -> {
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun toScriptTag(script: String): String {
            return "<script type='application/javascript'>" + script + "</script>"
        }

        @JvmStatic
        fun <E> createChannel(capacity: Int = Channel.RENDEZVOUS, onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND): Channel<E> {
            when (capacity) {
                // BUFFERED with SUSPEND uses the default capacity; with a dropping policy it keeps
                // a single slot, e.g. BUFFERED plus DROP_LATEST gives ConflatedBufferedChannel(1,
                // DROP_LATEST).
                Channel.BUFFERED ->
                    return if (onBufferOverflow == BufferOverflow.SUSPEND)
                        BufferedChannel<E>(Channel.CHANNEL_DEFAULT_CAPACITY)
                    else
                        ConflatedBufferedChannel<E>(1, onBufferOverflow)
                // UNLIMITED ignores onBufferOverflow, because an unlimited buffer never overflows.
                Channel.UNLIMITED ->
                    return BufferedChannel<E>(Channel.UNLIMITED)
                Channel.RENDEZVOUS ->
                    return if (onBufferOverflow == BufferOverflow.SUSPEND)
                        BufferedChannel<E>(Channel.RENDEZVOUS)
                    else
                        ConflatedBufferedChannel<E>(1, onBufferOverflow)
                // CONFLATED keeps only the newest element; combining it with a non-SUSPEND policy
                // makes require throw IllegalArgumentException.
                Channel.CONFLATED -> {
                    require(onBufferOverflow == BufferOverflow.SUSPEND) {
                        "CONFLATED capacity cannot be used with non-default onBufferOverflow"
                    }
                    return ConflatedBufferedChannel<E>(1, BufferOverflow.DROP_OLDEST)
                }
                else ->
                    return if (onBufferOverflow == BufferOverflow.SUSPEND)
                        // Any other capacity is used as given, e.g. 5 with DROP_OLDEST becomes
                        // ConflatedBufferedChannel(5, DROP_OLDEST).
                        BufferedChannel<E>(capacity)
                    else
                        ConflatedBufferedChannel<E>(capacity, onBufferOverflow)
            }
        }

        @JvmStatic
        fun toLoadingError(error: h1.a_2): LoadingError {
            when (error.a) {
                0 ->
                    return LoadingError.InternalError
                1 ->
                    return LoadingError.ConnectionError
                2 ->
                    return LoadingError.IncorrectAdunit
                3 ->
                    return LoadingError.IncorrectCreative
                5 ->
                    return LoadingError.TimeoutError
                6 ->
                    return LoadingError.InternalError
                else ->
                    return LoadingError.NoFill
            }
        }

        @JvmStatic
        suspend fun loadWithNetworkCheck(
            request: com.appodeal.ads.adapters.applovin_max.e,
            processor: com.appodeal.ads.networking.processors.a_2
        ): Result<Any?> {
            // Only requests of type c also wait on j_2.b.a.j; every request waits on the network
            // state.
            if (request is com.appodeal.ads.networking.c) {
                // waits for the session state before sending
                j_2.b.a.j.first { it != null }
            }
            // waits for the network state before sending
            NetworkStatus.networkStateFlow.first { it != null }

            // A request that is a d_2 with a non-null a() gets 10000 ms, and all others get 20000
            // ms. handleRequestFailure falls back on that same a() as its cached JSON.
            val timeout = if ((request as? com.appodeal.ads.networking.d_2)?.a() != null) 10000L else 20000L

            // Runs processor.process on Dispatchers.IO, so the request does not use the caller's
            // dispatcher.
            return withContext(Dispatchers.IO) {
                processor.process(request, timeout)
            }
        }

        @JvmStatic
        suspend fun handleRequestFailure(
            eventName: String,
            request: com.appodeal.ads.adapters.applovin_max.e,
            error: HttpError
        ): Result<Any?> {
            Log.log(error)

            // A request that does not implement Retriable counts as not retriable, and
            // isRetryEnabled must be exactly true.
            val retryable = (request as? Retriable)?.isRetryEnabled == true
            val isAdnetworkRequest = (request as? b_2)?.b() != null
            // The isAdnetworkRequest check wins over retry, so those requests never take the retry
            // branch even when retry is enabled.
            if (isAdnetworkRequest || !retryable) {
                logInternal("JsonRequest", "Request failed: $eventName", error)
                val cache: JSONObject? = (request as? com.appodeal.ads.networking.d_2)?.a()
                // With a cached JSONObject, the caller gets a success Result carrying it instead
                // of the HttpError.
                if (cache != null) {
                    val result = cache.asSuccess()
                    logInternal("JsonRequest", "Using cached result: " + result.getOrNull())
                    return result
                }
                return error.asFailure()
            } else {
                logInternal("JsonRequest", "Applying retry logic (Failed at $eventName)", error)
                // The retry goes back through loadWithNetworkCheck with c.b from the processors
                // package in place of the original processor, so the network and session waits
                // apply again. Its result is returned directly, without another pass through this
                // method.
                return loadWithNetworkCheck(request, com.appodeal.ads.networking.processors.c.b)
            }
        }

        @JvmStatic
        suspend fun executeBooleanCall(self: yh.b_2, url: String): Boolean {
            try {
                return withContext(Dispatchers.IO) { self.send(url) }
            } catch (ignored: Exception) {
                return false
            }
        }

        @JvmStatic
        suspend fun sendPersistentRequest(self: yh.b_2, href: String, payload: ByteArray, method: li.e, processor: String): Boolean {
            var result = false
            try {
                result = withContext(Dispatchers.IO) { self.send(href, processor, payload, method) }
            } catch (ignored: Exception) {
            }
            return result
        }

        @JvmStatic
        fun parseConfig(json: JSONObject): uc.s_2? {
            try {
                val currentVersion = requireNotNull(f0.r(json.getString("ver")))
                val configScriptId = json.getInt("scn")
                val firstSiLaunchTs = json.getLong("fst")
                val lstSessionTs = json.getLong("lst")
                val cumulativeSessionDurationMs = json.getLong("csd")
                val lstSessionDurationMs = json.getLong("lsd")
                return uc.s_2(currentVersion, configScriptId, firstSiLaunchTs, lstSessionTs, cumulativeSessionDurationMs, lstSessionDurationMs)
            } catch (ignored: Throwable) {
            }
            return null
        }

        @JvmStatic
        fun isNotBlank(str: String?): Boolean {
            return !(str == null || str.isBlank())
        }

        @JvmStatic
        fun isValidUrl(url: String): Boolean {
            val isValid = Patterns.WEB_URL.matcher(url).matches()
            if (!isValid) {
                MolocoLogger.error("HttpRequestClient", "URL is invalid. $url")
            }
            return isValid
        }

        @OptIn(InternalCoroutinesApi::class)
        @JvmStatic
        suspend fun runWithContext(self: ci.d_2, coroutine: hi.d_2): Any? {
            // callJob becomes the parent of the async coroutine started below, so cancelling
            // callJob cancels the execution.
            val callJob: CompletableJob = Job(coroutine.e)
            val safeContext: CoroutineContext = self.coroutineContext + callJob + bi.i_2.a

            // ties the call job to the caller's job
            val job = coroutineContext[Job]
            if (job != null) {
                // With onCancelling = true the handler runs as soon as the caller's job starts
                // cancelling, and with invokeImmediately = true it runs at once if that job is
                // already done. A normal completion has a null cause and leaves callJob alone.
                val handle = job.invokeOnCompletion(true, true) { cause ->
                    if (cause != null) {
                        callJob.cancel()
                    }
                }
                // Disposing the handle once callJob completes removes the handler from the
                // caller's job.
                callJob.invokeOnCompletion { handle.dispose() }
            }

            // bi.j_2 is built from the assembled context and added last; in a context sum, later
            // elements with the same key replace earlier ones.
            val callContext = safeContext + bi.j_2(safeContext)

            val deferred = self.async(callContext) { self.execute(coroutine) }

            // await rethrows whatever execute throws. If callJob was cancelled, it throws
            // CancellationException instead.
            return deferred.await()
        }

        @JvmStatic
        fun putTrackingUrl(events: MutableMap<TrackEventType, MutableList<String>>, eventType: TrackEventType, url: String?) {
            if (!url.isNullOrEmpty()) {
                var trackingUrls = events.get(eventType)
                if (trackingUrls == null) {
                    trackingUrls = ArrayList(1)
                    events.put(eventType, trackingUrls)
                }
                trackingUrls.add(url)
            }
        }

        @JvmStatic
        fun putIapParameter(key: String, value: String, bundle: Bundle, iapPayload: t_2) {
            when (getParameterType(key)) {
                1 ->
                    bundle.putCharSequence(key, value)
                2 ->
                    iapPayload.a(u_2.IAPParameters, key, value)
                3 -> {
                    iapPayload.a(u_2.IAPParameters, key, value)
                    bundle.putCharSequence(key, value)
                }
            }
        }

        @JvmStatic
        fun addIapParameter(key: String, value: String?, bundle: Bundle?, iapPayload: t_2?): Pair<Bundle?, t_2?> {
            var resultBundle = bundle
            var resultPayload = iapPayload
            when (getParameterType(key)) {
                1 -> {
                    if (resultBundle == null) {
                        resultBundle = Bundle()
                    }
                    resultBundle.putCharSequence(key, value)
                }
                2 -> {
                    if (resultPayload == null) {
                        resultPayload = t_2()
                    }
                    resultPayload.a(u_2.IAPParameters, key, value)
                }
                3 -> {
                    if (resultPayload == null) {
                        resultPayload = t_2()
                    }
                    if (resultBundle == null) {
                        resultBundle = Bundle()
                    }
                    resultPayload.a(u_2.IAPParameters, key, value)
                    resultBundle.putCharSequence(key, value)
                }
            }
            return Pair(resultBundle, resultPayload)
        }

        @JvmStatic
        fun parseAssetConfig(config: JSONObject?): h2.d_2? {
            if (config == null) {
                return null
            }

            val result: h2.d_2
            try {
                val useCase = config.getString("use_case")
                val assetUri = config.getString("asset_uri")
                // optString with a null fallback yields null when rules_uri is absent.
                val rulesUri: String? = config.optString("rules_uri", null)
                val versionId = config.getInt("version_id")
                val modelManager = h2.e.a
                val thresholdsJson = config.getJSONArray("thresholds")

                // thresholds are parsed only while neither the class nor the instance is marked as crashing
                val crashingObjects = p2.a_2.a
                var thresholds: FloatArray? = null
                // A failure while parsing thresholds is passed to p2.a_2.a, with modelManager for
                // the inner block or with the h2.e class for the outer one. It leaves thresholds
                // null, and the rest of the config is still returned.
                if (!crashingObjects.contains(h2.e::class.java)) {
                    try {
                        if (!crashingObjects.contains(modelManager) && thresholdsJson != null) {
                            try {
                                val parsed = FloatArray(thresholdsJson.length())
                                val length = thresholdsJson.length()
                                for (i in 0 until length) {
                                    try {
                                        // Each entry is read as a string and then parsed, so
                                        // ["0.5", 0.8] gives [0.5f, 0.8f]. A JSONException leaves
                                        // that slot at 0f, but a non-numeric string throws
                                        // NumberFormatException, which reaches the Throwable catch
                                        // below and discards all thresholds.
                                        parsed[i] = thresholdsJson.getString(i).toFloat()
                                    } catch (ignored: JSONException) {
                                    }
                                }
                                thresholds = parsed
                            } catch (t: Throwable) {
                                p2.a_2.a(modelManager, t)
                                thresholds = null
                            }
                        }
                    } catch (t: Throwable) {
                        p2.a_2.a(h2.e::class.java, t)
                        thresholds = null
                    }
                }

                result = h2.d_2(
                    Objects.requireNonNull(useCase),
                    Objects.requireNonNull(assetUri),
                    rulesUri,
                    versionId,
                    thresholds
                )
            } catch (ignored: Exception) {
                return null
            }
            return result
        }

        @JvmStatic
        fun toProtoAdFormat(format: io.bidmachine.AdFormat): AdFormat.Builder {
            val builder = AdFormat.newBuilder()
            if (format is io.bidmachine.AdFormat.Banner) {
                val adSize: BannerAdSize = format.bannerAdSize
                builder.setBanner(
                    AdFormat.Banner.newBuilder()
                        .setWidth(adSize.width)
                        .setHeight(adSize.height)
                        .setIsAdaptive(adSize.isAdaptive)
                        .build()
                )
            } else if (format is io.bidmachine.AdFormat.Interstitial) {
                // Content type All sets both flags, Static sets only hasBanner, Video sets only
                // hasVideo, and a null type sets neither; e.g. Video gives hasBanner false and
                // hasVideo true.
                val adContentType: AdContentType? = format.adContentType
                val isAll = adContentType == AdContentType.All
                builder.setInterstitial(
                    AdFormat.Interstitial.newBuilder()
                        .setHasBanner(isAll || adContentType == AdContentType.Static)
                        .setHasVideo(isAll || adContentType == AdContentType.Video)
                        .build()
                )
            } else if (format is io.bidmachine.AdFormat.Rewarded) {
                // Applies the same flag rule as the interstitial branch.
                val adContentType: AdContentType? = format.adContentType
                val isAll = adContentType == AdContentType.All
                builder.setRewarded(
                    AdFormat.Rewarded.newBuilder()
                        .setHasBanner(isAll || adContentType == AdContentType.Static)
                        .setHasVideo(isAll || adContentType == AdContentType.Video)
                        .build()
                )
            } else if (format is io.bidmachine.AdFormat.Native) {
                val assetTypes: List<MediaAssetType> = format.mediaAssetTypes
                // When MediaAssetType.isAll is true, all three flags are set; otherwise each flag
                // follows membership in the list, so [Icon] gives only hasIcon.
                val isAll = MediaAssetType.isAll(assetTypes)
                builder.setNative(
                    AdFormat.Native.newBuilder()
                        .setHasVideo(isAll || assetTypes.contains(MediaAssetType.Video))
                        .setHasIcon(isAll || assetTypes.contains(MediaAssetType.Icon))
                        .setHasImage(isAll || assetTypes.contains(MediaAssetType.Image))
                        .build()
                )
            }
            return builder
        }

        @JvmStatic
        fun encodeEstimatedPrice(price: Waterfall.Result.EstimatedPrice?): String? {
            if (price == null) {
                return null
            }
            var encoded: String? = null
            try {
                val bytes = price.toByteArray()
                encoded = Base64.encodeToString(bytes, Base64.NO_WRAP)
            } catch (ignored: Throwable) {
            }
            return encoded
        }

        @JvmStatic
        fun cacheAssetFile(assetConfig: h2.d_2, arrayList: ArrayList<Pair<String, String>>) {
            val useCase = assetConfig.a
            val version = assetConfig.d

            val cacheDir = h2.g_2.a()
            if (cacheDir != null) {
                val files = cacheDir.listFiles()

                // drops files of older versions of the same use case
                if (files != null && files.size > 0) {
                    // Files that start with the use case but not with the exact key are deleted;
                    // for use case "m" at version 3, "m_2" is removed and "m_3" is kept.
                    val exactKey = useCase + '_' + version
                    for (file in files) {
                        val name = file.name
                        if (name.startsWith(useCase, false) && !name.startsWith(exactKey, false)) {
                            file.delete()
                        }
                    }
                }
            }

            val filename = useCase + '_' + version
            val assetUri = assetConfig.b

            val callback = a9.a_2(arrayList)
            val file = File(h2.g_2.a(), filename)
            // g2.m_2(...).execute() runs with the callback only when there is a URI and no
            // existing file. Otherwise callback.a receives the file at once, as happens for a
            // version cached earlier.
            if (assetUri != null && !file.exists()) {
                g2.m_2(assetUri, file, callback).execute()
            } else {
                callback.a(file)
            }
        }

        @JvmStatic
        fun getExecutor(): ExecutorService {
            if (executor == null) {
                synchronized(AppUtils::class.java) {
                    if (executor == null) {
                        executor = ThreadPoolExecutor(
                            1,
                            2,
                            60L,
                            TimeUnit.SECONDS,
                            LinkedBlockingQueue(),
                            d1.a_2(1)
                        )
                    }
                }
            }
            return executor!!
        }

        @JvmStatic
        fun getIapParameter(key: String, bundle: Bundle?, iapPayload: t_2?): Any? {
            val payloadParam: Any? = if (iapPayload != null && iapPayload.a.containsKey(u_2.IAPParameters))
                iapPayload.a.get(u_2.IAPParameters)?.get(key)
            else
                null
            val bundleParam: Any? = bundle?.getCharSequence(key)

            return if (payloadParam == null) bundleParam else payloadParam
        }

        @JvmStatic
        fun getParameterType(key: String): Int {
            val availableKeys: Map<u_2, Pair<Set<String>, Set<String>>> = t_2.d
            val encodedKeys = availableKeys.get(u_2.IAPParameters)?.first
            val publicKeys = availableKeys.get(u_2.IAPParameters)?.second

            if (encodedKeys != null && encodedKeys.contains(key)) {
                // Adding to payload
                return 2
            } else if (publicKeys != null && publicKeys.contains(key)) {
                // Adding to bundle and payload
                return 3
            } else {
                // Adding to bundle
                return 1
            }
        }

        @JvmStatic
        fun millisToTimestamp(millis: Long): Timestamp {
            val millisPerSecond: Long = 1000
            val seconds = millis / millisPerSecond
            val nanos = (millis % millisPerSecond).toInt() * 1000000

            return Timestamp.newBuilder()
                .setSeconds(seconds)
                .setNanos(nanos)
                .build()
        }

        @JvmStatic
        fun collectTrackingUrls(trackingUrls: EnumMap<TrackEventType, MutableList<String>>, adcomEvents: List<Ad.Event>?) {
            if (adcomEvents == null || adcomEvents.isEmpty()) {
                return
            }
            for (adcomEvent in adcomEvents) {
                // Impression events map to Show explicitly, while others go through
                // TrackEventType.fromNumber on the raw type number. Events with no match come back
                // null and are skipped.
                val eventType = if (adcomEvent.type == EventType.EVENT_TYPE_IMPRESSION)
                    TrackEventType.Show
                else
                    TrackEventType.fromNumber(adcomEvent.typeValue)
                if (eventType == null) {
                    continue
                }
                putTrackingUrl(trackingUrls, eventType, adcomEvent.url)
            }
        }

        @JvmStatic
        fun readBufferWith(buffer: gk.i_2, block: (ByteBuffer) -> Unit) {
            val source = buffer.buffer
            require(!source.exhausted()) { "Buffer is empty" }

            // the block reads straight from the head segment's bytes
            val head = source.b!!
            // The wrap starts at head.b, so position() begins there and read is the distance
            // moved. For example, head.b 10 with a block that reads 4 bytes leaves position 14, so
            // read is 4 and 4 bytes are skipped.
            val pos = head.b
            val byteBuffer = ByteBuffer.wrap(head.a, pos, head.c - pos)
            block(byteBuffer)
            val read = byteBuffer.position() - pos

            // A block that reads nothing leaves the source untouched.
            if (read == 0) {
                return
            }
            check(read >= 0) { "Returned negative read bytes count" }
            check(read <= head.a()) { "Returned too many bytes" }
            source.skip(read.toLong())
        }

        @JvmStatic
        fun secondsToTimestamp(seconds: Long): Timestamp {
            return Timestamp.newBuilder()
                .setSeconds(seconds)
                .setNanos(0)
                .build()
        }
    }

    abstract fun intValue(): Int

    abstract fun booleanValue(): Boolean
}
