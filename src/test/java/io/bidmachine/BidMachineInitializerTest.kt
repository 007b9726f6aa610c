/*
 * Robolectric tests of BidMachineInitializer: one singleton under concurrent access, analytics
 * callbacks registered once, stored IAB consent keys plus ConsentConfig and restriction mode
 * turned into a data-restriction snapshot, an InitResponse applied to global stores, cached
 * identifier and boot-time values, and init callbacks. The tests share global state such as the
 * singleton, UrlProvider, AdCache, MraidJs and the shared preferences, so each one resets or
 * overwrites what it reads before asserting. Where an InitResponse changes the restriction mode,
 * the test waits on ThreadUtils.executor before it reads the level.
 */
package io.bidmachine

import android.app.Application
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import cache.AdCache
import com.explorestack.protobuf.Struct
import com.explorestack.protobuf.Value
import com.explorestack.protobuf.adcom.Ad
import com.moloco.sdk.internal.publisher.f0
import errors.LoadError
import io.bidmachine.protobuf.*
import io.bidmachine.protobuf.sdk.RestrictionMode
import java.util.Base64
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import lifecycle.ActivityCallbacks
import mraid.MraidJs
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import privacy.ConsentConfig
import privacy.DataPolicy.MASK
import privacy.DataPolicy.PASS
import privacy.DataRestrictionSet
import privacy.PrivacyManager
import privacy.RestrictionReason
import utils.ThreadUtils

@RunWith(RobolectricTestRunner::class)
class BidMachineInitializerTest {
    /**
     * Counts only ActivityCallbacks registrations, so the analytics test sees the SDK's own
     * callback and no other callback registered on the application; the super call keeps normal
     * registration working.
     */
    class CountingApp : Application() {
        var registered = 0
        override fun registerActivityLifecycleCallbacks(callback: ActivityLifecycleCallbacks) {
            if (callback is ActivityCallbacks) registered++
            super.registerActivityLifecycleCallbacks(callback)
        }
    }

    private val app: Context = RuntimeEnvironment.getApplication()

    // TCF v2 core segment: version 2, purpose 1 consent bit 152, PurposeOneTreatment bit 200.
    private fun tc(consent: Boolean, treatment: Boolean = false): String {
        // 27 bytes give 216 bits, enough to reach bit 200; byte 0 is 2 shl 2 = 8, which puts 2 in
        // the top six bits that hold the version.
        val bytes = ByteArray(27)
        bytes[0] = (2 shl 2).toByte()
        // Bit 152 is the top bit of byte 19 (152 / 8 = 19), hence 0x80.
        if (consent) bytes[19] = 0x80.toByte()
        // Bit 200 is the top bit of byte 25 (200 / 8 = 25).
        if (treatment) bytes[25] = 0x80.toByte()
        // URL-safe Base64 without padding, the encoding that TC strings use.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    }

    @Test
    @Config(application = CountingApp::class)
    fun j69_oneInstanceAcrossThreadsAndAnalyticsOnce() {
        // Clears the singleton so that the 16 concurrent getInstance calls race to create it,
        // instead of returning one made by an earlier test.
        BidMachineInitializer.instance = null
        val pool = Executors.newFixedThreadPool(8)
        // 16 tasks on 8 threads; invokeAll waits for all of them and get() surfaces any exception,
        // so the list holds 16 results.
        val all = pool.invokeAll(List(16) { Callable { BidMachineInitializer.getInstance() } }).map { it.get() }
        pool.shutdown()
        assertEquals(1, all.distinct().size)
        // The shared instance's adapter bridge is expected to point back at that same instance.
        assertSame(all[0], all[0].adapterBridge.target)

        // Both one-shot flags are reset so that initializeAnalytics runs as if for the first time;
        // the second call must then register nothing.
        BidMachineInitializer.initStarted.set(false)
        LifecycleRegistrar.registered.set(false)
        BidMachineInitializer.initializeAnalytics(app)
        BidMachineInitializer.initializeAnalytics(app)
        assertEquals(1, (app as CountingApp).registered)
    }

    @Test
    fun j70_preferencesAndConfigToReasonsLevelAndSet() {
        val init = BidMachineInitializer()
        val prefs = app.getSharedPreferences("iab", 0)
        // Points the consent holder at the same preferences the test writes, so each edit below is
        // seen by the next build.
        init.consentHolder.preferencesHolder = PrivacyManager.PreferencesHolder(prefs)
        // Only the seventh argument, coppa, is set; everything else is null.
        fun config(coppa: Boolean?) = ConsentConfig(null, null, null, null, null, null, coppa, null)

        // gdprApplies 2 is unknown, so a TC string without consent does not count.
        prefs.edit().putString("IABUSPrivacy_String", "1YYN").putString("IABGPP_GppSID", "2_x")
            .putInt("IABTCF_gdprApplies", 2).putString("IABTCF_TCString", tc(false)).commit()
        init.consentHolder.consentConfig = config(true)
        f0.a(app).edit().putInt("restriction_mode", 1).commit()
        // In 1YYN the third character Y is the opt-out flag of the IAB US Privacy string, which
        // gives CCPA_OPT_OUT; coppa true adds COPPA after it.
        var snap = init.getDataRestrictions(app)!!
        assertEquals(2, snap.restrictionLevel)
        assertEquals(listOf(RestrictionReason.CCPA_OPT_OUT, RestrictionReason.COPPA), snap.reasons)
        assertEquals(DataRestrictionSet(MASK, PASS, PASS, PASS, MASK), snap.restrictions)
        // GppSID 2_x is split on underscores and the part that is not a number is dropped, leaving
        // [2].
        assertEquals(listOf(2), snap.consentInfo.gppSectionIds)

        // 1YNN clears the opt-out, and gdprApplies 1 makes the TC string without purpose 1 consent
        // count, so GDPR_NO_CONSENT is the only reason and all five fields are masked.
        prefs.edit().putString("IABUSPrivacy_String", "1YNN").putInt("IABTCF_gdprApplies", 1).commit()
        init.consentHolder.consentConfig = config(null)
        snap = init.buildDataRestrictions(0)!!
        assertEquals(1, snap.restrictionLevel)
        assertEquals(listOf(RestrictionReason.GDPR_NO_CONSENT), snap.reasons)
        assertEquals(DataRestrictionSet(MASK, MASK, MASK, MASK, MASK), snap.restrictions)

        // gdprApplies is rewritten as a Long and is still expected to count as applying; with the
        // purpose 1 consent bit set, the reasons drop to NONE.
        prefs.edit().putLong("IABTCF_gdprApplies", 1L).putString("IABTCF_TCString", tc(true)).commit()
        snap = init.buildDataRestrictions(3)!!
        assertEquals(listOf(RestrictionReason.NONE), snap.reasons)
        assertEquals(DataRestrictionSet(PASS, PASS, PASS, PASS, PASS), snap.restrictions)
        // Same consent bit plus PurposeOneTreatment: the consent no longer counts, so
        // GDPR_NO_CONSENT comes back.
        prefs.edit().putString("IABTCF_TCString", tc(true, treatment = true)).commit()
        assertEquals(listOf(RestrictionReason.GDPR_NO_CONSENT), init.buildDataRestrictions(3)!!.reasons)
    }

    @Test
    fun j71_applyInitResponse() {
        val init = BidMachineInitializer().apply { context = app }
        val eventConfig = AdExtension.EventConfiguration()
        val controls = mapOf("interstitial" to AdCachePlacementControl(3), "rewarded" to AdCachePlacementControl(4))
        init.applyInitResponse(
            "base", InitResponse(
                endpoint = "https://auction.test/", sessionResetAfter = 30, adRequestTmax = 1500,
                adNetworksLoadingTimeout = 9000, showWithoutInternet = true,
                eventList = listOf(Ad.Event(2, "u1"), Ad.Event(2, "u2"), Ad.Event(99, "x")),
                eventConfiguration = eventConfig, adCachePlacementControlMap = controls,
                tokenConfigurationsList = listOf(TokenConfiguration("interstitial"), TokenConfiguration("nope")),
                extras = InitResponse.Extras(Struct(mapOf("mraid_js" to Value("js")))),
                restrictionMode = RestrictionMode.RELAXED_RESTRICT
            ), "key"
        )
        assertEquals("https://auction.test/", UrlProvider.auctionUrl)
        // Events are grouped by type with URLs in input order, so the two type 2 events give u1
        // then u2; the type 99 event is left out of the map.
        assertEquals(mapOf(TrackEventType.fromNumber(2) to listOf("u1", "u2")), init.trackingUrls.toMap())
        assertSame(eventConfig, init.eventConfigHolder.configuration)
        assertEquals(30, SessionManager.get().resetAfter)
        assertEquals(listOf(1500, 9000), listOf(init.adRequestTmax, init.adNetworksLoadingTimeout))
        assertTrue(com.facebook.internal.a0_2.j)
        // The nope token configuration does not appear among the keys.
        assertEquals(setOf(AdFormat.byRemoteName("interstitial")), TokenConfigurationStore.configurations.keys)
        assertEquals(controls, AdCacheControls.placementControls.toMap())
        // 7 is the sum of the placement sizes: 3 for interstitial plus 4 for rewarded.
        assertEquals(7, AdCache.maxSize)
        assertEquals("js", MraidJs.script)
        // Blocks until an empty task on ThreadUtils.executor has run, so that the restriction-mode
        // change queued by the response is expected to be done before the level is read.
        ThreadUtils.executor.submit {}.get()
        assertEquals(2, init.getDataRestrictions(app)!!.restrictionLevel)

        // 2 + 3 keeps the size; no config and no script clear the earlier ones.
        init.applyInitResponse(
            "base", InitResponse(
                adCachePlacementControlMap = mapOf("interstitial" to AdCachePlacementControl(2), "rewarded" to AdCachePlacementControl(3))
            ), "key"
        )
        assertEquals(7, AdCache.maxSize)
        assertNull(MraidJs.script)
        assertNull(init.eventConfigHolder.configuration)
        // A response with no events also empties the tracking URLs.
        assertTrue(init.trackingUrls.isEmpty())

        // A mode this version does not know brings a stored strict level back to level 1.
        init.applyInitResponse("base", InitResponse(restrictionMode = RestrictionMode.STRICT_RESTRICT), "key")
        ThreadUtils.executor.submit {}.get()
        assertEquals(3, init.getDataRestrictions(app)!!.restrictionLevel)
        init.applyInitResponse("base", InitResponse(restrictionMode = RestrictionMode.UNRECOGNIZED), "key")
        ThreadUtils.executor.submit {}.get()
        assertEquals(1, init.getDataRestrictions(app)!!.restrictionLevel)
    }

    @Test
    fun j72_bmifvBootTimeAndInitCallbacks() {
        val prefs = f0.a(app)
        prefs.edit().putString("bmifv", "stored-id").commit()
        val init = BidMachineInitializer()
        init.bmifvCache.value = ""
        assertEquals("stored-id", init.getBmifv(app))
        prefs.edit().putString("bmifv", "other").commit()
        // The stored value has changed, but the instance still returns the value it read first.
        assertEquals("stored-id", init.getBmifv(app))

        // Boot time is wall clock minus time since boot; a stored value 1000 ms away from it is
        // kept as is.
        val computed = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        prefs.edit().putLong("last_bootup_time", computed - 1000).commit()
        assertEquals(computed - 1000, BidMachineInitializer().getLastBootupTime(app))
        // A value 10000 ms off is replaced: a fresh instance recomputes it, within 3000 ms of the
        // test's figure to allow for elapsed time, and writes it back under last_bootup_time.
        prefs.edit().putLong("last_bootup_time", computed - 10_000).commit()
        val replaced = BidMachineInitializer().getLastBootupTime(app)
        assertTrue(Math.abs(replaced - computed) < 3000)
        assertEquals(replaced, prefs.getLong("last_bootup_time", 0))

        var calls = 0
        // initializing is set by hand because no real init runs; notifyInitFinished is expected to
        // clear it and set initialized.
        init.initializing.set(true)
        init.initCallbacks.add { calls++ }
        // A null entry in the list must be skipped without failing.
        init.initCallbacks.add(null)
        init.notifyInitFinished()
        init.notifyInitFinished()
        // Runs whatever was posted to the main looper before counting; a single call after two
        // notifications means the callback runs only once.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, calls)
        assertTrue(init.initialized.get() && !init.initializing.get())
    }

    @Test
    fun j73_processActionsReachCallback() {
        val seen = mutableListOf<String>()
        val callback = object : AdProcessCallback {
            override fun processClosed() { seen += "closed" }
            override fun processDestroy() { seen += "destroy" }
            override fun processLoadFail(error: LoadError) { seen += "fail" }
        }
        // The actions call the callback from their constructors, so creating them is enough; no
        // load failure is reported.
        ProcessClosedAction(callback)
        ProcessDestroyAction(callback)
        assertEquals(listOf("closed", "destroy"), seen)
    }
}
