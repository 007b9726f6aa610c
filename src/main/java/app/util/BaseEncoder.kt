/*
 * Defines an abstract kotlinx.serialization encoder that sends every element write through an
 * encodeElement hook and every primitive, enum and string through one encodeValue sink, so a
 * concrete format overrides only those two and encodeNull. Nesting is flat: beginStructure hands
 * back the same encoder and endStructure does nothing, so all values of an object tree arrive at
 * the hook and sink in write order. The companion holds unrelated helpers: polymorphic serializer
 * lookup against the serializers module, bounded copying from a byte channel to an OutputStream,
 * cacheability by HTTP status, analytics params for ad units, a redirect resolver over
 * HttpURLConnection, URL string assembly for a0_2, and a parser that splits a ByteBuffer into
 * Frame objects. The helpers keep no state of their own; appContext is the only mutable field.
 */
package app.util

import ad.Frame
import ad.v_2
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.appodeal.ads.analytics.models.AdUnitsEvent
import com.appodeal.ads.analytics.models.GeneralAdUnitParams
import com.appodeal.ads.analytics.models.WaterfallType
import com.appodeal.ads.f6_2
import com.appodeal.ads.i0_2
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.v0
import gk.i_2
import gk.j_2
import io.ktor.utils.io.t_2
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.charset.Charset
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.AbstractPolymorphicSerializer
import kotlinx.serialization.internal.throwSubtypeNotRegistered
import li.a0_2
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.StatusLine
import yg.n_2
import kotlin.reflect.KType
import kotlin.reflect.typeOf

@OptIn(ExperimentalSerializationApi::class)
abstract class BaseEncoder : Encoder, CompositeEncoder {

    /**
     * A subclass that needs delimiters or depth tracking must override both this and endStructure,
     * since the defaults add no boundaries between nested objects.
     */
    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder = this

    /**
     * Called before each element's value with its index in descriptor; the default does nothing,
     * so names and positions are dropped unless a subclass records them here.
     */
    open fun encodeElement(descriptor: SerialDescriptor, index: Int) {
    }

    /**
     * Every typed element writer below follows the same two steps: the hook first, so the subclass
     * sees the position, then the matching encodeX, which by default ends in encodeValue.
     */
    override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        encodeElement(descriptor, index)
        encodeBoolean(value)
    }

    override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        encodeElement(descriptor, index)
        encodeByte(value)
    }

    override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        encodeElement(descriptor, index)
        encodeChar(value)
    }

    override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        encodeElement(descriptor, index)
        encodeDouble(value)
    }

    override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        encodeElement(descriptor, index)
        encodeFloat(value)
    }

    /**
     * After the hook, the element's own descriptor goes to encodeInline, which by default returns
     * this encoder, so a value-class element is written like its plain underlying value.
     */
    override fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder {
        encodeElement(descriptor, index)
        return encodeInline(descriptor.getElementDescriptor(index))
    }

    override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        encodeElement(descriptor, index)
        encodeInt(value)
    }

    override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        encodeElement(descriptor, index)
        encodeLong(value)
    }

    override fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: KSerializer<T>,
        value: T
    ) {
        encodeElement(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    override fun <T : Any> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: KSerializer<T>,
        value: T?
    ) {
        // A serializer that accepts null gets the value as is; otherwise null goes to encodeNull,
        // which throws by default. Example: a non-nullable String serializer with value null ends
        // in the "'null' is not supported" exception unless encodeNull is overridden.
        encodeElement(descriptor, index)
        @Suppress("UNCHECKED_CAST")
        if (serializer.descriptor.isNullable) {
            encodeSerializableValue(serializer as KSerializer<T?>, value)
        } else if (value == null) {
            encodeNull()
        } else {
            encodeSerializableValue(serializer, value)
        }
    }

    override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        encodeElement(descriptor, index)
        encodeShort(value)
    }

    override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        encodeElement(descriptor, index)
        encodeString(value)
    }

    /**
     * Sink for every primitive, enum ordinal and string written through this class; the default
     * rejects all of them, so a concrete encoder must override it.
     */
    open fun encodeValue(value: Any) {
        throw SerializationException("Non-serializable ${value::class} is not supported by ${this::class} encoder")
    }

    override fun encodeNull() {
        throw SerializationException("'null' is not supported by default")
    }

    override fun endStructure(descriptor: SerialDescriptor) {

    }

    override fun encodeBoolean(value: Boolean) = encodeValue(value)

    override fun encodeByte(value: Byte) = encodeValue(value)

    override fun encodeChar(value: Char) = encodeValue(value)

    override fun encodeDouble(value: Double) = encodeValue(value)

    /**
     * Enums are written as their ordinal index, not their name, so reordering enum constants
     * changes the encoded output.
     */
    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        encodeValue(index)
    }

    override fun encodeFloat(value: Float) = encodeValue(value)

    override fun encodeInline(descriptor: SerialDescriptor): Encoder = this

    override fun encodeInt(value: Int) = encodeValue(value)

    override fun encodeLong(value: Long) = encodeValue(value)

    override fun encodeShort(value: Short) = encodeValue(value)

    override fun encodeString(value: String) = encodeValue(value)

    companion object {

        // Volatile so a value written from one thread is seen by reads on others; it starts null.
        @Volatile
        var appContext: Context? = null

        // Throws v_2 when value is true and returns normally otherwise.
        fun throwIfTrue(value: Boolean) {
            if (value) {
                throw v_2()
            }
        }

        fun String.appendQueryParams(params: Map<String, String>): String {
            if (params.isEmpty()) return this
            return Uri.parse(this)
                .buildUpon()
                .apply { for ((k, v) in params) appendQueryParameter(k, v) }
                .build()
                .toString()
        }

        // NEW_TASK lets the intent be started from a non-Activity context; EXCLUDE_FROM_RECENTS
        // keeps the started activity out of the recents list.
        fun buildActivityIntent(context: Context, clazz: Class<*>): Intent {
            return Intent(context, clazz).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
            }
        }

        // strategy must be a PolymorphicSerializer, or the cast throws ClassCastException. A
        // lookup happens only when value is an instance of the base class: first the module's b
        // map by base class then value's class, then the c provider for that base class. Any miss
        // throws through throwSubtypeNotRegistered, naming value by simple name or, for anonymous
        // classes, by toString.
        fun getPolymorphicSerializer(
            strategy: AbstractPolymorphicSerializer,
            encoder: Encoder,
            value: Any
        ): KSerializer<*> {
            val module = encoder.serializersModule
            val baseClass = (strategy as PolymorphicSerializer).baseClass
            val serializer: KSerializer<*>? = if (baseClass.isInstance(value)) {
                val registered = module.b[baseClass]
                registered?.get(value::class)
                    ?: run {
                        val provider = module.c[baseClass]
                        provider?.invoke(value)
                    }
            } else {
                null
            }
            return serializer
                ?: throwSubtypeNotRegistered(
                    value::class.simpleName ?: value::class.toString(),
                    baseClass
                )
        }

        // Decoding counterpart of the lookup above: className, which may be null, is looked up in
        // the module's e map for the base class, then handed to the f provider. There is no
        // instance check, since no value exists yet; a miss throws via throwSubtypeNotRegistered.
        fun getPolymorphicDeserializer(
            strategy: AbstractPolymorphicSerializer,
            decoder: Decoder,
            className: String?
        ): KSerializer<*> {
            val module = decoder.serializersModule
            val baseClass = (strategy as PolymorphicSerializer).baseClass
            val registered = module.e[baseClass]
            val serializer = registered?.get(className)
                ?: run {
                    val provider = module.f[baseClass]
                    provider?.invoke(className)
                }
            return serializer
                ?: throwSubtypeNotRegistered(
                    className,
                    baseClass
                )
        }

        // Receives the body of a() as a t_2 by passing t_2's class with its KType; if typeOf
        // throws, null is passed and only the class describes the target.
        suspend fun ii.a_2.getByteReadChannel(): t_2 {
            val call = a()
            val type: KType? = try {
                typeOf<t_2>()
            } catch (e: Throwable) {
                null
            }
            return call.a(ui.a_2(t_2::class, type)) as t_2
        }

        // The closing parenthesis marks until as excluded from the range.
        fun randomRangeEmptyMessage(from: Number, until: Number) = "Random range is empty: [$from, $until)."

        operator fun uj.b_2.compareTo(other: uj.b_2): Int = uj.d_2.c(e(other), 0L)

        /**
         * Writes what the channel delivers to [out], at most [limit] bytes, and returns the number
         * of bytes copied.
         */
        @Throws(IOException::class)
        suspend fun t_2.copyTo(out: OutputStream, limit: Long): Long {
            // A negative limit fails at once with IllegalArgumentException; a zero limit returns 0
            // without reading.
            require(limit >= 0L) { "Limit shouldn't be negative: $limit" }
            var copied = 0L
            // Runs until h() is true or the limit is reached; when the buffer from f() is
            // exhausted, c(1) is called before reading from it.
            while (!h() && copied < limit) {
                if (f().exhausted()) {
                    c(1)
                }
                // Caps this pass at what the limit still allows and counts it before draining, so
                // the total equals the bytes written to out.
                val buffer = f()
                // Example: 10 bytes buffered, limit 4 and 1 already copied gives remaining 3 and
                // copied 4, so the outer loop ends after this pass.
                var remaining = minOf(buffer.d, limit - copied)
                copied += remaining
                j_2.b(buffer.d, remaining)
                // Drains remaining segment by segment: each pass writes head's array from pos up
                // to at most head.c, then skips those bytes so the next pass sees the following
                // segment.
                while (remaining > 0L) {
                    require(!buffer.exhausted()) { "Buffer is empty" }
                    val head = buffer.b!!
                    val data = head.a
                    val pos = head.b
                    val count = minOf(remaining, (head.c - pos).toLong()).toInt()
                    out.write(data, pos, count)
                    remaining -= count.toLong()
                    if (count != 0) {
                        check(count >= 0) { "Returned negative read bytes count" }
                        check(count <= head.a()) { "Returned too many bytes" }
                        buffer.skip(count.toLong())
                    }
                }
            }
            return copied
        }

        // Dividing by density and adding 0.5 before truncating rounds positive values to the
        // nearest dp. Example: 47px at density 3.0 is 15.67, plus 0.5 gives 16; negative values
        // truncate toward zero, so -45px gives -14.
        fun Float.pxToDp(context: Context): Int {
            val density = context.resources.displayMetrics.density
            return (this / density + 0.5f).toInt()
        }

        // The 200/203/204/410/414/501 group and the 300/301/308/404/405 group are cacheable unless
        // either side carries no-store; 302 and 307 must first show freshness or visibility; every
        // other status returns false.
        fun isCacheable(response: Response, request: Request): Boolean {
            when (response.code) {
                HttpURLConnection.HTTP_OK,
                HttpURLConnection.HTTP_GONE,
                HttpURLConnection.HTTP_REQ_TOO_LONG,
                HttpURLConnection.HTTP_NOT_IMPLEMENTED,
                HttpURLConnection.HTTP_NOT_AUTHORITATIVE,
                HttpURLConnection.HTTP_NO_CONTENT -> {
                    return !response.cacheControl.noStore && !request.cacheControl.noStore
                }

                // A 302 or 307 response is cacheable only with an Expires header, a max-age, or
                // the public or private flag. Otherwise it falls through to the same no-store
                // check as the other statuses.
                StatusLine.HTTP_TEMP_REDIRECT, HttpURLConnection.HTTP_MOVED_TEMP -> {
                    if (response.header("Expires") == null && response.cacheControl.maxAgeSeconds == -1
                        && !response.cacheControl.isPublic && !response.cacheControl.isPrivate
                    ) {
                        return false
                    }
                }

                HttpURLConnection.HTTP_MULT_CHOICE,
                HttpURLConnection.HTTP_MOVED_PERM,
                StatusLine.HTTP_PERM_REDIRECT,
                HttpURLConnection.HTTP_NOT_FOUND,
                HttpURLConnection.HTTP_BAD_METHOD -> {
                    return !response.cacheControl.noStore && !request.cacheControl.noStore
                }

                else -> return false
            }
            // Reached only by a 302 or 307 that passed the header check above, which then gets the
            // same no-store check.
            return !response.cacheControl.noStore && !request.cacheControl.noStore
        }

        // Only GET and HEAD count as bodiless; the comparison is case-sensitive, so "get" is
        // treated as having a body.
        fun hasRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"

        // The five listed ad types map to fixed names; any other type gives null, so callers must
        // handle a missing name.
        fun adTypeName(
            type: AdType
        ): String? {
            return when (type) {
                AdType.Interstitial -> "interstitial"
                AdType.Rewarded -> "rewarded_video"
                AdType.Banner -> "banner"
                AdType.Mrec -> "mrec"
                AdType.Native -> "native"
                else -> {
                    null
                }
            }
        }

        // Precache units are Precache whatever the chain; otherwise a request with no G is Main,
        // and one with G is PostBid numbered by the length of the G chain. Example: this.G is x,
        // x.G is y, y.G is null, so the sequence is x, y and the result is PostBid(2).
        fun f6_2.createAdUnitParams(
            adUnit: i0_2
        ): GeneralAdUnitParams {
            val waterfallType = if (adUnit.isPrecache()) {
                WaterfallType.Precache
            } else {
                if (this.G == null) {
                    WaterfallType.Main
                } else {
                    WaterfallType.PostBid(
                        generateSequence(this.G) { it.G }.count()
                    )
                }
            }
            val type = l()

            // A missing ad unit name becomes an empty string; the type and the third field come
            // from the request through l() and j().
            return GeneralAdUnitParams(
                waterfallType,
                type,
                j(),
                adUnit.getStatus(),
                adUnit.getAdUnitName() ?: "",
                adUnit.getEcpm()
            )
        }

        // Each listed request result maps to the analytics result of the same name; any other
        // value is reported as NOFILL.
        fun createAdUnitFinish(request: f6_2, adUnit: i0_2): AdUnitsEvent.AdUnitFinish {
            return AdUnitsEvent.AdUnitFinish(
                request.createAdUnitParams(adUnit),
                when (adUnit.getRequestResult()) {
                    v0.Successful -> AdUnitsEvent.AdUnitFinish.Result.SUCCESSFUL
                    v0.NoFill -> AdUnitsEvent.AdUnitFinish.Result.NOFILL
                    v0.TimeoutReached -> AdUnitsEvent.AdUnitFinish.Result.TIMEOUTREACHED
                    v0.Exception -> AdUnitsEvent.AdUnitFinish.Result.EXCEPTION
                    v0.UndefinedAdapter -> AdUnitsEvent.AdUnitFinish.Result.UNDEFINEDADAPTER
                    v0.IncorrectAdunit -> AdUnitsEvent.AdUnitFinish.Result.INCORRECTADUNIT
                    v0.InvalidAssets -> AdUnitsEvent.AdUnitFinish.Result.INVALIDASSETS
                    v0.Unrecognized -> AdUnitsEvent.AdUnitFinish.Result.UNRECOGNIZED
                    v0.Canceled -> AdUnitsEvent.AdUnitFinish.Result.CANCELED
                    v0.IncorrectCreative -> AdUnitsEvent.AdUnitFinish.Result.INCORRECTCREATIVE
                    else -> AdUnitsEvent.AdUnitFinish.Result.NOFILL
                }
            )
        }

        // Follows redirects one hop per recursive call, with automatic following turned off so
        // each Location can be inspected, and returns the last URL reached. A malformed URL or a
        // connection that is not HttpURLConnection throws here and returns the input unchanged.
        fun resolveRedirects(url: String): String {
            val requestUrl: URL
            val connection: HttpURLConnection
            try {
                requestUrl = URL(url)
                connection = requestUrl.openConnection() as HttpURLConnection
                connection.instanceFollowRedirects = false
                // 500 ms connect and read limits keep each hop short; a timeout lands in the catch
                // below and returns this call's input.
                connection.connectTimeout = 500
                connection.readTimeout = 500
            } catch (e: Throwable) {
                return url
            }
            try {
                // Reading responseCode sends the request; only the six redirect statuses lead
                // anywhere but the current URL.
                when (connection.responseCode) {
                    HttpURLConnection.HTTP_MOVED_PERM,
                    HttpURLConnection.HTTP_MOVED_TEMP,
                    HttpURLConnection.HTTP_SEE_OTHER,
                    HttpURLConnection.HTTP_USE_PROXY,
                    StatusLine.HTTP_TEMP_REDIRECT,
                    StatusLine.HTTP_PERM_REDIRECT -> {
                        val location = connection.getHeaderField("Location")
                        // A redirect without a Location ends the walk at the current URL.
                        if (location.isNullOrEmpty()) {
                            return requestUrl.toString()
                        }
                        // When n_2.x accepts location, it is requested as given, without resolving
                        // it against the current URL.
                        if (n_2.x(location)) {
                            connection.disconnect()
                            return resolveRedirects(location)
                        }
                        if (URI(location).scheme != null) {
                            return location
                        }
                        val resolvedUrl = try {
                            URL(requestUrl, location).toString()
                        } catch (e: Exception) {
                            return location
                        }
                        // A result that is blank after trimming spaces and control characters is
                        // not followed; the raw location is returned.
                        if (resolvedUrl.trim { it <= ' ' }.isEmpty()) {
                            return location
                        }
                        connection.disconnect()
                        return resolveRedirects(resolvedUrl)
                    }

                    else -> return requestUrl.toString()
                }
            } catch (e: Throwable) {
                // Failures while reading the response return the URL given to this call, not a
                // later hop's.
                return url
            } finally {
                connection.disconnect()
            }
        }

        // Writes the receiver as a URL into builder, choosing the layout by the protocol name b:
        // mailto, tel, data and about use one colon and the a field, file uses "://" with a
        // slash-led path, and every other name gets authority, path, query and fragment.
        fun a0_2.buildUri(
            builder: StringBuilder
        ) {
            with(builder) {
                val protocol = c()
                append(protocol.b)
                when (protocol.b) {
                    "mailto" -> {
                        // User info is username, an optional ":password", then "@"; with no
                        // username nothing is added. Example: e "u", f null, a "h" gives
                        // "mailto:u@h".
                        val userInfoString = buildString {
                            val username = e
                            val password = f
                            if (username != null) {
                                append(username)
                                if (password != null) {
                                    append(':')
                                    append(password)
                                }
                                append("@")
                            }
                        }
                        append(":")
                        append(userInfoString)
                        append(a)
                    }

                    "tel" -> {
                        append(":")
                        append(a)
                    }

                    "file" -> {
                        val hostString = a
                        val pathString = buildPath()
                        append("://")
                        append(hostString)
                        // file always gets a slash between host and path, so an empty path still
                        // ends in "/".
                        if (!pathString.startsWith("/")) {
                            append('/')
                        }
                        append(pathString)
                    }

                    "data" -> {
                        append(":")
                        append(a)
                    }

                    "about" -> {
                        append(":")
                        append(a)
                    }

                    else -> {
                        append("://")
                        append(buildAuthority())
                        val pathString = buildPath()
                        val parameters = i
                        val trailingQuery = b
                        // Unlike file, an empty path adds no slash, so a host-only URL has no
                        // trailing "/".
                        if (!pathString.isEmpty() && !pathString.startsWith("/")) {
                            append('/')
                        }
                        append(pathString)
                        if (!parameters.isEmpty() || trailingQuery) {
                            append("?")
                        }

                        // A key repeats once per value and a key with no values is written bare;
                        // values go in as stored. Example: {a=[1,2], f=[]} gives "a=1&a=2&f".
                        parameters.entries().flatMap { (key, value) ->
                            if (value.isEmpty()) {
                                listOf(key to null)
                            } else {
                                value.map { key to it }
                            }
                        }.joinTo(this, "&") { (key, value) ->
                            if (value == null) key else "$key=$value"
                        }

                        // The fragment g is appended only when non-empty.
                        if (g.isNotEmpty()) {
                            append('#')
                            append(g)
                        }
                    }
                }
            }
        }

        // User info, then host a, then ":port" only when c_3 is nonzero and differs from the
        // protocol's c. Example: a c_3 of 443 with a protocol whose c is 443 is omitted, while
        // 8080 is written.
        fun a0_2.buildAuthority(): String {
            val builder = StringBuilder()
            val userInfoString = buildString {
                val username = e
                val password = f
                if (username != null) {
                    append(username)
                    if (password != null) {
                        append(':')
                        append(password)
                    }
                    append("@")
                }
            }
            builder.append(userInfoString)
            builder.append(a)
            if (c_3 != 0 && c_3 != c().c) {
                builder.append(":")
                builder.append(c_3.toString())
            }
            return builder.toString()
        }

        // Splitting keeps a leading slash as an empty first segment: "/a/b" becomes ["", "a",
        // "b"], which buildPath joins back to "/a/b". An empty string gives no segments and "/"
        // maps to li.b0_2.a_5.
        fun a0_2.setPath(path: String) {
            d(
                if (path.isEmpty()) emptyList()
                else if (path == "/") li.b0_2.a_5
                else path.split('/').toMutableList()
            )
        }

        // Reverses the split above: a lone empty segment stands for "/", a single segment is
        // returned as is, and several are joined with "/". Example: ["", "a"] gives "/a".
        fun a0_2.buildPath(): String {
            return if (h.isEmpty()) ""
            else if (h.size == 1) {
                if (h.first().isEmpty()) "/" else h.first()
            } else {
                h.joinToString("/")
            }
        }

        // The charset comes from xc.c.h on the receiver, with fallbackCharset when that is null;
        // the body is received as i_2 behind the same typeOf guard as getByteReadChannel and
        // turned into text by gl.c.p with that decoder.
        suspend fun ii.a_2.decodeSource(fallbackCharset: Charset): String {
            val charset = xc.c.h(this)
            val decoder = (charset ?: fallbackCharset).newDecoder()
            val type: KType? = try {
                typeOf<i_2>()
            } catch (e: Throwable) {
                null
            }
            val source = a().a(ui.a_2(i_2::class, type)) as i_2
            return gl.c.p(decoder, source)
        }

        // Each frame starts with one header byte: bits 3 to 6 give the opcode, bit 2 marks one
        // extra byte to skip and bit 1 a length prefix. The read-only view leaves the caller's
        // position untouched, and a header or length byte missing at the end throws
        // BufferUnderflowException from get.
        fun parseFrames(buffer: ByteBuffer): ArrayList<Frame> {
            val frames = buffer.asReadOnlyBuffer()
            val result = arrayListOf<Frame>()
            while (frames.hasRemaining()) {
                val header = frames.get()
                // Example: header 0x1A (0001 1010) gives opcode 3, no extra byte and a length
                // prefix.
                val opCode = (header.toInt() shr 3) and 0b00001111

                // Bit 2 marks one extra byte that is skipped
                val hasMask = header.toInt() shr 2 and 0b1 != 0
                if (hasMask) {
                    frames.get()
                }

                // Bit 1 marks a variable-length payload size; otherwise the payload runs to the end
                val hasMultiBytesLength = header.toInt() shr 1 and 0b1 != 0
                val payloadLength = if (hasMultiBytesLength) {
                    // Seven bits per byte, lowest group first, with the high bit meaning another
                    // byte follows, for at most eight bytes. Example: 0x96 then 0x01 gives 22 or
                    // (1 shl 7), which is 150.
                    var length = 0
                    for (i in 0..7) {
                        val next = frames.get()
                        // Shift the value by 7 bits upwards as it is the next byte of the length
                        length = length or ((next.toInt() and 0x7F) shl (7 * i))

                        val shouldStop = next.toInt() and 0x80 == 0
                        if (shouldStop) {
                            break
                        }
                    }
                    length
                } else {
                    // Without a prefix the frame takes everything left, so such a frame is always
                    // the last.
                    frames.remaining()
                }

                // The payload shares content with buffer but ends payloadLength bytes after the
                // current position; limit and position are called through Buffer so the call binds
                // to Buffer's method on every Java version.
                val payload = frames.duplicate().apply {
                    (this as Buffer).limit(frames.position() + payloadLength)
                }

                result.add(Frame(opCode, payload))
                (frames as Buffer).position(frames.position() + payloadLength)
            }

            return result
        }
    }
}
