/*
 * Gathers static helpers used across ad integrations. They turn AppLovin MAX results into Appodeal
 * impression data and loading errors, build Moloco show listeners and VAST renderers, read and
 * write parcels, make immutable copies of lists and maps, encode and truncate text, validate
 * OkHttp headers, retry consent requests and serialize Sentry events. Every helper sits in the
 * companion object with @JvmStatic, so Java callers reach them as static methods. buildHeaders
 * relies on checkHeaderName and checkHeaderValue, and retryOnFailure hands off to retryRequest.
 * writeParcelable and readParcelable must be used as a pair, because each reads the marker int the
 * other writes.
 */
package app.ads.util

import ad.TrackingUrls
import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.webkit.MimeTypeMap
import app.icons.IconAssets
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdWaterfallInfo
import com.applovin.mediation.MaxError
import com.applovin.mediation.adapter.MaxAdapterError
import com.appodeal.ads.ext.asFailure
import com.appodeal.ads.ext.jsonObject
import com.appodeal.ads.ext.logInternal
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.appodeal.ads.networking.LoadingError
import com.appodeal.ads.revenue.RevenuePrecision
import com.moloco.sdk.internal.d0_2
import com.moloco.sdk.internal.e0
import com.moloco.sdk.internal.publisher.f1
import com.moloco.sdk.internal.services.q_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdShowListener
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.t_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.u_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.v_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.x
import io.sentry.ILogger
import io.sentry.z4
import java.io.Closeable
import java.io.IOException
import java.nio.CharBuffer
import java.nio.charset.Charset
import java.nio.charset.CharsetEncoder
import java.util.Collections
import kotlin.enums.EnumEntries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.ConsentLogger
import media.MediaEntry
import media.MediaSelection
import metrics.ShowMetrics
import okhttp3.Headers
import okhttp3.internal.format
import okhttp3.internal.isSensitiveHeader
import org.bidon.sdk.logs.analytic.AdValue
import org.bidon.sdk.logs.analytic.Precision
import org.json.JSONObject
import shield.CrashShield

/**
 * Subclasses inherit a name-based identity: with typeId fixed at 10, hashCode and toString both
 * come from the runtime class's simple name, so two instances of the same subclass share one hash.
 */
abstract class AdUtils {
    // Selects the behaviour of hashCode and toString.
    @JvmField
    val typeId: Int = 10

    /**
     * Hashes the toString result, so the hash stays consistent with the simple class name that
     * toString returns.
     */
    override fun hashCode(): Int {
        return when (typeId) {
            10 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    /**
     * Returns the runtime subclass's simple name, for example the string AdUtils for a direct
     * instance of a class with that name, instead of the default name@hash form.
     */
    override fun toString(): String {
        return when (typeId) {
            10 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun createImpressionLevelData(adUnitId: String, ad: MaxAd): ImpressionLevelData {
            // Matches the precision strings exactly and case-sensitively; null or any other
            // spelling falls through to Undefined.
            val precision = when (ad.revenuePrecision) {
                "estimated" -> RevenuePrecision.Estimated
                "exact" -> RevenuePrecision.Exact
                "publisher_defined" -> RevenuePrecision.PublisherDefined
                else -> RevenuePrecision.Undefined
            }
            // ecpm is revenue per thousand impressions, so a revenue of 0.002 becomes an ecpm of
            // 2.0. The network name falls back to the DSP name when MAX reports none.
            return ImpressionLevelData(
                ecpm = ad.revenue * 1000,
                revenue = ad.revenue,
                precision = precision,
                networkName = ad.networkName ?: ad.dspName,
                raw = jsonObject(com.appodeal.ads.adapters.applovin_max.ext.b_2(0, adUnitId, ad)),
            )
        }

        @JvmStatic
        fun toLoadingError(error: MaxError?): LoadingError {
            // Compares the incoming error against MAX adapter constants by equality; a null error
            // or any unmatched code is reported as NoFill.
            return when (error) {
                MaxAdapterError.INTERNAL_ERROR -> LoadingError.InternalError
                MaxAdapterError.TIMEOUT -> LoadingError.TimeoutError
                MaxAdapterError.NO_CONNECTION -> LoadingError.ConnectionError
                MaxAdapterError.BAD_REQUEST -> LoadingError.RequestError
                MaxAdapterError.SERVER_ERROR -> LoadingError.ServerError
                else -> LoadingError.NoFill
            }
        }

        @JvmStatic
        fun createShowListener(
            listener: AdShowListener?,
            trackingService: q_2,
            clickHandler: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.i_2,
            firstProvider: () -> Any?,
            secondProvider: () -> Any?,
            adFormatType: AdFormatType,
            recorder: com.moloco.sdk.acm.recorder.b_2,
        ): f1 {
            // Both shared values are cast to concrete types here, so a holder of another type
            // fails with ClassCastException before the listener is built.
            val lazyService = e0.a.value as d0_2
            val lazyConfig = com.moloco.sdk.internal.m_2.a.value as com.moloco.sdk.internal.l_2
            // A fresh ShowMetrics is made for each listener and wraps the same recorder that is
            // also passed on by itself.
            val showMetrics = ShowMetrics(recorder)
            return f1(
                listener,
                trackingService,
                clickHandler,
                firstProvider,
                secondProvider,
                lazyService,
                lazyConfig,
                adFormatType,
                recorder,
                showMetrics,
            )
        }

        @JvmStatic
        fun readParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            // Reads the presence marker written by writeParcelable; any non-zero value counts as
            // present, and only then is the creator asked to read the payload.
            return if (parcel.readInt() != 0) {
                creator.createFromParcel(parcel)
            } else {
                null
            }
        }

        @JvmStatic
        fun lookupCachedValue(key: String?): MediaEntry? = runCatching {
            key?.takeIf(String::isNotEmpty)?.let { IconAssets.icons[it] }?.takeIf { !it.isBlank() }?.let(::MediaEntry)
        }.getOrNull()

        @JvmStatic
        fun writeParcelable(parcel: Parcel, parcelable: Parcelable?, flags: Int) {
            // Writes 1 before the payload or a lone 0 for null, so readParcelable can tell the two
            // apart. The parcel must be read back in the same order.
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, flags)
            } else {
                parcel.writeInt(0)
            }
        }

        @JvmStatic
        fun <T> immutableList(list: List<T>): List<T> {
            // Sizes 0 and 1 use the shared empty list or a singleton list. Larger lists are copied
            // first, so later changes to the source never show through the returned view.
            return when (list.size) {
                0 -> {
                    emptyList()
                }
                1 -> {
                    Collections.singletonList(list.first())
                }
                else -> {
                    Collections.unmodifiableList(
                        list.toMutableList(),
                    )
                }
            }
        }

        @JvmStatic
        fun <K, V> immutableMap(map: Map<K, V>): Map<K, V> {
            // Works like immutableList. The LinkedHashMap copy keeps the source's iteration order
            // and cuts the returned map off from later changes to the source.
            return when (map.size) {
                0 -> {
                    emptyMap()
                }
                1 -> {
                    val entry = map.entries.first()
                    Collections.singletonMap(entry.key, entry.value)
                }
                else -> {
                    Collections.unmodifiableMap(
                        LinkedHashMap<K, V>(map),
                    )
                }
            }
        }

        @JvmStatic
        fun charsetName(charset: Charset): String = charset.name()

        /**
         * Calls the standard library's internal enumEntries factory; the suppressions are needed
         * because that function is not public.
         */
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        @JvmStatic
        fun <E : Enum<E>> enumEntries(entries: Array<E>): EnumEntries<E> = kotlin.enums.enumEntries(entries)

        @JvmStatic
        fun encodeToBytes(encoder: CharsetEncoder, input: CharSequence, startIndex: Int, endIndex: Int): ByteArray {
            // A String takes a shortcut through toByteArray with the encoder's charset. Only the
            // charset is used there, not the encoder's own settings. A whole-string range skips
            // the substring copy.
            if (input is String) {
                if (startIndex == 0 && endIndex == input.length) {
                    return input.toByteArray(encoder.charset())
                }
                return input.substring(startIndex, endIndex).toByteArray(encoder.charset())
            }

            // Other CharSequences go through the encoder itself over a window of startIndex until
            // endIndex, with no copy of the characters.
            val byteBuffer = encoder.encode(CharBuffer.wrap(input, startIndex, endIndex))

            // The backing array is returned directly only when it starts at offset 0 and holds
            // exactly the encoded bytes. If the encoder allocated, say, 12 bytes for 10 encoded
            // ones, the 10 remaining bytes are copied into a new array instead.
            return if (byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0 && byteBuffer.array().size == byteBuffer.remaining()) {
                byteBuffer.array()
            } else {
                val bytes = ByteArray(byteBuffer.remaining())
                byteBuffer.get(bytes)
                bytes
            }
        }

        @JvmStatic
        fun selectMediaUrl(urls: List<String>): MediaSelection? {
            // Trims every URL and drops blank ones. An empty input list, or one holding only
            // whitespace entries, returns null.
            val filtered = urls.asSequence()
                .map { it.trim() }
                .filter { it.isNotBlank() }
                .toList()

            if (filtered.isEmpty()) {
                return null
            }

            // Picks the first URL for which MimeTypeMap finds an empty extension; a lookup that
            // throws counts as not matching.
            val selectedUrl = filtered.firstOrNull { url ->
                runCatching { MimeTypeMap.getFileExtensionFromUrl(url).equals("", ignoreCase = true) }.getOrElse { false }
            }

            // A single matching URL is returned with the value 2. With no match, the whole
            // filtered list is returned with the value 1.
            return if (selectedUrl != null) {
                MediaSelection(selectedUrl, 2)
            } else {
                MediaSelection(filtered, 1)
            }
        }

        @JvmStatic
        fun getRootView2(activity: Activity?): View? {
            // Returns null at once once CrashShield has recorded this class as crashing, so the
            // lookup is not attempted again.
            if (CrashShield.crashingObjects.contains(AdUtils::class.java)) {
                return null
            }
            if (activity == null) {
                return null
            }
            // A missing window gives null. Exceptions are swallowed, while other Throwables are
            // handed to CrashShield, which can then make later calls return early.
            try {
                val window = activity.window ?: return null
                return window.decorView.rootView
            } catch (e: Exception) {
            } catch (e: Throwable) {
                CrashShield.handleThrowable(AdUtils::class.java, e)
            }
            return null
        }

        @JvmStatic
        fun truncateText(maxLength: Int, text: String): String {
            if (text.length <= maxLength) {
                return text
            }

            val truncated = text.substring(0, maxLength)
            // Prefers to cut at a word boundary. With maxLength 10, "hello world again" is cut to
            // "hello worl"; the next char is 'd', not a space, so the result drops back to the
            // last space and gives "hello". When the next char is a space, or the cut has no space
            // after index 0, the hard cut is kept.
            return if (text[maxLength] == ' ' || truncated.lastIndexOf(" ") <= 0) {
                truncated
            } else {
                truncated.substring(0, truncated.lastIndexOf(" "))
            }
        }

        @JvmStatic
        fun isEmulator(): Boolean {
            // Any one of these Build checks is enough. Because && binds tighter than ||, BRAND and
            // DEVICE must both start with "generic" to count together.
            return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") || Build.MODEL.contains("google_sdk") || Build.MODEL.contains(
                "Emulator",
            ) || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion") || Build.BRAND.startsWith(
                "generic",
            ) && Build.DEVICE.startsWith(
                "generic",
            ) || "google_sdk" == Build.PRODUCT
        }

        @JvmStatic
        fun buildHeaders(vararg inputHeaders: String): Headers {
            // Arguments alternate between name and value, so an odd count cannot be paired and is
            // rejected before any other work.
            if (inputHeaders.size % 2 != 0) {
                throw IllegalArgumentException("Expected alternating header names and values")
            }

            // Make a defensive copy and clean it up.
            @Suppress("UNCHECKED_CAST")
            val namesAndValues = inputHeaders.clone() as Array<String?>
            // Java callers can still pass null elements through the vararg, so each is checked
            // before being trimmed in place; " text/html " becomes "text/html".
            for (i in namesAndValues.indices) {
                if (namesAndValues[i] == null) {
                    throw IllegalArgumentException("Headers cannot be null")
                }
                namesAndValues[i] = namesAndValues[i]!!.trim()
            }

            // Checks each trimmed name and value pair; the first invalid character throws, and no
            // Headers object is built.
            for (i in namesAndValues.indices step 2) {
                val name = namesAndValues[i]
                val value = namesAndValues[i + 1]
                checkHeaderName(name!!)
                checkHeaderValue(value!!, name)
            }
            @Suppress("UNCHECKED_CAST")
            return Headers.headersOf(*(namesAndValues as Array<String>))
        }

        @JvmStatic
        fun checkHeaderName(name: String) {
            // Names may hold only visible ASCII from '!' (0x21) to '~' (0x7e), so spaces, control
            // chars and non-ASCII letters are rejected. An empty name is rejected too.
            if (name.isNotEmpty()) {
                for (i in name.indices) {
                    val c = name[i]
                    val isValid = '!' <= c && c < '\u007f'
                    if (!isValid) {
                        throw IllegalArgumentException(format("Unexpected char %#04x at %d in header name: %s", c.code, i, name))
                    }
                }
                return
            }
            throw IllegalArgumentException("name is empty")
        }

        @JvmStatic
        fun checkHeaderValue(value: String, name: String) {
            // Values may be empty and may hold a tab or any ASCII char from space up to '~'. For
            // headers that isSensitiveHeader flags, the value is left out of the error message.
            for (i in value.indices) {
                val c = value[i]
                val isValid = c == '\t' || ' ' <= c && c < '\u007f'
                if (!isValid) {
                    throw IllegalArgumentException(
                        format("Unexpected char %#04x at %d in %s value", c.code, i, name) +
                            if (isSensitiveHeader(name)) "" else ": $value",
                    )
                }
            }
        }

        @JvmStatic
        fun closeSafely(closeable: Closeable?, cause: Throwable?) {
            // A null closeable does nothing. With no pending cause, any failure from close
            // propagates. With a cause, a close failure is attached to it as suppressed, so the
            // first error is not hidden.
            when {
                closeable == null -> {}
                cause == null -> closeable.close()
                else -> {
                    try {
                        closeable.close()
                    } catch (e: Throwable) {
                        cause.addSuppressed(e)
                    }
                }
            }
        }

        /**
         * Runs the request once more on the IO dispatcher and returns its Result; there is no
         * loop, delay or attempt limit here.
         */
        @JvmStatic
        suspend fun retryRequest(request: com.appodeal.consent.networking.a_2): Result<Any?> =
            withContext(Dispatchers.IO) { request.execute() }

        @JvmStatic
        suspend fun retryOnFailure(
            failedAt: String,
            request: com.appodeal.consent.networking.a_2?,
            error: Throwable,
        ): Result<Any?> {
            // Re-runs the request only when it exists and its retry flag allows it; otherwise the
            // original error is returned as a failed Result.
            if (request != null && request.e.isRetryEnabled()) {
                ConsentLogger.log("[FileRequest] - Applying retry logic (Failed at $failedAt)", null)
                return retryRequest(request)
            }
            return error.asFailure()
        }

        @JvmStatic
        fun waterfallInfoToJson(info: MaxAdWaterfallInfo?): String {
            // If building the JSON throws, the error is logged and an empty JSON object string is
            // returned, so callers always get valid JSON text.
            val json = runCatching {
                jsonObject(com.appodeal.ads.adapters.applovin_max.ext.c(info, 0)).toString()
            }.getOrElse {
                logInternal("", "Error creating waterfall info JSON", it)
                JSONObject().toString()
            }
            logInternal("", json)
            return json
        }

        @JvmStatic
        @Throws(IOException::class)
        fun serializeSentryEvent(event: z4, sentryWriter: com.moloco.sdk.internal.publisher.a_2, logger: ILogger) {
            // Keys are emitted in this fixed order, and each is skipped when its field is null.
            // Each present field is passed by name to M and then given to Q with the logger, or to
            // T for string fields.
            if (event.b != null) {
                sentryWriter.M("event_id")
                sentryWriter.Q(logger, event.b)
            }
            // contexts is the only key written unconditionally, even when its value is null.
            sentryWriter.M("contexts")
            sentryWriter.Q(logger, event.c)
            if (event.d_4 != null) {
                sentryWriter.M("sdk")
                sentryWriter.Q(logger, event.d_4)
            }
            if (event.e_3 != null) {
                sentryWriter.M("request")
                sentryWriter.Q(logger, event.e_3)
            }
            // tags, breadcrumbs and extra are skipped when empty as well as when null.
            if (event.f != null && !event.f.isEmpty()) {
                sentryWriter.M("tags")
                sentryWriter.Q(logger, event.f)
            }
            if (event.g != null) {
                sentryWriter.M("release")
                sentryWriter.T(event.g)
            }
            if (event.h != null) {
                sentryWriter.M("environment")
                sentryWriter.T(event.h)
            }
            if (event.i != null) {
                sentryWriter.M("platform")
                sentryWriter.T(event.i)
            }
            if (event.j != null) {
                sentryWriter.M("user")
                sentryWriter.Q(logger, event.j)
            }
            if (event.l != null) {
                sentryWriter.M("server_name")
                sentryWriter.T(event.l)
            }
            if (event.m != null) {
                sentryWriter.M("dist")
                sentryWriter.T(event.m)
            }
            if (event.n != null && !event.n.isEmpty()) {
                sentryWriter.M("breadcrumbs")
                sentryWriter.Q(logger, event.n)
            }
            if (event.o != null) {
                sentryWriter.M("debug_meta")
                sentryWriter.Q(logger, event.o)
            }
            if (event.p != null && !event.p.isEmpty()) {
                sentryWriter.M("extra")
                sentryWriter.Q(logger, event.p)
            }
        }

        @JvmStatic
        fun createVastRenderer(
            config: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2,
            eventHandler: o0_2,
            context: Context,
            clickHandler: com.moloco.sdk.xenoss.sdkdevkit.android.core.services.i_2,
            shouldNotifyAdPlay: Boolean,
            isSkipEnabled: Boolean?,
            skipOffsetMs: Int,
            bindingIndex: Int,
            decoderIndex: Int,
            autoStartVideo: Boolean,
            showMuteButton: Boolean,
            cachedInlineInstallAppIcon: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.k_2?,
        ): com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.m_2 {
            // The linear renderer is always built. The companion and dec renderers are added only
            // when their configs are present.
            val linearConfig = config.a
            val linearRenderer: x = v_2(
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.f(
                    linearConfig,
                    shouldNotifyAdPlay,
                    isSkipEnabled,
                    skipOffsetMs,
                    autoStartVideo,
                    showMuteButton,
                    context,
                    clickHandler,
                    eventHandler,
                    cachedInlineInstallAppIcon,
                ),
            )

            val companionConfig = config.b
            val companionRenderer: x? = if (companionConfig != null) {
                t_2(
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.g_2(
                        companionConfig,
                        bindingIndex.coerceAtLeast(0),
                        context,
                        clickHandler,
                        eventHandler,
                        shouldNotifyAdPlay,
                        cachedInlineInstallAppIcon,
                    ),
                )
            } else {
                null
            }

            val decoderConfig = config.e
            val decRenderer: x? = if (decoderConfig != null) {
                u_2(
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec.c(
                        decoderConfig,
                        linearConfig.g,
                        decoderIndex.coerceAtLeast(0),
                        context,
                        clickHandler,
                        eventHandler,
                        cachedInlineInstallAppIcon,
                    ),
                )
            } else {
                null
            }

            // listOfNotNull keeps the order linear, companion, dec and drops any that were not
            // built.
            val renderers = listOfNotNull(linearRenderer, companionRenderer, decRenderer)
            val adData = config.c
            val linearTracking = linearConfig.f
            val icons = linearTracking.n
            // The tracking URLs combine the ad data, the icons from the linear tracking config and
            // config.d.
            val trackingUrls = TrackingUrls(adData, icons, config.d)
            return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.m_2(
                renderers,
                trackingUrls,
            )
        }

        /**
         * Turns a per-thousand ecpm into a per-impression value; 2.5 becomes 0.0025, and a null
         * ecpm becomes 0.0. Precision is always Estimated.
         */
        @JvmStatic
        fun toAdValue(ecpm: Double?): AdValue = AdValue(
            (ecpm ?: 0.0) / 1000.0,
            "",
            Precision.Estimated,
        )
    }
}
