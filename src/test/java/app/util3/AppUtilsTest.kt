/*
 * Checks static AppUtils helpers under Robolectric, mostly as input-to-output traces: protobuf
 * Structs and formats to maps and messages, JSON to config objects, event lists to tracking URL
 * maps, and parameters to a Bundle or payload. Coroutine tests drive suspension and cancellation
 * directly: loading waits on a network flow and a session value that the test sets one after the
 * other, and a launched caller is cancelled to show the engine's job follows it. Network and file
 * tests use a loopback HttpServer, stopped in finally, and a cache directory cleared before use.
 */
package app.util3

import android.os.Bundle
import android.util.Base64
import com.appodeal.ads.adapters.applovin_max.e
import com.appodeal.ads.network.HttpError
import com.appodeal.ads.network.NetworkStatus
import com.appodeal.ads.network.retry.Retriable
import com.appodeal.ads.networking.LoadingError.*
import com.appodeal.ads.networking.*
import com.appodeal.ads.utils.session.j_2
import com.explorestack.protobuf.*
import com.explorestack.protobuf.adcom.Ad
import com.facebook.appevents.*
import com.sun.net.httpserver.HttpServer
import io.bidmachine.*
import io.bidmachine.protobuf.Waterfall
import java.io.File
import java.net.*
import java.nio.*
import java.util.EnumMap
import java.util.concurrent.Callable
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.BufferOverflow.*
import kotlinx.coroutines.channels.Channel
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    @Test fun j56_structToMapNestsStructsAndLists() {
        // The entry with an empty key is dropped from the nested struct.
        val inner = Struct(mapOf("b" to Value(true), "" to Value("dropped")))
        val list = ListValue(listOf(Value("x"), Value(null), Value(2.0)))
        val s = Struct(mapOf("n" to Value(1.5), "s" to Value(inner), "l" to Value(list), "e" to Value(Struct(emptyMap()))))
        // Trace: the null list item and the empty nested struct "e" are dropped; numbers stay
        // Double and nested structs become HashMaps.
        assertEquals(hashMapOf("n" to 1.5, "s" to hashMapOf("b" to true), "l" to listOf("x", 2.0)), AppUtils.structToMap(s))
    }

    @Test fun j57_scriptTagBlankAndUrl() {
        assertEquals("<script type='application/javascript'>a()</script>", AppUtils.toScriptTag("a()"))
        // Null and whitespace-only strings are blank; whitespace before text is not.
        assertEquals(listOf(false, false, true), listOf(null, " \t", " x").map { AppUtils.isNotBlank(it) })
        assertTrue(AppUtils.isValidUrl("https://example.com/p?q=1"))
        // The URL must be the whole string, not embedded in other text.
        assertFalse(AppUtils.isValidUrl("see https://example.com"))
    }

    /**
     * Offers 1 to 70 without suspending, then reads until the channel is empty, showing what the
     * buffer kept.
     */
    private fun drain(capacity: Int, overflow: BufferOverflow): List<Int> {
        val ch = AppUtils.createChannel<Int>(capacity, overflow)
        (1..70).forEach { ch.trySend(it) }
        return generateSequence { ch.tryReceive().getOrNull() }.toList()
    }

    @Test fun j58_channelPerCapacityAndOverflow() {
        // A rendezvous channel with SUSPEND has no buffer, so every trySend fails without a
        // waiting receiver; with DROP_OLDEST only the newest value is kept.
        assertEquals(emptyList<Int>(), drain(Channel.RENDEZVOUS, SUSPEND))
        assertEquals(listOf(70), drain(Channel.RENDEZVOUS, DROP_OLDEST))
        // BUFFERED with SUSPEND holds 64 values and rejects later offers; with DROP_OLDEST only
        // the last value remains.
        assertEquals((1..64).toList(), drain(Channel.BUFFERED, SUSPEND))
        assertEquals(listOf(70), drain(Channel.BUFFERED, DROP_OLDEST))
        assertEquals(listOf(70), drain(Channel.CONFLATED, SUSPEND))
        assertEquals((1..70).toList(), drain(Channel.UNLIMITED, SUSPEND))
        assertEquals((1..70).toList(), drain(Channel.UNLIMITED, DROP_OLDEST))
        // Capacity 3: SUSPEND keeps the first three offers, DROP_OLDEST the last three.
        assertEquals(listOf(1, 2, 3), drain(3, SUSPEND))
        assertEquals(listOf(68, 69, 70), drain(3, DROP_OLDEST))
        // CONFLATED accepts only SUSPEND; the other overflow modes are rejected.
        for (overflow in listOf(DROP_OLDEST, DROP_LATEST)) {
            assertThrows(IllegalArgumentException::class.java) { AppUtils.createChannel<Int>(Channel.CONFLATED, overflow) }
        }
    }

    @Test fun j59_loadingErrorByCode() {
        // Codes 0 to 7 in order; 0 and 6 both map to InternalError, 4 and 7 to NoFill.
        assertEquals(
            listOf(InternalError, ConnectionError, IncorrectAdunit, IncorrectCreative, NoFill, TimeoutError, InternalError, NoFill),
            (0..7).map { AppUtils.toLoadingError(h1.a_2(it)) }
        )
    }

    @Test fun j60_loadWaitsForStatesThenFailureFallsBackOrRetries() = runBlocking {
        // The loader returns the timeout it was given, so the awaited result shows which timeout
        // was chosen.
        val pending = async { AppUtils.loadWithNetworkCheck(object : e, c {}) { _, timeout -> Result.success(timeout) } }
        NetworkStatus.networkStateFlow.value = true
        // Network alone is not enough: the call is still waiting.
        delay(100)
        assertFalse(pending.isCompleted)
        j_2.b.a.j.value = "session"
        // Without cached data the loader gets 20000; with cached data, 10000.
        assertEquals(20000L, pending.await().getOrNull())
        val cache = JSONObject("{\"k\":1}")
        val cached = object : e, d_2 { override fun a() = cache }
        assertEquals(10000L, AppUtils.loadWithNetworkCheck(cached) { _, timeout -> Result.success(timeout) }.getOrNull())
        // On a server error, a request with cached data falls back to the cache as a success.
        assertSame(cache, AppUtils.handleRequestFailure("load", cached, HttpError("500")).getOrNull())
        val error = HttpError("404")
        // Without a cache or retry, the original error object is returned as the failure.
        assertSame(error, AppUtils.handleRequestFailure("load", object : e {}, error).exceptionOrNull())
        val retried = object : e, Retriable { override val isRetryEnabled = true }
        // A retriable request reports success and is the request handed on for retry.
        assertTrue(AppUtils.handleRequestFailure("load", retried, error).isSuccess)
        assertSame(retried, com.appodeal.ads.networking.processors.c.b.request)
    }

    @Test fun j61_sendersGiveFalseOnException() = runBlocking {
        val sender = object : yh.b_2 {
            // toBooleanStrict throws for "x", which the wrappers turn into false instead of
            // propagating.
            override fun send(url: String) = url.toBooleanStrict()
            override fun send(href: String, processor: String, payload: ByteArray, method: li.e) = href.toBooleanStrict()
        }
        assertEquals(listOf(true, false), listOf("true", "x").map { AppUtils.executeBooleanCall(sender, it) })
        assertEquals(listOf(true, false), listOf("true", "x").map { AppUtils.sendPersistentRequest(sender, it, byteArrayOf(1), li.e.POST, "p") })
    }

    @Test fun j62_parseConfigNeedsAllSixKeys() {
        // With all six keys present, "1.2" is split into [1, 2], "scn" stays an Int and the other
        // four become Long.
        val json = JSONObject("""{"ver":"1.2","scn":3,"fst":4,"lst":5,"csd":6,"lsd":7}""")
        val cfg = AppUtils.parseConfig(json)!!
        assertEquals(listOf(listOf(1, 2), 3, 4L, 5L, 6L, 7L), listOf(cfg.a, cfg.b, cfg.c, cfg.d, cfg.e, cfg.f))
        // Removing any one key gives null.
        assertNull(AppUtils.parseConfig(JSONObject(json.toString()).apply { remove("lsd") }))
        // A non-numeric version part also gives null.
        assertNull(AppUtils.parseConfig(json.put("ver", "1.x")))
    }

    @Test fun j63_callerCancellationCancelsCall() = runBlocking {
        val callJob = CompletableDeferred<Job>()
        // A fake engine that hands out its own Job and then suspends until cancelled.
        val engine = object : ci.d_2 {
            override val coroutineContext = Dispatchers.Default
            override suspend fun execute(data: hi.d_2): Any? {
                callJob.complete(currentCoroutineContext()[Job]!!)
                awaitCancellation()
            }
        }
        val caller = launch { AppUtils.runWithContext(engine, hi.d_2(Job())) }
        val job = callJob.await()
        // Cancelling the caller must cancel the engine-side job, or join would time out after 5
        // seconds.
        caller.cancel()
        withTimeout(5000) { job.join() }
        assertTrue(job.isCancelled)
    }

    @Test fun j64_trackingUrlsByEventType() {
        val map = EnumMap<TrackEventType, MutableList<String>>(TrackEventType::class.java)
        // Type 1 maps to Show and 2 to ViewableMrc50; type 99 and the empty URL are skipped, and
        // the duplicate show URL is kept.
        val events = listOf(Ad.Event(1, "show"), Ad.Event(2, "view"), Ad.Event(99, "other"), Ad.Event(1, ""), Ad.Event(1, "show"))
        AppUtils.collectTrackingUrls(map, events)
        assertEquals(mapOf(TrackEventType.Show to listOf("show", "show"), TrackEventType.ViewableMrc50 to listOf("view")), map)
    }

    @Test fun j65_iapKeysRoutedByType() {
        // Set up so "p" goes only to the payload, "both" to both targets, and any other key, here
        // "b", only to the Bundle.
        t_2.d[u_2.IAPParameters] = setOf("p") to setOf("both")
        val bundle = Bundle()
        val payload = t_2()
        for (key in listOf("b", "p", "both")) AppUtils.putIapParameter(key, "v_$key", bundle, payload)
        assertEquals(setOf("b", "both"), bundle.keySet())
        assertEquals(mapOf("p" to "v_p", "both" to "v_both"), payload.a[u_2.IAPParameters])
        // With no bundle and no payload, a new payload is created and the bundle stays null.
        val (noBundle, newPayload) = AppUtils.addIapParameter("p", "x", null, null)
        assertNull(noBundle)
        // The payload's value wins over a Bundle value for the same key.
        assertEquals("x", AppUtils.getIapParameter("p", Bundle().apply { putCharSequence("p", "y") }, newPayload))
    }

    @Test fun j66_assetConfigParsedAndFileCached() {
        val json = JSONObject("""{"use_case":"uc","asset_uri":"u","version_id":2,"thresholds":["0.5","1"]}""")
        // String thresholds are parsed into floats.
        val cfg = AppUtils.parseAssetConfig(json)!!
        assertArrayEquals(floatArrayOf(0.5f, 1f), cfg.e, 0f)
        // Without thresholds the whole config is null; with an unparseable threshold the config
        // survives but its thresholds are null.
        assertNull(AppUtils.parseAssetConfig(JSONObject(json.toString()).apply { remove("thresholds") }))
        assertNull(AppUtils.parseAssetConfig(json.put("thresholds", JSONArray(listOf("abc"))))!!.e)
        assertTrue(p2.a_2.a.remove(h2.e.a))

        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Serves the five bytes of "model" for any path.
        server.createContext("/") { ex ->
            ex.sendResponseHeaders(200, 5)
            ex.responseBody.use { it.write("model".toByteArray()) }
        }
        server.start()
        try {
            val dir = h2.g_2.a()!!
            // Empties the cache directory so only the test's own files are present.
            dir.listFiles()!!.forEach { it.delete() }
            val old = File(dir, "uc_1").apply { writeText("old") }
            val other = File(dir, "other_1").apply { writeText("o") }
            val done = ArrayList<Pair<String, String>>()
            val uri = "http://${server.address.hostString}:${server.address.port}/m"
            // Caching version 2 of "uc" deletes "uc_1", leaves other use cases alone, writes the
            // body as "uc_2" and reports that name.
            AppUtils.cacheAssetFile(h2.d_2("uc", uri, null, 2, null), done)
            assertFalse(old.exists())
            assertTrue(other.exists())
            assertEquals("model", File(dir, "uc_2").readText())
            assertEquals("uc_2", done.single().first)
        } finally {
            server.stop(0)
        }
    }

    @Test fun j67_protoFormatPriceAndTimestamps() {
        // The banner format name carries its 300 × 250 size, and the result is not adaptive.
        val banner = AppUtils.toProtoAdFormat(AdFormat.byRemoteName("banner_300x250")!!).banner!!
        assertEquals(listOf(300, 250, false), listOf(banner.width, banner.height, banner.isAdaptive))
        val video = AppUtils.toProtoAdFormat(AdFormat.Rewarded("r", AdContentType.Video)).rewarded!!
        // Rewarded with video content sets video but not banner.
        assertEquals(listOf(false, true), listOf(video.hasBanner, video.hasVideo))
        val native = AppUtils.toProtoAdFormat(AdFormat.Native("n", listOf(MediaAssetType.All))).native!!
        assertEquals(listOf(true, true, true), listOf(native.hasVideo, native.hasIcon, native.hasImage))

        // The Base64 output decodes to protobuf bytes, read little-endian so the double comes out
        // right.
        val bytes = Base64.decode(AppUtils.encodeEstimatedPrice(Waterfall.Result.EstimatedPrice(1.25, "USD")), Base64.DEFAULT)
        val buf = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        // Trace: tag byte, 8-byte double 1.25, tag byte, length 3; the string then starts at 1 + 8
        // + 1 + 1 = 11.
        assertEquals(listOf(0x09, 1.25, 0x12, 3), listOf(buf.get().toInt(), buf.double, buf.get().toInt(), buf.get().toInt()))
        assertEquals("USD", String(bytes, 11, 3))
        val ts = listOf(AppUtils.millisToTimestamp(1500), AppUtils.secondsToTimestamp(7))
        // 1500 ms becomes 1 s plus 500,000,000 ns, and 7 s has no nanos.
        assertEquals(listOf(1L to 500_000_000, 7L to 0), ts.map { it.seconds to it.nanos })
    }

    @Test fun j68_oneExecutorAndBufferReadSkipsConsumed() {
        // The executor is one shared instance.
        assertSame(AppUtils.getExecutor(), AppUtils.getExecutor())
        assertEquals(6, AppUtils.getExecutor().submit(Callable { 2 * 3 }).get())
        val source = gk.a_2()
        source.buffer.t(byteArrayOf(1, 2, 3, 4, 5), 5)
        // The block's reads are consumed: two here, one next, none for the empty block, leaving 2
        // of the 5 bytes.
        AppUtils.readBufferWith(source) { it.get(); it.get() }
        AppUtils.readBufferWith(source) { assertEquals(3, it.get().toInt()) }
        AppUtils.readBufferWith(source) {}
        assertEquals(2L, source.buffer.d)
        // An empty source is rejected.
        assertThrows(IllegalArgumentException::class.java) { AppUtils.readBufferWith(gk.a_2()) {} }
    }
}
