/*
 * Tests DispatchRunnable, a Runnable made from four slots and an op code, whose run carries out
 * the chosen op on those slots. Many ops only pass three slots to a method on the fourth, and
 * handOn checks all of those by reading the public "received" field of the receiver. The other ops
 * get their own tests: a reflective proxy, audio track release, load failures, screenshots and
 * draw listeners, click prediction, banner sizes, opening links and transport scheduling. Several
 * tests change static state (CrashShield, AudioTrackReleaser, FeatureExtractor,
 * PredictionReporter), and this can carry over between tests.
 */
package app.dispatch2

import ads.bridge.AdapterBridge
import android.app.Activity
import android.content.Intent
import android.media.AudioTrack
import android.net.Uri
import android.os.*
import android.view.View
import audio.*
import click.*
import com.applovin.sdk.*
import com.chartboost.sdk.ads.Ad
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.*
import com.google.android.datatransport.runtime.backends.TransportBackend
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.inmobi.media.Ha
import com.inmobi.sdk.*
import com.ironsource.adapters.fyber.interstitial.FyberInterstitialAdapter
import com.ironsource.adapters.fyber.rewarded.FyberRewardedAdapter
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.*
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.listener.*
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.mbridge.msdk.out.BannerSize
import com.vungle.ads.internal.downloader.*
import com.yandex.div.core.images.DivImageDownloadCallback
import errors.LoadError
import io.appmetrica.analytics.impl.*
import io.appmetrica.analytics.plugins.PluginErrorDetails
import io.bidmachine.*
import io.bidmachine.ads.networks.amazon.*
import io.sentry.android.core.*
import java.io.File
import java.util.concurrent.*
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import nav.ActivityStarter
import org.bidon.sdk.adapter.*
import org.bidon.sdk.ads.banner.BannerFormat
import org.bidon.sdk.auction.models.AdUnit
import org.bidon.sdk.config.BidonError
import org.bidon.sdk.stats.models.BidType
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import prediction.*
import safety.CrashShield
import yads.*
import com.zmaticoo.sdk.flow.components.video.template.style.d_2 as Style
import com.zmaticoo.sdk.flow.components.video.template.style.model.b_2 as StyleB
import com.zmaticoo.sdk.flow.components.video.template.style.model.c as StyleC

@RunWith(RobolectricTestRunner::class)
class DispatchRunnableTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds the runnable and runs it at once.
     */
    private fun run(a: Any?, b: Any?, c: Any?, d: Any?, op: Int) = DispatchRunnable(a, b, c, d, op).run()

    @Test
    fun op0HandsRunnableOnInListenerProxy() {
        val target = HashMap<Any, Runnable>()
        var runs = 0
        // Op 0 calls the named HashMap method through ReflectiveClient, with the runnable and
        // QueryParams("inapp") plus the given ids.
        fun query(method: String, vararg ids: String) = run(
            ReflectiveClient(Runnable::class.java, HashMap::class.java, method, target),
            Runnable { runs++ }, QueryParams("inapp"), arrayListOf(*ids), 0
        )
        // "put" with one id stores the runnable under QueryParams("inapp", ["sku"]).
        query("put", "sku")
        // With no ids nothing is stored.
        query("put")
        target.getValue(QueryParams("inapp", listOf("sku"))).run()
        // A method the map does not have makes the call fail, and the shield marks the class, so
        // the "put" after it is skipped too and the map still holds one entry.
        query("missing", "a")
        query("put", "b")
        // Clears the shield so the marked class does not affect other tests.
        CrashShield.crashedClasses.clear()
        assertEquals(1 to 1, runs to target.size)
    }

    private fun handOn(op: Int, holder: Int, vararg slots: Any) {
        run(slots[0], slots[1], slots[2], slots[3], op)
        // Index -1 selects the InMobiSdk object as the receiver, outside the four slots.
        val h = slots.getOrElse(holder) { InMobiSdk }
        // The receiver must have got the other slots in their order, and the op code in the
        // message shows which case failed.
        assertEquals("op $op", slots.filter { it !== h }, h.javaClass.getField("received").get(h))
    }

    @Test
    fun handOnOpsPassTheirSlots() {
        val loader = com.vungle.ads.internal.load.c()
        val placement = com.vungle.ads.internal.load.g_2()
        handOn(1, 0, Ha(), "a", "b", "c")
        handOn(2, -1, app, object : SdkInitializationListener {}, "id", JSONObject())
        handOn(3, 2, k_2(), placement, loader, b_2())
        handOn(4, 1, File("f"), loader, k_2(), placement)
        handOn(6, 0, D0(), "a", "b", "c")
        handOn(7, 0, J0(), "a", "b", PluginErrorDetails())
        handOn(13, 0, LevelPlayNativeAd(), AdapterNativeAdData(), AdapterNativeAdViewBinder(), AdInfo())
        handOn(14, 0, Style(), View(app), StyleB(), StyleC())
        handOn(17, 1, object : InterstitialAdListener {}, FyberInterstitialAdapter(), "a", "b")
        handOn(18, 1, object : Ad {}, com.chartboost.sdk.impl.d_2(), "a", "b")
        handOn(19, 1, object : RewardedVideoAdListener {}, FyberRewardedAdapter(), "a", "b")
        handOn(21, 0, ol1(), pl1(), kl1(), tk1())
        handOn(22, 1, Ref.ObjectRef<Any>(), vg0(), "url", object : DivImageDownloadCallback {})
        handOn(23, 0, IronSourceNativeAdAdapter(), JSONObject(), object : NativeAdSmashListener {}, "a")
    }

    @Test
    fun op5ReleasesTrackAndShutsExecutorAtZero() {
        val config = AudioTrackConfig(2, 44100, 4, 4096)
        val executor = Executors.newSingleThreadExecutor()
        AudioTrackReleaser.releaseExecutor = executor
        // Two releases are pending; each one lowers the count, and at zero the executor shuts down
        // and is cleared.
        AudioTrackReleaser.pendingReleaseCount = 2
        val main = Handler(Looper.getMainLooper())
        val bridge = AdapterBridge(null, 0)
        val track = AudioTrack(3, 44100, 4, 2, 4096, 1)
        // The track is released at once and the count drops to 1, while the bridge call is posted
        // to the main looper.
        run(track, bridge, main, config, 5)
        assertEquals(AudioTrack.STATE_UNINITIALIZED to 1, track.state to AudioTrackReleaser.pendingReleaseCount)
        // Running the main looper delivers the config to the bridge.
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(config, bridge.releasedTrack)
        // The second release has no bridge and brings the count to 0, which shuts the executor
        // down.
        run(AudioTrack(3, 44100, 4, 2, 4096, 1), null, main, config, 5)
        assertTrue(executor.isShutdown && AudioTrackReleaser.releaseExecutor == null)
    }

    @Test
    fun ops8And9ReportLoadFail() {
        val failures = ArrayList<String?>()
        val callback = object : AdProcessCallback, ContextProvider {
            override fun processClosed() {}
            override fun processDestroy() {}
            override fun processLoadFail(error: LoadError) { failures.add(error.message) }
            override fun getApplicationContext() = error("no context")
            override fun getActivity(): Activity? = null
        }
        val adapter = com.appodeal.ads.adapters.admobmediation.customevent.e(callback)
        // getApplicationContext throws, which op 8 reports as a banner load failure, and op 9
        // reports the null activity.
        run(e(), adapter, callback, h_2("bid"), 8)
        run(g_2(), callback, adapter, h_2("bid"), 9)
        assertEquals(listOf("Exception loading Amazon banner object", "Activity is null"), failures)
    }

    @Test
    fun ops10And11ScreenshotAndDrawListener() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val shot = AtomicReference<Any?>()
        val latch = CountDownLatch(2)
        // Op 10 captures the live activity into shot as bytes and counts the latch down.
        run(ScreenshotEventProcessor(), shot, activity, latch, 10)
        assertTrue(shot.get() is ByteArray)
        // An activity that was never set up makes the op throw, yet the latch still reaches 0, so
        // the count-down happens on failure too.
        assertThrows(RuntimeException::class.java) { run(ScreenshotEventProcessor(), shot, Activity(), latch, 10) }
        assertEquals(0, latch.count)

        val window = activity.window
        val previous = window.callback
        // The callback is cleared so that restoring the previous one can be seen.
        window.callback = null
        var drawn = 0
        // The four-argument constructor is used here; the first draw runs the runnable and puts
        // the previous window callback back.
        DispatchRunnable(window, previous, Runnable { drawn++ }, f0()).run()
        window.decorView.viewTreeObserver.dispatchOnDraw()
        assertEquals(previous to 1, window.callback to drawn)
    }

    @Test
    fun op12ReportsAndStoresPredictedLabel() {
        com.facebook.l_2.applicationContext = app
        val screen = JSONObject("""{"view":{"childviews":[{"text":"$4.99"},{"clickable":true,"text":"Buy now"}]}}""")
        // The clickable "Buy now" on a screen with a price is predicted as "purchase", reported
        // with its path and stored under the button text.
        run(screen, "Buy now", ClickPredictionTask("Checkout"), "path/1", 12)
        assertEquals("path/1" to "purchase", PredictionReporter.reports.last())
        assertEquals("purchase", FeatureExtractor.storedPredictions["Buy now"]?.first)
        // A plain screen is predicted as "other", which is reported but not stored.
        run(JSONObject("""{"view":{"text":"Hello"}}"""), "OK", ClickPredictionTask("Welcome"), "path/2", 12)
        assertEquals("path/2" to "other", PredictionReporter.reports.last())
        assertNull(FeatureExtractor.storedPredictions["OK"])
    }

    @Test
    fun ops15And16PickSizePerBannerFormat() {
        // Runs op 15 and returns the size chosen on the AppLovin side.
        fun appLovin(format: BannerFormat) = org.bidon.applovin.impl.c(lazyOf(org.bidon.applovin.impl.a_2()))
            .also { run(org.bidon.applovin.d_2(format), "unit", it, org.bidon.applovin.impl.b_2(), 15) }.c!!
        // Runs op 16 and returns the Mintegral side.
        fun mintegral(format: BannerFormat, bid: BidType = BidType.CPM) = AdUnit("mintegral", bid).let { unit ->
            org.bidon.mintegral.impl.b_2(AdEventFlow(), unit)
                .also { run(org.bidon.mintegral.e(app, format, unit, null), "p", "u", it, 16) }
        }
        fun sizes(format: BannerFormat) = appLovin(format).size to mintegral(format).c!!.size
        val banner = AppLovinAdSize.BANNER to BannerSize(4, 320, 50)
        val leader = AppLovinAdSize.LEADER to BannerSize(5, 728, 90)
        val mrec = AppLovinAdSize.MREC to BannerSize(2, 300, 250)
        // With the default screen width, Adaptive gives the standard banner size.
        assertEquals(listOf(banner, leader, mrec, banner), BannerFormat.values().map(::sizes))
        // With a smallest width of 720dp, Adaptive picks the leaderboard.
        RuntimeEnvironment.setQualifiers("sw720dp")
        assertEquals(leader, sizes(BannerFormat.Adaptive))

        // An RTB unit with no payload fails before loading: one LoadFailed event with
        // IncorrectAdUnit and no load request.
        val failed = mintegral(BannerFormat.Banner, BidType.RTB)
        val error = (failed.a.events.single() as AdEvent.LoadFailed).cause as BidonError.IncorrectAdUnit
        assertEquals(listOf("mintegral", "payload", 0), listOf(error.demandId, error.message, failed.c!!.loadRequests))
    }

    @Test
    fun op20OpensLinks() {
        val outcomes = ArrayList<Any>()
        fun open(link: String) = run(object : ActivityStarter {}, app, Uri.parse(link), ClickCallback { outcomes.add(it) }, 20)
        val started = shadowOf(app)
        // Empty text and text that is not a link both fail, and a click URL is opened at once with
        // its bmcp parameter removed.
        open("")
        open("no link")
        open("https://ads.test/click?id=7&bmcp=lraw_rcp")
        assertEquals(listOf(ClickOutcome.OPEN_FAILED, ClickOutcome.OPEN_FAILED, ClickOutcome.OPENED), outcomes)
        assertEquals("https://ads.test/click?id=7", started.nextStartedActivity.dataString)
        // A plain http link opens through the main looper as a browsable intent and adds a fourth
        // outcome.
        open("http://ads.test/page")
        shadowOf(Looper.getMainLooper()).idle()
        val web = started.nextStartedActivity
        assertEquals("http://ads.test/page" to 4, web.dataString to outcomes.size)
        assertTrue(web.hasCategory(Intent.CATEGORY_BROWSABLE))
        open("mailto:someone@example.com")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("mailto:someone@example.com" to ClickOutcome.OPENED, started.nextStartedActivity.dataString to outcomes.last())
    }

    @Test
    fun defaultOpSchedulesOnKnownBackend() {
        val scheduler = DefaultScheduler(mapOf("cct" to object : TransportBackend {
            // The "cct" backend decorates each event by adding metadata.
            override fun decorate(event: EventInternal) = event.copy(metadata = mapOf("by" to "cct"))
        }), SynchronizationGuard())
        val results = ArrayList<Exception?>()
        fun schedule(context: TransportContext) =
            run(scheduler, context, TransportScheduleCallback { results.add(it) }, EventInternal("e"), 24)
        schedule(TransportContext("none"))
        // A backend name that is not registered makes the callback receive an exception with this
        // message.
        assertEquals("Transport backend 'none' is not registered", results.single()?.message)
        val context = TransportContext("cct")
        schedule(context)
        // A registered backend stores the decorated event with its context, and the callback gets
        // null.
        assertEquals(listOf(context to EventInternal("e", mapOf("by" to "cct"))), scheduler.d)
        assertNull(results.last())
    }
}
