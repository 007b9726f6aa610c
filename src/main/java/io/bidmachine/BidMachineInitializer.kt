/*
 * Holds process-wide SDK state in one lazily created singleton: init flags, pending callbacks,
 * consent, tracking URLs, timeouts and request parameter objects. applyInitResponse copies an init
 * response into that shared state (auction URL, tracking URLs, event configuration, token
 * configurations, cache limits, MRAID script), then hands the rest to InitResponseRunnable through
 * ThreadUtils.execute with a mapped restriction level. buildDataRestrictions merges explicit
 * consent settings with IAB values read from preferences into a PrivacySnapshot, and
 * getDataRestrictions feeds it the stored restriction mode. notifyInitFinished flips the init
 * flags, posts each registered callback to the UI thread and then empties the set.
 */
package io.bidmachine

import android.app.Application
import android.content.Context
import android.os.SystemClock
import ads.bridge.AdapterBridge
import cache.AdCache
import com.explorestack.protobuf.Struct
import com.explorestack.protobuf.Value
import compare.Comparables
import events.EventConfigHolder
import io.bidmachine.analytics.BidMachineAnalytics
import io.bidmachine.protobuf.AdCachePlacementControl
import io.bidmachine.protobuf.AdExtension
import io.bidmachine.protobuf.InitResponse
import io.bidmachine.protobuf.TokenConfiguration
import io.bidmachine.protobuf.sdk.RestrictionMode
import java.util.EnumMap
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean
import lambdas.MessageSupplier
import lifecycle.ActivityCallbacks
import mraid.MraidJs
import prefs.PreferencesUtils
import privacy.BmifvHolder
import privacy.ConsentConfig
import privacy.DataPolicy
import privacy.DataRestrictionSet
import privacy.IabConsentInfo
import privacy.PrivacyManager
import privacy.PrivacySnapshot
import privacy.RestrictionReason
import privacy.SessionRecord
import tracking.EventTracker
import urls.TrackingUrls
import utils.Logger
import utils.ThreadUtils

class BidMachineInitializer {
    var initRequestHandler: InitRequestHandler? = null
    var context: Context? = null
    var appId: String? = null
    var publisher: Publisher? = null
    var hasPendingInit = false

    /**
     * Copy-on-write, so notifyInitFinished iterates over a snapshot while other threads add; null
     * entries are skipped there.
     */
    val initCallbacks: CopyOnWriteArraySet<InitializationCallback?> = CopyOnWriteArraySet()
    val initializing = AtomicBoolean(false)
    val initialized = AtomicBoolean(false)

    val eventConfigHolder = EventConfigHolder(null)
    val eventTracker: EventTracker = EventTracker(eventConfigHolder)
    /**
     * All eight consent fields start null, so buildDataRestrictions falls back to the IAB values
     * from preferences until explicit settings are made.
     */
    val consentHolder: PrivacyManager =
        PrivacyManager().also { it.consentConfig = ConsentConfig(null, null, null, null, null, null, null, null) }
    /**
     * Starts with a single floor of 0.01 under a random UUID id.
     */
    val priceFloorParams: PriceFloorParams = PriceFloorParams().addPriceFloor(UUID.randomUUID().toString(), 0.01)
    val appParams: AppParams = AppParams(AppDataProvider())
    val deviceParams: DeviceParams = DeviceParams(DeviceConnectionParams())

    val sessionTracker: SessionTracker = SessionTracker()
    val networkMonitor: NetworkMonitor = NetworkMonitor(1)

    /**
     * Cleared and refilled on each applyInitResponse.
     */
    val trackingUrls: EnumMap<TrackEventType, Any> =
        EnumMap<TrackEventType, Any>(
            TrackEventType::class.java)

    val lifecycleCallbacks: CopyOnWriteArrayList<Any> =
        CopyOnWriteArrayList()

    val statsCollector: StatsCollector = StatsCollector()
    val bmifvCache = BmifvHolder()
    val nativeAdParser: com.moloco.sdk.internal.publisher.nativead.parser.a_2 =
        com.moloco.sdk.internal.publisher.nativead.parser.a_2()
    val assetCacheInitializer: BidMachineAssetCacheInitializer = BidMachineAssetCacheInitializer()
    val installInfoProvider: InstallInfoProvider = InstallInfoProvider()

    var targetingParams: TargetingParams = TargetingParams()

    init {
        CustomParams()
    }

    /**
     * Both stay 0 until applyInitResponse copies them from the response.
     */
    var adRequestTmax: Int = 0
    var adNetworksLoadingTimeout: Int = 0

    var sessionStartTime: Long = 0
    /**
     * 0 means not yet computed; getLastBootupTime fills it once and returns the cached value
     * afterwards.
     */
    var lastBootupTime: Long = 0

    /**
     * Assigned in the later init block, so the bridge is built only after every property above has
     * its value.
     */
    val adapterBridge: AdapterBridge

    companion object {
        /**
         * Volatile so the unlocked first read in getInstance sees an instance fully published by
         * another thread.
         */
        @Volatile
        @JvmField
        var instance: BidMachineInitializer? = null

        /**
         * Once set by initializeAnalytics it is never reset, so analytics setup runs at most once
         * per process, even if that first attempt failed.
         */
        @JvmField
        val initStarted = AtomicBoolean(false)

        /**
         * Runs once, when the companion is first loaded, so the log listener is installed before
         * any instance exists.
         */
        init {
            Logger.listener = LogListener(10)
            Logger.setEnabled(Logger.enabled)
        }

        @JvmStatic
        fun getInstance(): BidMachineInitializer {
            // Double-checked locking: the fast path skips the lock, and the second check inside
            // the lock keeps two racing threads from creating two instances.
            return instance ?: synchronized(BidMachineInitializer::class.java) {
                instance ?: BidMachineInitializer().also {
                    instance = it
                }
            }
        }

        @JvmStatic
        fun initializeAnalytics(context: Context) {
            if (initStarted.compareAndSet(false, true)) {
                try {
                    // A separate flag guards lifecycle registration; the callbacks are registered
                    // only when the application context is an Application.
                    if (LifecycleRegistrar.registered.compareAndSet(false, true)) {
                        try {
                            val applicationContext = context.applicationContext
                            if (applicationContext is Application) {
                                applicationContext.registerActivityLifecycleCallbacks(ActivityCallbacks(1))
                            }
                        } catch (e: Throwable) {
                            Logger.logException(e)
                        }
                    }
                } catch (e: Throwable) {
                }
                // Registration errors are swallowed above so this step still runs; its own
                // failures are swallowed as well.
                try {
                    BidMachineAnalytics.initialize(context)
                } catch (e: Throwable) {
                }
            }
        }
    }

    /**
     * Property initializers and init blocks run in declaration order, so this bridge receives this
     * instance after all fields above are set.
     */
    init {
        adapterBridge = AdapterBridge(this, 29)
    }

    /**
     * Builds the privacy snapshot for the current session: collects IAB values, turns each
     * restriction source into a reason, maps every reason and the level to a DataRestrictionSet,
     * and merges those sets field by field. For reasons with ordinal 0 to 3, a level outside 0..3
     * throws NoWhenBranchMatchedException.
     */
    fun buildDataRestrictions(level: Int): PrivacySnapshot? {
        val sessionId = SessionManager.get().sessionId
        val consentConfig: ConsentConfig = consentHolder.consentConfig
        val preferencesHolder = consentHolder.preferencesHolder
        val consentInfo: IabConsentInfo
        // With no preferences holder every IAB value is null, so only consentConfig can produce a
        // restriction.
        if (preferencesHolder == null) {
            Logger.internal.log("PrivacyManager", MessageSupplier(11))
            consentInfo = IabConsentInfo(null, null, null, null, null, null, null)
        } else {
            val preferences = preferencesHolder.preferences
            val consentString = PreferencesUtils.getString(preferences, "IABConsent_ConsentString")
            val subjectToGdprValue = PreferencesUtils.getString(preferences, "IABConsent_SubjectToGDPR")
            // A stored "1" gives true, any other stored string gives false, and a missing key
            // gives null.
            val subjectToGdpr: Boolean? = if (subjectToGdprValue != null) subjectToGdprValue == "1" else null
            val tcString = PreferencesUtils.getString(preferences, "IABTCF_TCString")
            // The flag may be stored as an Int or a Long
            val gdprAppliesValue: Int? = try {
                // The contains check keeps a missing key at null; any error while reading also
                // yields null.
                if (preferences.contains("IABTCF_gdprApplies")) {
                    when (val value = preferences.all["IABTCF_gdprApplies"]) {
                        is Int -> value
                        is Long -> value.toInt()
                        else -> null
                    }
                } else {
                    null
                }
            } catch (e: Throwable) {
                null
            }
            val gdprApplies: Boolean? = if (gdprAppliesValue != null) {
                // Only 0 and 1 are accepted; for example a stored 2 becomes null, the same as a
                // missing flag.
                val validValue = if (gdprAppliesValue != 0 && gdprAppliesValue != 1) null else gdprAppliesValue
                if (validValue != null) validValue == 1 else null
            } else {
                null
            }
            val usPrivacyString = PreferencesUtils.getString(preferences, "IABUSPrivacy_String")
            val gppString = PreferencesUtils.getString(preferences, "IABGPP_HDR_GppString")
            val gppSid = PreferencesUtils.getString(preferences, "IABGPP_GppSID")
            // Section ids are underscore-separated: "2_7_x" gives [2, 7], with non-numeric parts
            // dropped; an empty string splits to [""] and gives an empty list, not null.
            val gppSidParts: List<String>? = gppSid?.split("_")
            val gppSectionIds: List<Int>? = if (gppSidParts != null && gppSidParts.isNotEmpty()) {
                gppSidParts.mapNotNull { it.toIntOrNull() }
            } else {
                null
            }
            consentInfo = IabConsentInfo(
                consentString,
                subjectToGdpr,
                tcString,
                gdprApplies,
                usPrivacyString,
                gppString,
                gppSectionIds
            )
        }

        // One reason per restriction source, chosen by source.type; explicit consentConfig values
        // take precedence over the IAB ones, and any type other than 0 to 2 uses the
        // nonPersonalized flag.
        val reasons: List<RestrictionReason> = PrivacyManager.restrictionSources.map { source ->
            when (source.type) {
                0 -> {
                    var reason = RestrictionReason.NONE
                    val usPrivacy = consentConfig.usPrivacyString ?: consentInfo.usPrivacyString
                    // A US Privacy string must be exactly four characters, and a third character
                    // of 'Y' in either case means opt-out: "1YYN" gives CCPA_OPT_OUT, "1YNN" gives
                    // NONE.
                    if (usPrivacy != null && usPrivacy.length == 4 && usPrivacy[2].equals('Y', ignoreCase = true)) {
                        reason = RestrictionReason.CCPA_OPT_OUT
                    }
                    reason
                }
                1 -> if (consentConfig.coppa == true) RestrictionReason.COPPA else RestrictionReason.NONE
                2 -> {
                    // GDPR counts only when the explicit flag, or else the IAB gdprApplies value,
                    // is true. The explicit hasConsent then decides; without it, TCF data that is
                    // restricted or lacks consent restricts, and missing TCF data does not.
                    val subjectToGdpr = consentConfig.subjectToGdpr ?: consentInfo.gdprApplies
                    val noConsent = if (subjectToGdpr == true) {
                        val hasConsent = consentConfig.hasConsent
                        if (hasConsent != null) {
                            !hasConsent
                        } else {
                            val tcfConsent = consentInfo.tcfConsent.value
                            tcfConsent != null && (!tcfConsent.consentGiven || tcfConsent.restricted)
                        }
                    } else {
                        false
                    }
                    if (noConsent) RestrictionReason.GDPR_NO_CONSENT else RestrictionReason.NONE
                }
                else -> if (consentConfig.nonPersonalized == true) RestrictionReason.NON_PERSONALIZED else RestrictionReason.NONE
            }
        }
        // Duplicates are removed, and NONE is dropped whenever a real reason exists: [NONE, COPPA,
        // NONE] becomes [COPPA], while all-NONE stays [NONE].
        var activeReasons: List<RestrictionReason> = reasons.distinct()
        val restrictingReasons = activeReasons - RestrictionReason.NONE
        if (restrictingReasons.isNotEmpty()) {
            activeReasons = restrictingReasons
        }

        // A level of 0 means no level was set
        val restrictionLevel = if (level == 0) 1 else level
        val pass = DataPolicy.PASS
        // An empty source list still yields one NONE entry, so a level-based preset is always
        // produced.
        val reasonsToApply = if (activeReasons.isEmpty()) listOf(RestrictionReason.NONE) else activeReasons
        val restrictionSets: List<DataRestrictionSet> = reasonsToApply.map { reason ->
            val mask = DataPolicy.MASK
            // The reason's ordinal picks a preset group, and inside groups 0 to 3 the level picks
            // among three presets; ordinal 4 ignores the level.
            when (reason.ordinal) {
                0 -> when (restrictionLevel) {
                    1 -> DataRestrictionSet(31)
                    2 -> DataRestrictionSet(mask, mask, mask, mask, mask)
                    3 -> DataRestrictionSet(pass, pass, pass, pass, pass)
                    else -> throw NoWhenBranchMatchedException()
                }
                1 -> when (restrictionLevel) {
                    1 -> DataRestrictionSet(17)
                    2 -> DataRestrictionSet(mask, pass, pass, pass, mask)
                    3 -> DataRestrictionSet(pass, pass, pass, pass, pass)
                    else -> throw NoWhenBranchMatchedException()
                }
                2 -> when (restrictionLevel) {
                    1 -> DataRestrictionSet(17)
                    2 -> DataRestrictionSet(mask, pass, pass, pass, mask)
                    3 -> DataRestrictionSet(pass, pass, pass, pass, pass)
                    else -> throw NoWhenBranchMatchedException()
                }
                3 -> when (restrictionLevel) {
                    1 -> DataRestrictionSet(pass, pass, pass, pass, pass)
                    2 -> DataRestrictionSet(pass, pass, pass, pass, pass)
                    3 -> DataRestrictionSet(pass, pass, pass, pass, pass)
                    else -> throw NoWhenBranchMatchedException()
                }
                4 -> DataRestrictionSet(pass, pass, pass, pass, pass)
                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Merge the restrictions of all reasons field by field
        var restrictions = DataRestrictionSet(pass, pass, pass, pass, pass)
        // Starting from all PASS, each field keeps the Comparables.max of the running value and
        // this set's value, so a field's result depends only on the largest value any reason gives
        // it.
        for (restrictionSet in restrictionSets) {
            restrictions = DataRestrictionSet(
                Comparables.max(restrictions.first, restrictionSet.first),
                Comparables.max(restrictions.second, restrictionSet.second),
                Comparables.max(restrictions.third, restrictionSet.third),
                Comparables.max(restrictions.fourth, restrictionSet.fourth),
                Comparables.max(restrictions.fifth, restrictionSet.fifth)
            )
        }
        val dataRestrictions = DataRestrictionsImpl(restrictions, consentConfig, consentInfo)
        // Built from the same session id that heads the snapshot.
        val previousSession = SessionRecord(sessionId)
        return PrivacySnapshot(
            sessionId,
            restrictionLevel,
            consentConfig,
            consentInfo,
            activeReasons,
            restrictions,
            dataRestrictions,
            previousSession
        )
    }

    /**
     * Writes the shared state on the calling thread first, so it is in place before
     * InitResponseRunnable is queued at the end.
     */
    fun applyInitResponse(baseUrl: String, response: InitResponse, appKey: String) {
        UrlProvider.setAuctionUrlFromInit(response.endpoint)
        // Cleared first so event types absent from the new response keep no stale URLs.
        trackingUrls.clear()
        TrackingUrls.collectTrackingUrls(trackingUrls, response.eventList)
        val eventConfiguration = response.eventConfiguration
        // A protobuf getter returns the default instance when the field is unset; that case stores
        // null rather than an empty configuration.
        eventConfigHolder.configuration =
            if (eventConfiguration === AdExtension.EventConfiguration.getDefaultInstance()
            ) null else eventConfiguration
        SessionManager.get().setSessionResetAfter(response.sessionResetAfter)
        adRequestTmax = response.adRequestTmax
        adNetworksLoadingTimeout = response.adNetworksLoadingTimeout
        com.facebook.internal.a0_2.j = response.showWithoutInternet
        val tokenConfigs: List<TokenConfiguration>? =
            response.tokenConfigurationsList
        // Replaced wholesale; entries whose type has no known AdFormat are skipped, and a later
        // entry for the same format overwrites an earlier one.
        val configurations = TokenConfigurationStore.configurations
        configurations.clear()
        if (tokenConfigs != null) {
            for (configuration in tokenConfigs) {
                val format = AdFormat.byRemoteName(configuration.type) ?: continue
                configurations[format] = configuration
            }
        }
        val cacheControls: Map<String, AdCachePlacementControl>? = response.adCachePlacementControlMap
        if (cacheControls != null) {
            val placementControls = AdCacheControls.placementControls
            placementControls.clear()
            placementControls.putAll(cacheControls)
            // Sums the interstitial and rewarded cache sizes and raises AdCache.maxSize only above
            // 5: 3 + 4 = 7 sets 7, while 2 + 3 = 5 leaves it unchanged.
            var impressionsTotalCount = 0
            val interstitialControl = cacheControls[AdsType.Interstitial.getName()]
            if (interstitialControl != null) impressionsTotalCount += interstitialControl.maxCacheSize

            val rewardedControl = cacheControls[AdsType.Rewarded.getName()]
            if (rewardedControl != null) impressionsTotalCount += rewardedControl.maxCacheSize

            if (impressionsTotalCount > 5) {
                AdCache.maxSize = impressionsTotalCount
            }
        }

        val internal: Struct = response.extras.internal
        val mraid: Value? = internal.fieldsMap["mraid_js"]
        // Only a string value under "mraid_js" is used; otherwise the script is cleared to null.
        MraidJs.script = if (mraid != null && mraid.hasStringValue()) mraid.stringValue else null

        // Maps the server mode to levels 1 to 3; an unset or unknown mode gives 0, which
        // buildDataRestrictions treats as level 1.
        val restrictionLevel: Int = when (response.restrictionMode) {
            RestrictionMode.DONT_RESTRICT -> 1
            RestrictionMode.RELAXED_RESTRICT -> 2
            RestrictionMode.STRICT_RESTRICT -> 3
            else -> 0
        }

        ThreadUtils.execute(context, InitResponseRunnable(this, baseUrl, response, appKey, restrictionLevel))
    }

    fun getDataRestrictions(context: Context): PrivacySnapshot? {
        // A missing key reads as -1, so the search below finds no match and the level becomes 0.
        val storedMode: Int =
            PreferencesUtils.getInt(com.moloco.sdk.internal.publisher.f0.a(context), "restriction_mode", -1)
        // Levels are 1-based, the stored value is zero-based
        val level = (1..3)
            .firstOrNull { it - 1 == storedMode }
            ?: 0
        return buildDataRestrictions(level)
    }

    /**
     * An empty cached string counts as absent and triggers a fresh lookup; the lookup result, null
     * included, replaces the cache.
     */
    fun getBmifv(context: Context): String? {
        var bmifv = bmifvCache.value
        if (bmifv != null) {
            if (bmifv.isEmpty()) bmifv = null
            if (bmifv != null) return bmifv
        }
        bmifv = BidMachineSharedPreferenceKt.obtainBMIFV(context, bmifvCache.serviceInfo)
        bmifvCache.value = bmifv
        return bmifv
    }

    fun getLastBootupTime(context: Context): Long {
        if (lastBootupTime != 0L) return lastBootupTime

        val preferences = com.moloco.sdk.internal.publisher.f0.a(context)
        var bootupTime = PreferencesUtils.getLong(preferences, "last_bootup_time", 0L)
        // Wall clock minus time since boot gives the boot moment in epoch milliseconds.
        val calculatedBootupTime = System.currentTimeMillis() - SystemClock.elapsedRealtime()
        // The stored value is kept unless it differs by more than 3 s, so small clock jitter keeps
        // a stable result: stored 1,000,000 against computed 1,002,000 keeps the stored value.
        if (Math.abs(bootupTime - calculatedBootupTime) > 3000L) {
            PreferencesUtils.putLong(preferences, "last_bootup_time", calculatedBootupTime)
            bootupTime = calculatedBootupTime
        }
        lastBootupTime = bootupTime
        return bootupTime
    }

    fun notifyInitFinished() {
        Logger.log("Notify initialization finished")
        // initialized is set before initializing is cleared, so both are never false at the same
        // moment during the switch.
        initialized.set(true)
        initializing.set(false)
        // Each non-null callback is posted to the UI thread once, and the set is cleared
        // afterwards so none is notified twice.
        for (callback in initCallbacks) {
            if (callback == null) continue
            ThreadUtils.runOnUiThread(CallbackRunnable(callback, 4))
        }
        initCallbacks.clear()
    }
}
