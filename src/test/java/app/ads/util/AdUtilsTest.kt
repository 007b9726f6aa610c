/*
 * Checks the static helpers of AdUtils one group per test: revenue and precision conversion, error
 * mapping, parcel I/O, icon lookup, immutable copies, encoding, media URL choice, root view
 * lookup, truncation, emulator detection, header checks, closing, retry, JSON and Sentry output,
 * and VAST renderer assembly. Each test builds its inputs directly, calls the helper and compares
 * the results. Some tests change shared static state (IconAssets.icons,
 * CrashShield.crashingObjects, ShadowBuild), and j9 clears the shield itself so that later tests
 * still get working helpers.
 */
package app.ads.util

import android.app.Activity
import android.graphics.Point
import android.os.Parcel
import android.view.Window
import app.icons.IconAssets
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdWaterfallInfo
import com.applovin.mediation.adapter.MaxAdapterError as E
import com.appodeal.ads.networking.LoadingError as L
import com.appodeal.ads.revenue.RevenuePrecision as P
import com.moloco.sdk.acm.recorder.b_2
import com.moloco.sdk.internal.e0
import com.moloco.sdk.internal.services.q_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.o0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.*
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.i_2
import io.sentry.ILogger
import io.sentry.z4
import java.io.Closeable
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBuild
import shield.CrashShield
import com.appodeal.consent.networking.a_2 as ConsentRequest
import com.moloco.sdk.internal.m_2 as ConfigHolder
import com.moloco.sdk.internal.publisher.a_2 as SentryWriter
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a_2 as VastAd

/**
 * An empty subclass of AdUtils; j18 shows that its toString and hashCode both come from the simple
 * class name.
 */
class Named : AdUtils()

@RunWith(RobolectricTestRunner::class)
class AdUtilsTest {
    @Test fun j1Revenue() {
        // A revenue of 0.5 becomes an ecpm of 500.0, which is revenue times 1000, and the raw JSON
        // keeps the ad unit id given as the first argument.
        val d = AdUtils.createImpressionLevelData("u", MaxAd(0.5, "", null, "dsp"))
        assertEquals(listOf(500.0, "dsp", "u"), listOf(d.ecpm, d.networkName, d.raw!!.getString("adUnitId")))
        // Precision strings are matched with case kept, so "EXACT" in capitals does not match
        // "exact" and falls through to Undefined.
        mapOf("estimated" to P.Estimated, "exact" to P.Exact, "publisher_defined" to P.PublisherDefined, "EXACT" to P.Undefined)
            .forEach { (s, p) -> assertEquals(p to "n", AdUtils.createImpressionLevelData("u", MaxAd(1.0, s, "n", "d")).run { precision to networkName }) }
        // toAdValue divides by 1000 instead: 2500.0 gives 2.5, with an empty currency and
        // Estimated precision.
        val v = AdUtils.toAdValue(2500.0)
        assertEquals(listOf(2.5, "", "Estimated"), listOf(v.adRevenue, v.currency, v.precision.name))
        // A null input gives zero revenue instead of throwing.
        assertEquals(0.0, AdUtils.toAdValue(null).adRevenue, 0.0)
    }

    @Test fun j2LoadingErrors() {
        // Each listed adapter error maps to its own loading error, while null and an unlisted
        // error built with code 9 both fall back to NoFill.
        mapOf(E.INTERNAL_ERROR to L.InternalError, E.TIMEOUT to L.TimeoutError, E.NO_CONNECTION to L.ConnectionError,
            E.BAD_REQUEST to L.RequestError, E.SERVER_ERROR to L.ServerError, null to L.NoFill, E(9, "") to L.NoFill)
            .forEach { (e, l) -> assertEquals(l, AdUtils.toLoadingError(e)) }
    }

    @Test fun j3ShowListener() {
        val rec = b_2()
        // The fields of the listener are compared by identity: two are the values of the shown
        // holders and the third is the recorder passed in.
        val f = AdUtils.createShowListener(null, q_2(), i_2(), { 1 }, { 2 }, AdFormatType.BANNER, rec)
        assertSame(e0.a.value, f.f)
        assertSame(ConfigHolder.a.value, f.g)
        assertSame(rec, f.j.recorder)
    }

    @Test fun j4Parcel() {
        val p = Parcel.obtain()
        // A Point and then a null go into the same parcel, and readParcelable must read them back
        // in that order, so the null has to leave a marker the reader recognises.
        AdUtils.writeParcelable(p, Point(3, 4), 0)
        AdUtils.writeParcelable(p, null, 0)
        // Rewinds the parcel, because otherwise reading would start at the end of the written
        // data.
        p.setDataPosition(0)
        assertEquals(Point(3, 4), AdUtils.readParcelable(p, Point.CREATOR))
        assertNull(AdUtils.readParcelable(p, Point.CREATOR))
    }

    @Test fun j5CachedIcon() {
        // IconAssets.icons is a shared mutable map, so entries set here stay in place for later
        // tests in the same process.
        IconAssets.icons["play"] = "f.png"
        IconAssets.icons["b"] = "  "
        assertEquals("f.png", AdUtils.lookupCachedValue("play")!!.url)
        // Null, the empty key, an unknown key and a key whose value is blank ("b") all give null.
        listOf(null, "", "x", "b").forEach { assertNull(AdUtils.lookupCachedValue(it)) }
    }

    @Test fun j6ImmutableCopies() {
        val u = UnsupportedOperationException::class.java
        // Sizes 0 to 3 are each tried, covering empty, single and multi-element sources.
        for (n in 0..3) {
            val list = MutableList(n) { it }
            val map = list.associateWith { it }.toMutableMap()
            val l = AdUtils.immutableList(list)
            val m = AdUtils.immutableMap(map)
            // Changes made to the sources after copying must not show in the copies.
            list.add(9)
            map[9] = 9
            assertEquals(List(n) { it }, l)
            // The keys of the map copy keep the insertion order of the source.
            assertEquals(List(n) { it }, m.keys.toList())
            // The casts to java.util interfaces reach add and put, which Kotlin's read-only types
            // hide, and both copies must reject them.
            assertThrows(u) { (l as java.util.List<Int>).add(1) }
            assertThrows(u) { (m as java.util.Map<Int, Int>).put(1, 1) }
        }
    }

    @Test fun j7CharsetEnumBytes() {
        assertEquals("UTF-8", AdUtils.charsetName(Charsets.UTF_8))
        assertEquals(P.values().toList(), AdUtils.enumEntries(P.values()))
        val enc = Charsets.UTF_8.newEncoder()
        // Five chars but six UTF-8 bytes, because é takes two bytes.
        val s = "h\u00e9llo"
        val el = s.substring(1, 3).toByteArray()
        // encodeToBytes encodes chars from start up to end, so 0 to 5 covers the whole string.
        assertArrayEquals(s.toByteArray(), AdUtils.encodeToBytes(enc, s, 0, 5))
        // The range 1 to 3 is "él", which encodes to three bytes.
        assertArrayEquals(el, AdUtils.encodeToBytes(enc, s, 1, 3))
        // A StringBuilder works as the CharSequence input and gives the same bytes.
        assertArrayEquals(el, AdUtils.encodeToBytes(enc, StringBuilder(s), 1, 3))
    }

    @Test fun j8MediaUrl() {
        val one = AdUtils.selectMediaUrl(listOf(" http://a/v.mp4 ", " ", "http://b/live "))!!
        assertEquals(listOf("http://b/live") to 2, one.urls to one.mode)
        val all = AdUtils.selectMediaUrl(listOf("http://a/v.mp4", "", " http://c/x.webm"))!!
        // When every non-blank entry names a media file, all are kept, trimmed and in order, with
        // mode 1.
        assertEquals(listOf("http://a/v.mp4", "http://c/x.webm") to 1, all.urls to all.mode)
        // A list with only blank entries gives null.
        assertNull(AdUtils.selectMediaUrl(listOf(" ", "")))
    }

    @Test fun j9RootView() {
        val act = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertSame(act.window.decorView.rootView, AdUtils.getRootView2(act))
        assertNull(AdUtils.getRootView2(null))
        // Builds an activity whose getWindow throws the given throwable, to drive the failure
        // path.
        fun broken(t: Throwable) = object : Activity() { override fun getWindow(): Window = throw t }
        // An exception from getWindow is caught and gives null, and the next call on a healthy
        // activity still works.
        assertNull(AdUtils.getRootView2(broken(IllegalStateException())))
        assertNotNull(AdUtils.getRootView2(act))
        // An Error is caught as well, but from then on CrashShield disables the helper, so it
        // returns null even for the healthy activity.
        assertNull(AdUtils.getRootView2(broken(AssertionError())))
        assertNull(AdUtils.getRootView2(act))
        // The shield's state is shared, so it is cleared here so that other tests do not see a
        // disabled helper.
        CrashShield.crashingObjects.clear()
    }

    @Test fun j10Truncate() {
        val t = "hello world again"
        // The cut falls at the last word boundary within the limit: 9 chars give "hello wor",
        // which shrinks to "hello".
        assertEquals("hello", AdUtils.truncateText(9, t))
        // A limit of 11 ends exactly at the end of "hello world", so both words are kept.
        assertEquals("hello world", AdUtils.truncateText(11, t))
        // Text without spaces is cut hard at the limit.
        assertEquals("abcd", AdUtils.truncateText(4, "abcdefg"))
        // Text no longer than the limit comes back unchanged.
        assertEquals("ab", AdUtils.truncateText(2, "ab"))
    }

    @Test fun j11Emulator() {
        // ShadowBuild changes the Build fields for this test, and the brand "generic" alone is not
        // enough.
        ShadowBuild.setBrand("generic")
        assertFalse(AdUtils.isEmulator())
        // Brand "generic" together with device "generic_x86" counts as an emulator.
        ShadowBuild.setDevice("generic_x86")
        assertTrue(AdUtils.isEmulator())
        ShadowBuild.setDevice("x")
        // A fingerprint starting with "generic" counts even after the device no longer matches.
        ShadowBuild.setFingerprint("generic/sdk")
        assertTrue(AdUtils.isEmulator())
    }

    @Test fun j12Headers() {
        // Names and values are trimmed and come back as ordered pairs.
        val h = AdUtils.buildHeaders(" Accept ", " text/x ", "X-Id", "7")
        assertEquals(listOf("Accept" to "text/x", "X-Id" to "7"), h.toList())
        // The cast to Array<String> lets a null get past Kotlin's type check, and the helper
        // returns the message of the exception.
        fun msg(vararg a: String?) = assertThrows(IllegalArgumentException::class.java) { AdUtils.buildHeaders(*(a as Array<String>)) }.message
        assertEquals("Expected alternating header names and values", msg("a"))
        assertEquals("Headers cannot be null", msg("a", null))
        assertEquals("name is empty", msg(" ", "v"))
        // Control chars are reported with their hex code and index, and the name is quoted.
        assertEquals("Unexpected char 0x01 at 1 in header name: a\u0001b", msg("a\u0001b", "v"))
        // For a value, the message names the header and quotes the value.
        assertEquals("Unexpected char 0x07 at 1 in X value: x\u0007y", msg("X", "x\u0007y"))
        // For Authorization, the value is left out of the message.
        assertEquals("Unexpected char 0x07 at 1 in Authorization value", msg("Authorization", "x\u0007y"))
    }

    @Test fun j13CloseSafely() {
        val cause = Exception()
        val boom = IOException()
        // When a primary cause exists, the close failure is added to it as suppressed instead of
        // being thrown.
        AdUtils.closeSafely({ throw boom }, cause)
        assertSame(boom, cause.suppressed.single())
        // Without a cause, the close exception is rethrown as the same instance.
        assertSame(boom, assertThrows(IOException::class.java) { AdUtils.closeSafely({ throw boom }, null) })
    }

    @Test fun j14Retry() = runBlocking {
        // Each request's execute always succeeds with 1, and the lambda given to the constructor
        // decides whether a retry is allowed.
        fun req(retry: Boolean) = object : ConsentRequest({ retry }) { override fun execute() = Result.success<Any?>(1) }
        val err = IOException()
        // When a retry is allowed, the request runs again and its success replaces the error.
        assertEquals(1, AdUtils.retryOnFailure("x", req(true), err).getOrNull())
        // When a retry is not allowed, or there is no request at all, the original error comes
        // back as the failure.
        assertSame(err, AdUtils.retryOnFailure("x", req(false), err).exceptionOrNull())
        assertSame(err, AdUtils.retryOnFailure("x", null, err).exceptionOrNull())
    }

    @Test fun j15WaterfallJson() {
        assertEquals("w", JSONObject(AdUtils.waterfallInfoToJson(MaxAdWaterfallInfo("w", "t", 42))).getString("name"))
        // A null waterfall gives an empty JSON object.
        assertEquals("{}", AdUtils.waterfallInfoToJson(null))
    }

    @Test fun j16SentryEvent() {
        // A dynamic proxy stands in for ILogger and every method returns null, so logging does
        // nothing.
        val log = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ILogger::class.java)) { _, _, _ -> null } as ILogger
        val ev = z4().apply {
            b = "i"; d_4 = "s"; e_3 = "r"; f = mapOf("k" to "v"); g = "1"; h = "e"; i = "a"
            j = "u"; l = "h"; m = "7"; n = listOf("c"); o = "m"; p = mapOf("x" to 1)
        }
        val w = SentryWriter()
        // The keys come out in a fixed order that does not depend on the order in which the fields
        // were set.
        AdUtils.serializeSentryEvent(ev, w, log)
        assertEquals("event_id,contexts,sdk,request,tags,release,environment,platform,user,server_name,dist,breadcrumbs,debug_meta,extra",
            w.json.keys().asSequence().joinToString(","))
        // With only empty collections set, every other key is left out and "contexts" alone is
        // written.
        val bare = SentryWriter().also { AdUtils.serializeSentryEvent(z4().apply { f = emptyMap(); n = emptyList(); p = emptyMap() }, it, log) }
        assertEquals(listOf("contexts"), bare.json.keys().asSequence().toList())
    }

    @Test fun j17VastRenderer() {
        val linear = VastAd.Linear(VastAd.Tracking(listOf("icon")), "g")
        // render changes only the second and fifth VastAd arguments, and all other renderer
        // arguments stay fixed.
        fun render(c: Any?, d: Any?) = AdUtils.createVastRenderer(VastAd(linear, c, listOf("imp"), listOf("err"), d),
            o0_2(), RuntimeEnvironment.getApplication(), i_2(), true, null, 5, -3, 2, false, true, null)
        val r = render("c", "d")
        // The first part wraps the linear ad itself.
        assertSame(linear, (r.a[0] as v_2).a.a)
        assertEquals("c" to 0, (r.a[1] as t_2).a.run { a to b })
        assertEquals("g", (r.a[2] as u_2).a.b)
        // Tracking URLs are joined as impressions, then the linear tracking entries, then errors.
        assertEquals(listOf("imp", "icon", "err"), r.b.run { impressionUrls + iconUrls + errorUrls })
        // With both varied arguments null, only one part is built.
        assertEquals(1, render(null, null).a.size)
    }

    @Test fun j18Named() {
        assertEquals("Named", Named().toString())
        assertEquals("Named".hashCode(), Named().hashCode())
    }
}
