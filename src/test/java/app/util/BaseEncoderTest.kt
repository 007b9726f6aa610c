/*
 * Exercises a serialization base encoder and the helper functions reached through its companion,
 * under Robolectric so Android types such as Intent and screen density resolve. Encoding tests
 * drive a real serializer into a Recorder subclass that appends an element marker and then the
 * value for each call, so the expected list shows the exact call order. The remaining tests enter
 * the companion with with(BaseEncoder) and feed each helper small inputs: a loopback HTTP server
 * for redirects, hand-built OkHttp requests and responses for caching, raw byte buffers for
 * channels and frames, and a SerializersModule for polymorphic lookup.
 */
package app.util

import android.content.Intent
import com.appodeal.ads.analytics.models.AdUnitsEvent.AdUnitFinish.Result
import com.appodeal.ads.analytics.models.WaterfallType
import com.appodeal.ads.f6_2
import com.appodeal.ads.i0_2
import com.appodeal.ads.modules.common.internal.adtype.AdType
import com.appodeal.ads.v0
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.ByteBuffer
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.modules.SerializersModule
import li.UrlProtocol
import li.a0_2
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class BaseEncoderTest {
    /**
     * Every element descriptor is the descriptor itself, so a lookup at any index stays on the
     * same object; only isNullable differs between instances.
     */
    private class Desc(override val isNullable: Boolean = false) : SerialDescriptor {
        override fun getElementDescriptor(index: Int): SerialDescriptor = this
    }

    /**
     * Writes any value as "opt:" plus the value, which marks in the output that this serializer,
     * not the encoder's null path, handled the element; the constructor flag becomes the
     * descriptor's nullability and so decides who receives a null.
     */
    private class Opt(nullable: Boolean = true) : KSerializer<Any?> {
        override val descriptor = Desc(nullable)
        override fun serialize(encoder: Encoder, value: Any?) = encoder.encodeString("opt:$value")
    }

    /**
     * encodeElement adds a "#index" marker before each element, encodeValue adds the primitive
     * unchanged and encodeNull adds null, so a Byte stays distinguishable from an Int in the
     * expected list.
     */
    private class Recorder(override val serializersModule: SerializersModule = SerializersModule()) : BaseEncoder() {
        val out = mutableListOf<Any?>()
        override fun encodeElement(descriptor: SerialDescriptor, index: Int) { out += "#$index" }
        override fun encodeValue(value: Any) { out += value }
        override fun encodeNull() { out += null }
    }

    @Suppress("UNCHECKED_CAST")
    @Test
    fun j38_encodesStructure() {
        val d = Desc()
        val rec = Recorder()
        // A one-off serializer opens a structure on the shared descriptor and writes seven
        // elements, one per element-encoding path of the base encoder.
        rec.encodeSerializableValue(object : KSerializer<Unit> {
            override val descriptor = d
            override fun serialize(encoder: Encoder, value: Unit) = with(encoder.beginStructure(d)) {
                encodeStringElement(d, 0, "x")
                encodeIntElement(d, 1, 7)
                encodeSerializableElement(d, 2, Opt(), "y")
                // Non-nullable serializer with a null value: the null is routed to encodeNull, so
                // "#3" is followed by null rather than "opt:null".
                encodeNullableSerializableElement(d, 3, Opt(false) as KSerializer<Any>, null)
                // Nullable serializer: the null reaches the serializer itself, which writes
                // "opt:null" after "#4".
                encodeNullableSerializableElement(d, 4, Opt() as KSerializer<Any>, null)
                encodeByteElement(d, 5, 3)
                // The inline element still emits its "#6" marker before the value 2 goes through
                // encodeValue.
                encodeInlineElement(d, 6).encodeEnum(d, 2) // enums as ordinals
                endStructure(d)
            }
        }, Unit)
        assertEquals(listOf("#0", "x", "#1", 7, "#2", "opt:y", "#3", null, "#4", "opt:null", "#5", 3.toByte(), "#6", 2), rec.out)
        // Without overrides the base encoder rejects both primitive values and nulls with
        // SerializationException, so a concrete encoder must override encodeValue and encodeNull.
        val plain = object : BaseEncoder() { override val serializersModule = SerializersModule() }
        assertThrows(SerializationException::class.java) { plain.encodeInt(1) }
        assertThrows(SerializationException::class.java) { plain.encodeNull() }
    }

    /**
     * xhdpi gives a density of 2, so 30 px becomes 15 dp and 31 px becomes 15.5, which the
     * conversion rounds to 16.
     */
    @Config(qualifiers = "xhdpi")
    @Test
    fun j39_smallHelpers() = with(BaseEncoder) {
        val ctx = RuntimeEnvironment.getApplication()
        // The URL already has "?", so the new pair is joined with "&", and the space in "c d" is
        // percent-encoded as %20.
        assertEquals("https://x.test/p?a=1&b=c%20d", "https://x.test/p?a=1".appendQueryParams(mapOf("b" to "c d")))
        val flags = buildActivityIntent(ctx, BaseEncoderTest::class.java).flags
        // The flags must equal exactly new task plus exclude-from-recents; any extra flag fails
        // the equality.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS, flags)
        assertEquals(listOf(15, 16), listOf(30f.pxToDp(ctx), 31f.pxToDp(ctx)))
        throwIfTrue(false)
        assertThrows(ad.v_2::class.java) { throwIfTrue(true) }
        // The message shows the half-open interval [from, until), empty when both bounds are 1.
        assertEquals("Random range is empty: [1, 1).", randomRangeEmptyMessage(1, 1))
        assertTrue(uj.b_2(5) > uj.b_2(3))
    }

    private interface Animal
    private class Dog : Animal
    private class Cat : Animal

    @Test
    fun j40_polymorphicLookup() = with(BaseEncoder) {
        // Two distinct instances, so assertSame can tell the registered Dog serializer from the
        // fallback.
        val (dog, fallback) = Opt() to Opt()
        // The module registers, for Animal, Dog by class, a catch-all provider for any value, Dog
        // by serial name "Dog", and a name-based fallback that answers only when the name is null.
        val module = SerializersModule(
            b = mapOf(Animal::class to mapOf(Dog::class to dog)),
            c = mapOf(Animal::class to { _: Any -> fallback }),
            e = mapOf(Animal::class to mapOf("Dog" to dog)),
            f = mapOf(Animal::class to { name: String? -> if (name == null) fallback else null })
        )
        val strategy = PolymorphicSerializer(Animal::class)
        val enc = Recorder(module)
        assertSame(dog, getPolymorphicSerializer(strategy, enc, Dog()))
        // Cat has no class entry, so the lookup falls to the catch-all provider.
        assertSame(fallback, getPolymorphicSerializer(strategy, enc, Cat()))
        // Not an Animal: neither lookup applies.
        assertThrows(SerializationException::class.java) { getPolymorphicSerializer(strategy, enc, "text") }
        val dec = object : Decoder { override val serializersModule = module }
        assertSame(dog, getPolymorphicDeserializer(strategy, dec, "Dog"))
        // The name-based fallback returns null for a non-null unknown name such as "Parrot", so
        // the lookup throws.
        assertThrows(SerializationException::class.java) { getPolymorphicDeserializer(strategy, dec, "Parrot") }
        assertSame(fallback, getPolymorphicDeserializer(strategy, dec, null))
    }

    @Test
    fun j41_channelAndSource() = runBlocking { with(BaseEncoder) {
        // Byte values cycle through the whole byte range, so a misplaced or dropped chunk changes
        // the copied content.
        val body = ByteArray(20_000) { it.toByte() }
        val out = ByteArrayOutputStream()
        // With an effectively unlimited limit the copy returns the full count of 20,000 and
        // reproduces the body byte for byte.
        assertEquals(20_000L, ii.a_2(null, body).getByteReadChannel().copyTo(out, Long.MAX_VALUE))
        assertArrayEquals(body, out.toByteArray())
        out.reset()
        // A limit of 5,000 stops the copy exactly there, leaving only the body's prefix.
        assertEquals(5_000L, ii.a_2(null, body).getByteReadChannel().copyTo(out, 5_000))
        assertArrayEquals(body.copyOf(5_000), out.toByteArray())
        val text = "héllo"
        val latin = Charsets.ISO_8859_1
        // The charset named in the content type wins over the Latin-1 fallback given to
        // decodeSource; decoding UTF-16 bytes as Latin-1 would not give back the text.
        assertEquals(text, ii.a_2("text/plain; charset=UTF-16", text.toByteArray(Charsets.UTF_16)).decodeSource(latin))
        // With no charset parameter the fallback is used, which matches how these bytes were
        // encoded.
        assertEquals(text, ii.a_2("text/plain", text.toByteArray(latin)).decodeSource(latin))
    } }

    @Test
    fun j42_cacheRules() = with(BaseEncoder) {
        // Builds a request and response pair with optional Cache-Control on either side and an
        // optional Expires header, then asks isCacheable.
        fun ok(code: Int, cc: String? = null, expires: String? = null, req: String? = null): Boolean {
            val request = Request.Builder().url("http://a/").apply { req?.let { header("Cache-Control", it) } }.build()
            val response = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("m")
                .apply { cc?.let { header("Cache-Control", it) }; expires?.let { header("expires", it) } }.build()
            return isCacheable(response, request)
        }
        // Codes 200, 404 and 301 are cacheable with no headers at all.
        assertTrue(ok(200) && ok(404) && ok(301))
        // no-store on the response or on the request blocks caching, and 500 and 302 are not
        // cacheable without further headers.
        assertFalse(ok(200, "no-store") || ok(200, req = "no-store") || ok(500) || ok(302))
        // Codes 302 and 307 become cacheable once the response carries an Expires header, a
        // max-age or private.
        assertTrue(ok(302, expires = "0") && ok(307, "max-age=60") && ok(302, "private"))
        // no-store wins over public in the same header.
        assertFalse(ok(302, "no-store, public"))
        assertFalse(hasRequestBody("GET") || hasRequestBody("HEAD"))
        // The method check is case-sensitive: lowercase "get" is not treated as GET and so counts
        // as having a body.
        assertTrue(hasRequestBody("get"))
    }

    @Test
    fun j43_adUnitEvents() = with(BaseEncoder) {
        // The name is the fixed string "rewarded_video", not the enum constant's name.
        assertEquals("rewarded_video", adTypeName(AdType.Rewarded))
        val root = f6_2(null, AdType.Banner, "r1")
        val third = f6_2(f6_2(root, AdType.Banner, "r2"), AdType.Native, "r3")
        fun unit(pre: Boolean, r: v0?) = i0_2(pre, "ok", null, 1.5, r)
        // Trace: the third entry of the chain gives PostBid(2), while the root alone gives Main.
        val fin = createAdUnitFinish(third, unit(false, v0.TimeoutReached))
        assertEquals(WaterfallType.PostBid(2), fin.params.waterfallType)
        assertEquals(Result.TIMEOUTREACHED, fin.result)
        // The unit name comes out as an empty string rather than null.
        assertEquals(listOf(AdType.Native, "r3", ""), with(fin.params) { listOf(adType, requestId, adUnitName) })
        assertEquals(WaterfallType.Main, createAdUnitFinish(root, unit(false, v0.Canceled)).params.waterfallType)
        // The precache flag overrides chain position: even the third entry reports Precache.
        assertEquals(WaterfallType.Precache, third.createAdUnitParams(unit(true, null)).waterfallType)
        assertEquals(Result.NOFILL, createAdUnitFinish(root, unit(false, null)).result)
    }

    @Test
    fun j44_resolveRedirects() = with(BaseEncoder) {
        // Port 0 lets the system pick a free loopback port, which is then read back into base.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        val base = "http://127.0.0.1:${server.address.port}"
        // Each route answers with the given status and no body (length -1), adding Location only
        // when one is given.
        fun route(path: String, code: Int, location: String = "") = server.createContext(path) { x ->
            if (location != "") x.responseHeaders.add("Location", location)
            x.sendResponseHeaders(code, -1)
            x.close()
        }
        // Trace: /start sends the relative "hop/a", resolved to /hop/a; that sends an absolute
        // /mid; its relative "end" resolves to /end, which answers 200 and is returned.
        route("/start", 302, "hop/a")
        route("/hop/a", 301, "$base/mid")
        route("/mid", 302, "end")
        route("/end", 200)
        // A Location with a non-HTTP scheme is returned as it is instead of being requested.
        route("/store", 302, "market://details?id=x")
        server.start()
        try {
            assertEquals("$base/end", resolveRedirects("$base/start"))
            assertEquals("market://details?id=x", resolveRedirects("$base/store"))
        } finally { server.stop(0) }
        // Binds and at once closes a socket to get a port with no listener, so the connection is
        // refused; on that failure the input URL comes back unchanged.
        val refused = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}/x"
        assertEquals(refused, resolveRedirects(refused))
    }

    @Test
    fun j45_buildUri() = with(BaseEncoder) {
        // Configures a fresh builder with the protocol, applies the setup block and renders the
        // result into a StringBuilder.
        fun uri(protocol: UrlProtocol, setup: a0_2.() -> Unit) =
            StringBuilder().also { sb -> a0_2().apply { this.protocol = protocol; setup() }.buildUri(sb) }.toString()
        assertEquals("mailto:me@x.test", uri(UrlProtocol("mailto", 0)) { e = "me"; a = "x.test" })
        val file = UrlProtocol("file", 0)
        // An empty host with a relative path yields three slashes after "file:", the path gaining
        // a leading slash.
        assertEquals("file:///tmp/a.txt", uri(file) { a = ""; setPath("tmp/a.txt") })
        assertEquals("file://h/", uri(file) { a = "h" })
        val https = UrlProtocol("https", 443)
        // Port 8443 differs from the default 443 and is printed; a repeated key emits one pair per
        // value and an empty value list emits the bare key.
        assertEquals("https://u:p@h.test:8443/a/b?x=1&x=2&flag#top", uri(https) {
            e = "u"; f = "p"; a = "h.test"; c_3 = 8443; setPath("/a/b"); g = "top"
            i.values["x"] = mutableListOf("1", "2"); i.values["flag"] = mutableListOf()
        })
        // A port equal to the default 443 is omitted, and with no query values the output still
        // ends in "?".
        assertEquals("https://h.test/?", uri(https) { a = "h.test"; c_3 = 443; setPath("/"); b = true })
    }

    @Test
    fun j46_parseFrames() = with(BaseEncoder) {
        // 130 bytes need two varint bytes: 0x82 carries 2 plus the continuation bit, and 0x01 adds
        // 1 × 128, giving 130.
        val payload = ByteArray(130) { 7 }
        // opcode 1, mask byte, varint length 130 (0x82 0x01); then opcode 2 running to the end.
        val bytes = byteArrayOf(0x0E, 0x55, 0x82.toByte(), 0x01) + payload + byteArrayOf(0x10) + "tail".toByteArray()
        val input = ByteBuffer.wrap(bytes)
        val frames = parseFrames(input)
        assertEquals(listOf(1, 2), frames.map { it.opCode })
        assertEquals(ByteBuffer.wrap(payload), frames[0].payload)
        // The second frame's header has no length, so its payload runs to the end of the input.
        assertEquals(ByteBuffer.wrap("tail".toByteArray()), frames[1].payload)
        // Parsing leaves the caller's buffer position at 0.
        assertEquals(0, input.position())
    }
}
