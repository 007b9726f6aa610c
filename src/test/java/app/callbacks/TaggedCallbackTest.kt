/*
 * Tests TaggedCallback, which takes four slot values and an int tag and then acts on them,
 * depending on the method called and the types it was given. One group of tests checks that
 * callback methods pass their slots and arguments on to a static recorder, in order. Others check
 * which track formats suit a viewport, how accept routes by tag, how a Sentry event gets tags and
 * extras, and how cached files in a directory are sent. The logger below keeps formatted lines so
 * that the file-sending test can match them exactly.
 */
package app.callbacks

import android.graphics.Point
import com.applovin.impl.l_2
import com.applovin.impl.m0
import com.applovin.impl.n2_2
import com.applovin.impl.n_2
import com.applovin.impl.o_2
import com.applovin.impl.u_2
import com.applovin.impl.v2
import com.applovin.impl.privacy.cmp.a_2
import com.applovin.impl.sdk.e
import com.applovin.impl.sdk.ad.b_2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.appodeal.ads.modules.common.internal.data.ApplicationData
import com.appodeal.ads.modules.common.internal.data.DeviceData
import com.appodeal.ads.modules.common.internal.data.UserPersonalData
import com.appodeal.ads.services.sentry_analytics.c
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.vast.buildlight.VastResult
import com.smaato.sdk.video.vast.buildlight.WrapperResolver
import com.smaato.sdk.video.vast.model.VastTree
import com.smaato.sdk.video.vast.parser.ParseResult
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.Scopes
import io.sentry.b0_2
import io.sentry.c0_2
import io.sentry.n0
import io.sentry.n5_2
import io.sentry.p_2
import io.sentry.protocol.SentryException
import io.sentry.transport.RateLimiter
import java.io.File
import java.nio.file.Files
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import source.Format
import source.TrackGroup
import trackselection.SelectionParameters
import wrapper.WrapperState

@RunWith(RobolectricTestRunner::class)
class TaggedCallbackTest {
    /**
     * Each message is kept with its level in front, for example "DEBUG ...", so tests can compare
     * whole lines.
     */
    private val log = mutableListOf<String>()
    private val logger = object : ILogger {
        override fun g(level: SentryLevel, message: String, vararg args: Any?) {
            // String.format fills the placeholders in the message with the vararg values.
            log += "$level " + message.format(*args)
        }

        // The two other overloads pass through g and drop the throwable.
        override fun f(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) = g(level, message, *args)

        override fun b(level: SentryLevel, message: String, throwable: Throwable) = g(level, message)
    }

    @Test
    fun j19_callbacksHandTheirSlotsOn() {
        val s = listOf(v2(), n_2(), o_2(), com.applovin.impl.sdk.l_2())
        val activity = MaxDebuggerAdUnitDetailActivity()
        // The recorder keeps the four slots and then the argument, and the list comparison checks
        // that order.
        TaggedCallback(s[0], s[1], s[2], s[3], 0).a(activity)
        assertEquals(s + activity, l_2.lastB)

        // Instances from s come back in other positions, so only the order in which they are
        // passed is compared.
        val d = listOf(l_2(), s[3], s[1], s[2])
        val asset = n2_2()
        val size = v2()
        TaggedCallback(d[0], d[1], d[2], d[3], 0).a(asset, size)
        assertEquals(d + asset + size, l_2.lastD)

        val ad = b_2()
        val l = listOf(e(), e.a_2(), com.applovin.impl.sdk.d_2.a_2(), u_2())
        // The error text passes through unchanged after the slots.
        TaggedCallback(l[0], l[1], l[2], l[3], 0).a(ad, "no fill")
        assertEquals(l + ad + "no fill", e.lastA)

        val form = object : ConsentForm {}
        val f = listOf(a_2(), a_2.a_3(), FormError(), m0())
        TaggedCallback(f[0], f[1], f[2], f[3], 0).onConsentFormLoadSuccess(form)
        assertEquals(f + form, a_2.lastE)
    }

    private fun suitable(width: Int, height: Int, mayTurn: Boolean, point: Point? = null): List<Boolean> {
        // The formats are 1280x720, 1920x1080 and 3840x2160, plus one with an unknown size of
        // -1x-1.
        val group = TrackGroup(Format(1280, 720), Format(1920, 1080), Format(3840, 2160), Format(-1, -1))
        return TaggedCallback(SelectionParameters(width, height, mayTurn), null, intArrayOf(4), point, 0)
            .createTrackInfos(0, group, IntArray(4)).map { it.isSuitableForViewport }
    }

    @Test
    fun j20_suitabilityForViewport() {
        val max = Int.MAX_VALUE
        // A 1920x1080 viewport fits the first two formats, 4K is too large, and the unknown size
        // fails whenever a limit applies.
        assertEquals(listOf(true, true, false, false), suitable(1920, 1080, true))
        // Only when the viewport is unbounded does the unknown size count as suitable.
        assertEquals(listOf(true, true, true, true), suitable(max, max, true))
        // A display point replaces the unbounded viewport, so the result matches 1920x1080.
        assertEquals(listOf(true, true, false, false), suitable(max, max, true, Point(1920, 1080)))
        // A portrait viewport is turned only when orientation may change.
        assertEquals(listOf(true, true, false, false), suitable(1080, 1920, true))
        // Without turning, 1080x1920 admits only 1280x720, because 1920 is wider than 1080.
        assertEquals(listOf(true, false, false, false), suitable(1080, 1920, false))
    }

    @Test
    fun j21_acceptGoesByKind() {
        val result = VastResult()
        val d = listOf(hashSetOf<Any>(), VastResult.Builder(), ParseResult<Any>(), NonNullConsumer<Any> {})
        // With tag 9 the call is recorded in lastD, and with tag 4 in lastA; both record the four
        // slots and then the result.
        TaggedCallback(d[0], d[1], d[2], d[3], 9).accept(result)
        assertEquals(d + result, WrapperResolver.lastD)
        val a = listOf(WrapperResolver(), NonNullConsumer<Any> {}, VastTree(), WrapperState())
        TaggedCallback(a[0], a[1], a[2], a[3], 4).accept(result)
        assertEquals(a + result, WrapperResolver.lastA)
    }

    /**
     * Builds app, user and device data plus a hint whose caller is source, then runs c on an event
     * holding one exception from module.
     */
    private fun enrich(activity: String?, source: String?, module: String): n5_2 {
        val app = ApplicationData().apply {
            lastResumedActivityName = activity
            sdkVersion = "3.4"
            packageName = "my.app"
        }
        val user = UserPersonalData().apply { cachedToken = JSONObject("{\"t\":1}") }
        // 1 shl 32 bytes is 4 GiB, which becomes the "4" tag.
        val device = DeviceData().apply { ramSize = 1L shl 32 }
        val hint = n0().apply { e = n0.Origin(n0.Caller(source)) }
        return TaggedCallback(RuntimeEnvironment.getApplication(), app, user, device, 0)
            .c(n5_2(listOf(SentryException(module))), hint)
    }

    @Test
    fun j22_enrichesEvent() {
        // c.d is a shared list of entries, each holding a name and a package prefix, so it is
        // reset first.
        c.d.clear()
        c.d += listOf(c("A", "com.a."), c("B", "com.b."), c("C", "com.c."))
        // The activity, source and module each match a different prefix, and the activity wins,
        // giving "A".
        val event = enrich("com.a.Main", "com.b.X", "com.c.Y")
        val tags = event.tags
        assertEquals("A", tags["network"])
        assertEquals("Android", tags["os"])
        assertEquals("my.app", tags["package"])
        assertEquals("4", tags["ram_size_gb"])
        assertEquals("true", tags["crash_contains_appodeal"])
        assertEquals("true", tags["was_caught"])
        assertEquals(true, event.d()[0].g!!.e)
        assertEquals("my.app", event.j.d_4)
        val extra = event.p["appodeal"] as Map<*, *>
        assertEquals("3.4", extra["sdk"])
        assertEquals(mapOf("t" to 1), extra["token"])
        val image = event.o.c!!.single()
        // The event gets one debug image, and its type and id are compared with fixed values.
        assertEquals("proguard" to "9024c795-b706-4958-abcb-b37c9e6d17da", image.type to image.uuid)

        // When the activity matches no prefix, the hint source decides and gives "B".
        assertEquals("B", enrich("app.Main", "com.b.X", "com.c.Y").tags["network"])
        // With no activity and no match for the source, the exception module decides and gives
        // "C".
        assertEquals("C", enrich(null, "app.X", "com.c.Y").tags["network"])
        val none = enrich("app.Main", null, "app.Y").tags
        // When nothing matches, the network is "UserApp" and crash_contains_appodeal is false.
        assertEquals("UserApp" to "false", none["network"] to none["crash_contains_appodeal"])
    }

    @Test
    fun j23_sendsOnlyNewCachedFiles() {
        val dir = Files.createTempDirectory("cache").toFile()
        val (a, b, old) = listOf("a", "b", "old").map { File(dir, it).apply { writeText(it) } }
        val sub = File(dir, "sub").apply { mkdir() }
        // The last argument holds paths that were already handled, so "old" is skipped.
        val client = c0_2(Scopes(null), logger, 15000, mutableSetOf(old.absolutePath))
        TaggedCallback(logger, "outbox", client, dir, 0).d()
        // Only the new files are sent, and the subdirectory is logged and skipped.
        assertEquals(setOf(a, b), client.sent.map { it.first }.toSet())
        val hint = client.sent[0].second.typed as b0_2
        // Each send carries a hint whose filePath is the path of that file.
        assertEquals(client.sent[0].first.absolutePath, hint.filePath)
        assertTrue(log.contains("DEBUG File ${sub.absolutePath} is not a File."))

        val missing = File(dir, "none")
        // A missing directory logs an error and sends nothing, so the count stays at 2.
        TaggedCallback(logger, "outbox", client, missing, 0).d()
        assertTrue(log.contains("ERROR Cache dir ${missing.absolutePath} is null or is not a directory."))
        assertEquals(2, client.sent.size)

        // While the "All" category is limited nothing is sent.
        val limited = c0_2(Scopes(RateLimiter(setOf(p_2.All))), logger, 15000, mutableSetOf())
        TaggedCallback(logger, "outbox", limited, dir, 0).d()
        assertEquals(0, limited.sent.size)
        // Active rate limiting is logged at INFO.
        assertTrue(log.contains("INFO DirectoryProcessor, rate limiting active."))
    }
}
