/*
 * A set of independent top-level helpers covering several jobs: parcel encoding with a presence
 * flag, ad revenue conversion, Compose tap detection, consent request JSON, native ad layout
 * preview, protocol and media type parsing, recursive file deletion, byte and character stream
 * reading, and UUID text generation. They share no state. A few work in pairs: readTypedObject
 * reads back exactly what writeTypedObject writes, concatLengthPrefixed builds on
 * alpnProtocolNames, toMediaTypeOrNull wraps toMediaType, and buildConsentJson calls
 * getAdMobAppId.
 */
@file:JvmName("SdkUtils")

package app.util2

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.compose.foundation.gestures.forEachGesture
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.isOutOfBounds
import com.appodeal.ads.R
import com.appodeal.ads.modules.common.internal.adunit.ImpressionLevelData
import com.appodeal.ads.nativead.NativeAdView
import com.appodeal.ads.p5_2
import com.appodeal.ads.revenue.RevenuePrecision
import com.appodeal.ads.utils.Log
import com.appodeal.consent.ConsentUpdateRequestParameters
import com.moloco.sdk.internal.publisher.m0
import com.moloco.sdk.internal.publisher.y
import com.moloco.sdk.publisher.AdFormatType
import io.bidmachine.RevenueInfo
import io.sentry.util.s_2
import io.sentry.util.w
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.net.URL
import java.nio.charset.CharsetDecoder
import java.nio.charset.CharsetEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Protocol
import okio.Buffer
import okio.FileSystem
import okio.Path
import org.bidon.sdk.logs.analytic.AdValue
import org.bidon.sdk.logs.analytic.Precision
import org.json.JSONObject
import xk.x

/**
 * Writes an int flag ahead of the object: 1 followed by the parcelable's own fields, or a lone 0
 * for null. readTypedObject expects exactly this layout, so both sides must stay in step.
 */
fun writeTypedObject(parcel: Parcel, parcelable: Parcelable?, flags: Int) {
    if (parcelable != null) {
        parcel.writeInt(1)
        parcelable.writeToParcel(parcel, flags)
        return
    }
    parcel.writeInt(0)
}

/**
 * Casts the receiver to RevenueInfo. Any failure, including a wrong receiver type or a non-String
 * "appodeal_id" extra, is logged and gives null. Revenue is divided by 1000, so 4.0 becomes 0.004,
 * and the precision is always reported as Exact.
 */
@Suppress("DEPRECATION")
fun jf.c?.toImpressionLevelData(): ImpressionLevelData? {
    if (this == null) return null
    return try {
        val info = this as RevenueInfo
        ImpressionLevelData(
            adRevenueNetwork = info.extras["appodeal_id"] as String?,
            adRevenuePlacement = info.placement,
            adRevenue = info.revenue / 1000.0,
            precision = RevenuePrecision.Exact,
            adRevenueCurrency = info.currency
        )
    } catch (ex: Exception) {
        Log.log(ex)
        null
    }
}

/**
 * Forwards every argument to y in the order given. Between loadAd and adType it inserts two fixed
 * values: the value held by com.moloco.sdk.internal.ortb.b_2.a, cast to a_2, and m0(0).
 */
fun createMolocoAdapter(
    activityProvider: mi.a_2,
    activateFunction: Function1<*, *>,
    demandId: String,
    loadAd: Function1<*, *>,
    adType: AdFormatType,
    networkConnectionStateProvider: com.moloco.sdk.internal.services.j_2,
    eventTrackerComponent: com.moloco.sdk.acm.recorder.c
): y = y(
    activityProvider,
    activateFunction,
    demandId,
    loadAd,
    com.moloco.sdk.internal.ortb.b_2.a.value as com.moloco.sdk.internal.ortb.a_2,
    m0(0),
    adType,
    networkConnectionStateProvider,
    eventTrackerComponent
)

/**
 * Runs one round per pointer event until the outcome is decided. It returns the change once every
 * pointer is up. It returns null if any change is consumed or leaves the bounds widened by
 * extendedTouchPadding.
 */
suspend fun AwaitPointerEventScope.awaitTap(): PointerInputChange? {
    var event: PointerEvent
    do {
        event = awaitPointerEvent(pass = PointerEventPass.Initial)
        if (event.changes.all { it.changedToUp() }) {
            return event.changes[0]
        }
        if (event.changes.any { it.isConsumed || it.isOutOfBounds(size, extendedTouchPadding) }) {
            return null
        }
        // Waiting on the Final pass sees the same event after other handlers have had their Main
        // pass, so a consumption made by them cancels the tap.
        event = awaitPointerEvent(pass = PointerEventPass.Final)
        if (event.changes.any(PointerInputChange::isConsumed)) {
            return null
        }
    } while (true)
}

/**
 * Builds the touch.c wrapper once and reuses it for every gesture that forEachGesture repeats. The
 * suppression covers the deprecated forEachGesture.
 */
@Suppress("DEPRECATION")
suspend fun PointerInputScope.forEachTouchGesture(
    block: suspend com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.c.() -> Unit
) {
    val gestureScope =
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.touch.c(this)
    forEachGesture {
        gestureScope.block()
    }
}

/**
 * Processes entries one after another, each on Dispatchers.IO, and stores each result under the
 * entry's a key. An entry for which both sources give null is left out, and a repeated key keeps
 * the last value put.
 */
@Suppress("UNCHECKED_CAST")
suspend fun com.appodeal.consent.cache.d_2.buildCacheJson(): JSONObject {
    val root = JSONObject()
    val entries = com.appodeal.consent.cache.f.a.value as Array<com.appodeal.consent.cache.e>

    for (entry in entries) {
        // The second source is only read when the first one has nothing for this entry
        val json = withContext(
            Dispatchers.IO,
            com.appodeal.ads.adapters.unityads.f(entry, this, null, 6) as suspend CoroutineScope.() -> JSONObject?
        ) ?: withContext(
            Dispatchers.IO,
            com.appodeal.consent.cache.c(entry, this, null, 1) as suspend CoroutineScope.() -> JSONObject?
        )

        if (json != null) root.put(entry.a, json)
    }

    return root
}

fun Context.buildConsentJson(consentInfoUpdateParams: ConsentUpdateRequestParameters): JSONObject {
    val packageName = packageName
    // A missing versionName is sent as an empty string rather than left out.
    val packageVersion = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    val admobAppId = getAdMobAppId()
    return JSONObject().apply {
        put("key", consentInfoUpdateParams.key)
        put("packageName", packageName)
        put("packageVersion", packageVersion)

        // The admobAppId key is added only when the manifest meta-data holds a value.
        if (admobAppId != null) {
            put("admobAppId", admobAppId)
        }
    }
}

/**
 * The call used to fetch ApplicationInfo depends on the API level: from TIRAMISU onward the flags
 * come from p5_2.j(), and below that from GET_META_DATA. Any Throwable is logged and turned into
 * null, and a missing meta-data bundle also gives null.
 */
fun Context.getAdMobAppId(): String? = try {
    val metaData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getApplicationInfo(packageName, p5_2.j())
    } else {
        @Suppress("DEPRECATION")
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
    }.metaData

    val appId = metaData?.getString("com.google.android.gms.ads.APPLICATION_ID")

    // Logs the result even when it is null.
    e2.t_2.f("APPLICATION_ID found: $appId", null)

    appId
} catch (error: Throwable) {
    e2.t_2.f("Failed to load meta-data, APPLICATION_ID is null", error)
    null
}

/**
 * Does nothing outside the layout editor's edit mode. Text views are only filled when empty, so
 * text set in XML is kept, while the icon and media backgrounds are always replaced.
 */
fun NativeAdView.fillPreviewPlaceholders() {
    if (!isInEditMode) return

    (titleView as? TextView)?.let {
        if (it.text.isEmpty()) it.text = "Appodeal"
    }

    (callToActionView as? Button)?.let {
        if (it.text.isEmpty()) it.text = "open"
    }

    (descriptionView as? TextView)?.let {
        if (it.text.isEmpty()) it.text = "This is Appodeal demo ad."
    }

    (ratingView as? RatingBar)?.apply {
        stepSize = 0.1f
        rating = 5.0f
    }

    iconView?.setBackgroundResource(R.drawable.apd_icon_preview)
    mediaView?.setBackgroundResource(R.drawable.apd_media_preview)

    adAttributionView?.also {
        if (it.text.isEmpty()) {
            it.text = "Ad"
        }

        // A red background is set only if the view has none.
        if (it.background == null) {
            it.setBackgroundColor(Color.RED)
        }
    }

    adChoiceView?.addView(ImageView(context).apply {
        setBackgroundResource(R.drawable.apd_ad_choice_preview)
    })
}

fun isValidArgbColor(color: Int): Boolean {
    val a = Color.alpha(color)
    val r = Color.red(color)
    val g = Color.green(color)
    val b = Color.blue(color)
    return a in 0..255 && r in 0..255 && g in 0..255 && b in 0..255
}

/**
 * Reads the flag written by writeTypedObject. A nonzero flag hands the following bytes to creator.
 * A zero flag returns null and reads nothing more.
 */
fun readTypedObject(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
    if (parcel.readInt() != 0) {
        return creator.createFromParcel(parcel)
    }
    return null
}

/**
 * Drops HTTP_1_0 and keeps each remaining protocol's string form, in order; for example,
 * [HTTP_1_0, HTTP_1_1, HTTP_2] gives ["http/1.1", "h2"].
 */
fun alpnProtocolNames(protocols: List<Protocol>): ArrayList<String> {
    val filtered = protocols.filter { it != Protocol.HTTP_1_0 }
    return filtered.mapTo(ArrayList(filtered.size)) { it.toString() }
}

/**
 * Compares byteCount bytes starting at each offset. There is no bounds check, so an index past
 * either array throws ArrayIndexOutOfBoundsException, and a byteCount of zero or less returns
 * true.
 */
fun arrayRangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
    for (index in 0 until byteCount) {
        if (a[index + aOffset] != b[index + bOffset]) {
            return false
        }
    }
    return true
}

fun jf.c?.toAdValue(): AdValue {
    // A null receiver gives zero revenue. Otherwise the revenue is divided by 1000, so 2.5 becomes
    // 0.0025.
    val revenue = (if (this != null) (this as RevenueInfo).revenue else 0.0) / 1000.0
    // Unlike toImpressionLevelData, a receiver of another type throws here. The currency is always
    // "USD".
    return AdValue(revenue, "USD", Precision.Precise)
}

fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // Because the sign bit of offset or byteCount is set when either is negative, one comparison
    // checks both. Writing size - offset instead of offset + byteCount avoids overflow. With
    // size=10 and offset=4, a byteCount of 6 passes and 7 fails.
    if ((offset or byteCount) >= 0L && offset <= size && size - offset >= byteCount) {
        return
    }
    sl.a1_2.k("size=$size offset=$offset byteCount=$byteCount")
}

// Each protocol name is written as a one-byte length followed by its UTF-8 bytes
fun concatLengthPrefixed(protocols: List<Protocol>): ByteArray {
    val buffer = Buffer()
    // [HTTP_1_1, HTTP_2] gives 8, "http/1.1", 2, "h2", which is 12 bytes in total.
    for (protocol in alpnProtocolNames(protocols)) {
        // The string length stands in for the byte count, which holds because these protocol names
        // are ASCII.
        buffer.writeByte(protocol.length)
        buffer.writeUtf8(protocol)
    }
    // Reading buffer.size bytes drains the whole buffer into the result.
    return buffer.readByteArray(buffer.size)
}

fun CharsetDecoder.decodeAll(input: gk.i_2): String {
    // Capping at Int.MAX_VALUE keeps the capacity hint within the range of a StringBuilder size.
    val capacity = minOf(Int.MAX_VALUE.toLong(), input.buffer.d).toInt()
    val builder = StringBuilder(capacity)
    if (charset() == Charsets.UTF_8) {
        builder.append(gk.j_2.g(input))
    } else {
        // Only the decoder's charset is used here. String(bytes, charset) replaces malformed input
        // with the default replacement instead of failing.
        val bytes = gk.j_2.f(input, -1)
        builder.append(String(bytes, charset()))
    }
    return builder.toString()
}

/**
 * Deletes everything under directory, depth first, and leaves the directory itself in place. A
 * directory that does not exist, at any level, is skipped silently.
 */
fun deleteContents(directory: Path, fileSystem: FileSystem) {
    val children = try {
        fileSystem.list(directory)
    } catch (notFound: FileNotFoundException) {
        return
    }
    // Keep deleting after a failure and report the first one at the end
    var failure: IOException? = null
    // Because a subdirectory is emptied before it is deleted, delete is never called on a
    // non-empty directory it could list.
    for (child in children) {
        try {
            if (fileSystem.metadata(child).isDirectory) {
                deleteContents(child, fileSystem)
            }
            fileSystem.delete(child)
        } catch (ioException: IOException) {
            if (failure == null) {
                failure = ioException
            }
        }
    }
    if (failure != null) {
        throw failure
    }
}

/**
 * Asks g2.e.o for the bytes from start to toIndex, passes them with their size to the buffer's t,
 * and advances start by that size until it reaches toIndex. When fromIndex >= toIndex the result
 * is a fresh, untouched buffer.
 */
fun CharsetEncoder.encodeToBuffer(input: CharSequence, fromIndex: Int, toIndex: Int): gk.a_2 {
    val buffer = gk.a_2()
    var start = fromIndex
    while (start < toIndex) {
        val bytes = g2.e.o(this, input, start, toIndex)
        buffer.t(bytes, bytes.size)
        val length = bytes.size
        check(length >= 0)
        start += length
    }
    return buffer
}

fun generateUuidString(): String {
    val random = s_2.a()
    val bytes = ByteArray(16)
    // Fills 16 bytes through random.i.
    random.i(bytes)
    // Version 4 and IETF variant bits
    bytes[6] = ((bytes[6].toInt() and 0x0f) or 0x40).toByte()
    bytes[8] = ((bytes[8].toInt() and 0x3f) or 0x80).toByte()
    var mostSignificant = 0L
    var leastSignificant = 0L
    // Bytes 0 to 7 are packed big-endian into mostSignificant and bytes 8 to 15 into
    // leastSignificant. The and 0xff stops negative bytes from sign-extending.
    for (index in 0 until 8) {
        mostSignificant = (mostSignificant shl 8) or (bytes[index].toLong() and 0xff)
    }
    for (index in 8 until 16) {
        leastSignificant = (leastSignificant shl 8) or (bytes[index].toLong() and 0xff)
    }
    // 32 hex digits without dashes
    val chars = CharArray(32)
    w.a(chars, mostSignificant)
    val digits = w.a
    for (index in 0 until 16) {
        // Index 0 takes bits 60 to 63 and index 15 takes bits 0 to 3, so the digits come out
        // highest nibble first.
        chars[16 + index] = digits[((leastSignificant ushr (60 - 4 * index)) and 0xfL).toInt()]
    }
    return String(chars)
}

fun String.toMediaType(): x {
    val typeSubtype = x.c_3.matcher(this)
    // The type and subtype must match at the very start of the string, otherwise require throws
    // IllegalArgumentException.
    require(typeSubtype.lookingAt()) { "No subtype found for: \"$this\"" }

    val parameterNamesAndValues = ArrayList<String>()
    val parameter = x.d.matcher(this)
    var start = typeSubtype.end()
    while (start < length) {
        parameter.region(start, length)
        // Each parameter must match exactly where the previous match ended, so no unmatched text
        // between parameters is skipped.
        if (!parameter.lookingAt()) {
            throw IllegalArgumentException(
                "Parameter is not formatted correctly: \"" + substring(start) + "\" for: \"" + this + "\""
            )
        }

        val name = parameter.group(1)
        if (name == null) {
            start = parameter.end()
            continue
        }

        val token = parameter.group(2)
        val value = when {
            token == null -> parameter.group(3)
            // Single-quoted values are unwrapped
            token.startsWith("'") && token.endsWith("'") && token.length > 2 -> token.substring(1, token.length - 1)
            else -> token
        }

        // Names and values go into one flat list that alternates name, value.
        parameterNamesAndValues.add(name)
        parameterNamesAndValues.add(value)
        start = parameter.end()
    }
    return x(this, parameterNamesAndValues.toTypedArray())
}

fun isDalvikVm(): Boolean {
    // A missing property compares as not equal, so the result is false.
    return "Dalvik" == System.getProperty("java.vm.name")
}

fun BufferedReader.readLineSequence(): tj.a_2 {
    return tj.a_2(kj.o_2(this, 0))
}

/**
 * Only IllegalArgumentException, which toMediaType raises for bad input, maps to null. Any other
 * exception still propagates.
 */
fun String.toMediaTypeOrNull(): x? {
    return try {
        toMediaType()
    } catch (e: IllegalArgumentException) {
        null
    }
}

fun URL.readAllBytes(): ByteArray {
    // use closes the stream even if reading fails. The whole body is held in memory.
    return openStream().use { it.readBytes() }
}

/**
 * Copies 8192-char chunks until read returns -1. The reader is not closed.
 */
fun Reader.readAll(): String {
    val writer = StringWriter()
    val buffer = CharArray(8192)
    var read = read(buffer)
    while (read >= 0) {
        writer.write(buffer, 0, read)
        read = read(buffer)
    }
    return writer.toString()
}

fun reverseBytes(value: Int): Int {
    // Swaps the byte order, so 0x11223344 becomes 0x44332211. Using ushr on the top byte stops the
    // sign bit of the negative mask from spreading.
    return ((value and 0xff) shl 24) or
        ((value and 0xff000000.toInt()) ushr 24) or
        ((value and 0xff0000) ushr 8) or
        ((value and 0xff00) shl 8)
}
