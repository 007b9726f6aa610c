/*
 * Runs one of several tasks, picked by an integer code, on four untyped arguments, so that a call
 * and its inputs travel together as a single Runnable. run switches on opCode, casts the four
 * fields to the types that branch expects, and then either forwards them to an SDK or helper call
 * or runs the logic inline. Branches share no state with each other. The only shared state touched
 * is CrashShield's set of crashed classes and AudioTrackReleaser's pending count and executor,
 * which are guarded by its lock. Codes 0 to 23 each have a branch, and every other code runs the
 * transport scheduling branch.
 */
package app.dispatch2

import adload.BannerLoadCallback
import adload.FullscreenLoadCallback
import ads.bridge.AdapterBridge
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioTrack
import android.net.Uri
import android.os.Handler
import android.view.View
import android.view.Window
import audio.AudioTrackConfig
import audio.AudioTrackReleaser
import click.ClickCallback
import click.ClickOutcome
import click.LinkOpener
import click.UriHelper
import click.UrlResolver
import com.amazon.device.ads.DTBAdInterstitial
import com.amazon.device.ads.DTBAdView
import com.applovin.adview.AppLovinAdView
import com.applovin.sdk.AppLovinAdSize
import com.chartboost.sdk.ads.Ad
import com.facebook.internal.a0_2
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.EventInternal
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler
import com.inmobi.media.Ha
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.adapters.fyber.interstitial.FyberInterstitialAdapter
import com.ironsource.adapters.fyber.rewarded.FyberRewardedAdapter
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.listener.InterstitialAdListener
import com.ironsource.mediationsdk.adunit.adapter.listener.RewardedVideoAdListener
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import com.yandex.div.core.images.DivImageDownloadCallback
import diagnostics.ErrorReporter
import errors.LoadError
import events.EventRunnable
import io.appmetrica.analytics.impl.D0
import io.appmetrica.analytics.impl.J0
import io.appmetrica.analytics.plugins.PluginErrorDetails
import io.bidmachine.AdProcessCallback
import io.bidmachine.ContextProvider
import io.sentry.android.core.ScreenshotEventProcessor
import io.sentry.android.core.f0
import java.io.File
import java.lang.reflect.Proxy
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref
import model.ModelRunner
import nav.ActivityStarter
import org.bidon.sdk.adapter.AdEvent
import org.bidon.sdk.ads.banner.BannerFormat
import org.bidon.sdk.ads.banner.helper.DeviceInfo
import org.bidon.sdk.config.BidonError
import org.bidon.sdk.stats.models.BidType
import org.json.JSONObject
import prediction.ClickPredictionTask
import prediction.FeatureExtractor
import prediction.PredictionReporter
import safety.CrashShield
import tasks.ContextTask
import yads.kl1
import yads.ol1
import yads.pl1
import yads.tk1
import yads.vg0

/**
 * Runs one of several tasks, picked by [opCode], on the four arguments it was built with.
 */
class DispatchRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val opCode: Int
) : Runnable {

    /**
     * Builds a code-11 task, storing runnable in second and callback in third because branch 11
     * casts second to Runnable and third to Window.Callback, so the swapped parameter order here
     * is required.
     */
    constructor(window: Window, callback: Window.Callback, runnable: Runnable, sentry: f0) : this(
        window,
        runnable,
        callback,
        sentry,
        11
    )

    /**
     * Each branch begins by casting its arguments, so an argument of the wrong type for the code
     * throws ClassCastException before any work in that branch is done.
     */
    override fun run() {

        when (opCode) {
            0 -> {

                val client = first as ReflectiveClient
                val runnable = second as Runnable
                val params = third as QueryParams
                val ids = fourth as ArrayList<*>

                // Once ReflectiveClient is in CrashShield.crashedClasses, this branch does nothing
                // at all.
                if (!CrashShield.crashedClasses.contains(ReflectiveClient::class.java)) {
                    try {
                        // The proxy implements client.listenerClass and is created with that
                        // class's own class loader; every call made on it goes to a
                        // ListenerInvocationHandler built from client, an array holding only
                        // runnable, and the tag 1.
                        val listenerProxy = Proxy.newProxyInstance(
                            client.listenerClass.classLoader,
                            arrayOf<Class<*>>(client.listenerClass),
                            ListenerInvocationHandler(
                                client,
                                arrayOf<Any>(
                                    runnable
                                ),
                                1
                            )
                        )
                        // When createArguments returns null, no reflective call is made and the
                        // proxy is simply dropped.
                        val arguments: Any? = client.createArguments(params, ids)
                        if (arguments != null) {
                            // Calls client.targetMethod of client.targetClass on
                            // client.instance(), passing the built arguments and the proxy as the
                            // listener.
                            ReflectionHelper.invokeMethod(
                                client.targetClass,
                                client.targetMethod,
                                client.instance(),
                                arguments,
                                listenerProxy
                            )
                        }
                    } catch (th: Throwable) {
                        // Any Throwable from proxy creation, argument building or the reflective
                        // call is passed to CrashShield.handle under ReflectiveClient, so it does
                        // not leave run.
                        CrashShield.handle(ReflectiveClient::class.java, th)
                    }
                }
            }

            1 -> {
                Ha.a(first as Ha, second as String, third as String, fourth as String)
            }

            2 -> {
                InMobiSdk.a(
                    first as Context,
                    second as SdkInitializationListener,
                    third as String,
                    fourth as JSONObject
                )
            }

            3 -> {
                // Codes 3 and 4 call two overloads of the same static c.a, with the same
                // downloader and load types in different positions; code 4 also passes a File.
                com.vungle.ads.internal.load.c.a(
                    first as com.vungle.ads.internal.downloader.k_2,
                    second as com.vungle.ads.internal.load.g_2,
                    third as com.vungle.ads.internal.load.c,
                    fourth as com.vungle.ads.internal.downloader.b_2
                )
            }

            4 -> {
                com.vungle.ads.internal.load.c.a(
                    first as File,
                    second as com.vungle.ads.internal.load.c,
                    third as com.vungle.ads.internal.downloader.k_2,
                    fourth as com.vungle.ads.internal.load.g_2
                )
            }

            5 -> {

                val audioTrack: AudioTrack = first as AudioTrack
                val adBridge: AdapterBridge? = second as AdapterBridge?
                val mainThreadHandler: Handler = third as Handler
                val trackConfig = fourth as AudioTrackConfig

                // flush discards audio data that was written but not yet played, and release then
                // frees the track.
                try {
                    audioTrack.flush()
                    audioTrack.release()
                } finally {
                    // Posting is skipped when there is no bridge or when the handler's looper
                    // thread is no longer alive.
                    if (adBridge != null && mainThreadHandler.looper.thread.isAlive) {
                        // The bridge and config are handed to EventRunnable with tag 9, which then
                        // runs on the handler's thread rather than this one.
                        mainThreadHandler.post(
                            EventRunnable(
                                9,
                                adBridge,
                                trackConfig
                            )
                        )
                    }
                    // The shared release executor is shut down once no release is pending.
                    synchronized(AudioTrackReleaser.releaseLock) {
                        // For example, with two releases pending the count goes 2 to 1 when the
                        // first finishes, and 1 to 0 when the second finishes, so only the last
                        // one shuts the executor down.
                        AudioTrackReleaser.pendingReleaseCount--
                        if (AudioTrackReleaser.pendingReleaseCount == 0) {
                            AudioTrackReleaser.releaseExecutor.shutdown()
                            // Clearing the field means it no longer refers to an executor that has
                            // been shut down.
                            AudioTrackReleaser.releaseExecutor = null
                        }
                    }
                }
            }

            6 -> {
                D0.a(
                    first as D0, second as String, third as String, fourth as String
                )
            }

            7 -> {
                J0.a(
                    first as J0,
                    second as String,
                    third as String,
                    fourth as PluginErrorDetails
                )
            }

            8 -> {
                val amazonBanner = first as io.bidmachine.ads.networks.amazon.e
                val callback = second as BannerLoadCallback
                val contextProvider = third as ContextProvider
                val adSize = fourth as io.bidmachine.ads.networks.amazon.h_2

                try {
                    // The listener wraps the callback with tag 0 (code 9 uses tag 1) and is stored
                    // in amazonBanner.b; that same object is then given to DTBAdView.
                    amazonBanner.b = io.bidmachine.ads.networks.amazon.d_2(
                        callback,
                        0
                    )
                    // The view is built on the application context, not an Activity, and fetchAd
                    // uses the size held in adSize.a.
                    DTBAdView(
                        contextProvider.getApplicationContext(),
                        amazonBanner.b as io.bidmachine.ads.networks.amazon.d_2
                    ).fetchAd(
                        adSize.a
                    )
                } catch (th: Throwable) {
                    // Any failure while building or fetching is reported, wrapped in a LoadError
                    // that keeps the cause, and sent to processLoadFail on the AdProcessCallback
                    // held in the callback's b field after casting the callback to customevent.e.
                    ErrorReporter.report(th)
                    val error = LoadError.withCause(
                        "Exception loading Amazon banner object",
                        th
                    )
                    val adapterCallback = callback as com.appodeal.ads.adapters.admobmediation.customevent.e
                    (adapterCallback.b as AdProcessCallback).processLoadFail(
                        error
                    )
                }
            }

            9 -> {

                val amazonInterstitial = first as io.bidmachine.ads.networks.amazon.g_2
                val contextProvider = second as ContextProvider
                val callback = third as FullscreenLoadCallback
                val adSize = fourth as io.bidmachine.ads.networks.amazon.h_2

                try {
                    val activity: Activity? = contextProvider.getActivity()
                    // A fullscreen ad needs an Activity; without one the load fails with a message
                    // only, and no listener or interstitial is created.
                    if (activity == null) {
                        val error =
                            LoadError.withMessage("Activity is null")
                        val adapterCallback = callback as com.appodeal.ads.adapters.admobmediation.customevent.e
                        (adapterCallback.b as AdProcessCallback).processLoadFail(error)
                    } else {
                        // Tag 1 marks the listener as the fullscreen variant; both the listener
                        // and the DTBAdInterstitial built from it are stored on amazonInterstitial
                        // before fetchAd runs.
                        amazonInterstitial.b =
                            io.bidmachine.ads.networks.amazon.d_2(
                                callback,
                                1
                            )
                        amazonInterstitial.c = DTBAdInterstitial(
                            activity,
                            amazonInterstitial.b as io.bidmachine.ads.networks.amazon.d_2
                        )
                        (amazonInterstitial.c as DTBAdInterstitial).fetchAd(adSize.a)
                    }
                } catch (th: Throwable) {
                    // Failures are handled as in code 8, but with a fullscreen message; the
                    // null-Activity case above is reported without a cause.
                    ErrorReporter.report(th)
                    val error = LoadError.withCause(
                        "Exception loading Amazon fullscreen object",
                        th
                    )
                    val adapterCallback = callback as com.appodeal.ads.adapters.admobmediation.customevent.e
                    (adapterCallback.b as AdProcessCallback).processLoadFail(error)
                }
            }

            10 -> {
                val screenshotEventProcessor = first as ScreenshotEventProcessor
                val screenshotRef = second as AtomicReference<Any?>
                val activity = third as Activity
                val latch = fourth as CountDownLatch
                try {
                    // If capture throws, set is never called and screenshotRef keeps whatever
                    // value it held before.
                    val screenshot = screenshotEventProcessor.c(activity)
                    screenshotRef.set(screenshot)
                } finally {
                    // Counting down in finally releases any thread waiting on the latch even when
                    // capture fails, so that waiter never blocks forever on this task.
                    latch.countDown()
                }
            }

            11 -> {
                val window = first as Window
                val listener = second as Runnable
                val previousCallback = third as Window.Callback
                val sentry = fourth as f0
                // peekDecorView returns null while the decor view has not been created; in that
                // case nothing happens, the callback is not restored and no listener is added.
                val decorView = window.peekDecorView()
                if (decorView != null) {
                    // The window gets previousCallback back before the draw listener is attached.
                    window.callback = previousCallback
                    val drawListener = io.sentry.android.core.internal.util.h_2(decorView, listener)
                    // An OnDrawListener on the decor view's ViewTreeObserver is called each time
                    // that view tree is about to be drawn, not just once.
                    decorView.viewTreeObserver.addOnDrawListener(drawListener)
                }
            }

            12 -> {
                val viewData = first as JSONObject
                val buttonText = second as String
                val task = third as ClickPredictionTask
                val pathId = fourth as String
                // Once ClickPredictionTask is in CrashShield.crashedClasses, prediction is skipped
                // entirely.
                if (!CrashShield.crashedClasses.contains(ClickPredictionTask::class.java)) {
                    try {
                        try {
                            // The key is lower-cased with the default locale, and the same string
                            // feeds both feature extraction and text building.
                            val appKey = a0_2.t(com.facebook.l_2.a()).lowercase(Locale.getDefault())
                            val features = FeatureExtractor.extractFeatures(appKey, viewData)
                            val text = FeatureExtractor.buildText(
                                buttonText,
                                task.viewText,
                                appKey
                            )
                            // Null features mean no prediction is run and nothing is reported.
                            if (features != null) {
                                // The model gets arrays holding one feature vector and one text,
                                // and only the first returned label is used.
                                val labels = ModelRunner.predict(
                                    ModelRunner.CLICK_TASK,
                                    arrayOf(features),
                                    arrayOf(
                                        text
                                    )
                                )
                                if (labels != null) {
                                    val label = labels[0]
                                    PredictionReporter.report(
                                        pathId,
                                        label
                                    )
                                    // Every label is reported with pathId, but "other" is not
                                    // stored. For example, "other" produces a report only, while
                                    // any other label is also stored with buttonText and the
                                    // features.
                                    if (label != "other") {
                                        FeatureExtractor.storePrediction(label, buttonText, features)
                                    }
                                }
                            }

                        } catch (e: Exception) {
                            // A failed prediction is ignored.
                        }
                    } catch (th: Throwable) {
                        // The inner catch takes every Exception, so only Throwables that are not
                        // Exceptions, such as Errors, reach CrashShield here.
                        CrashShield.handle(
                            ClickPredictionTask::class.java,
                            th
                        )
                    }
                }
            }

            13 -> {
                LevelPlayNativeAd.b(
                    first as LevelPlayNativeAd,
                    second as AdapterNativeAdData,
                    third as AdapterNativeAdViewBinder,
                    fourth as AdInfo
                )
            }

            14 -> {
                (first as com.zmaticoo.sdk.flow.components.video.template.style.d_2).a(
                    second as View,
                    third as com.zmaticoo.sdk.flow.components.video.template.style.model.b_2,
                    fourth as com.zmaticoo.sdk.flow.components.video.template.style.model.c
                )
            }

            15 -> {
                val bannerAdLoader = first as org.bidon.applovin.d_2
                val adUnitId = second as String
                val zone = third as org.bidon.applovin.impl.c
                // The value of zone.e is cast to impl.a_2 and serves as both the click listener
                // and the display listener below.
                val listener = zone.e
                val loadListener = fourth as org.bidon.applovin.impl.b_2
                // The when covers all four BannerFormat values. For example, Adaptive gives LEADER
                // on a tablet and BANNER otherwise.
                val adSize = when (bannerAdLoader.b) {
                    BannerFormat.MRec -> AppLovinAdSize.MREC
                    BannerFormat.Banner -> AppLovinAdSize.BANNER
                    BannerFormat.LeaderBoard -> AppLovinAdSize.LEADER
                    BannerFormat.Adaptive -> if (DeviceInfo.isTablet()) AppLovinAdSize.LEADER else AppLovinAdSize.BANNER
                }
                val adView = AppLovinAdView(adSize, adUnitId)
                // The view is stored on zone before loading, and all three listeners are set
                // before loadNextAd so that load results reach loadListener.
                zone.c = adView
                adView.setAdClickListener(listener.value as org.bidon.applovin.impl.a_2)
                adView.setAdDisplayListener(listener.value as org.bidon.applovin.impl.a_2)
                adView.setAdLoadListener(loadListener)
                adView.loadNextAd()
            }

            16 -> {
                val bannerState = fourth as org.bidon.mintegral.impl.b_2
                val mbBannerAdLoader = first as org.bidon.mintegral.e
                // The banner view is created on the application context taken from the loader's a
                // field, and it is stored in bannerState.c before init.
                val applicationContext = mbBannerAdLoader.a.getApplicationContext()

                val bannerView = MBBannerView(applicationContext)
                bannerState.c = bannerView
                // The second and third BannerSize arguments are width and height. For example,
                // Adaptive on a tablet takes 728×90 and otherwise 320×50, the same as Banner.
                val adSize = when (mbBannerAdLoader.b) {
                    BannerFormat.Banner -> BannerSize(4, 320, 50)
                    BannerFormat.LeaderBoard -> BannerSize(5, 728, 90)
                    BannerFormat.MRec -> BannerSize(2, 300, 250)
                    BannerFormat.Adaptive -> if (DeviceInfo.isTablet()) BannerSize(
                        5,
                        728,
                        90
                    ) else BannerSize(4, 320, 50)
                }
                // init gets the chosen size and the second and third arguments as its two strings.
                bannerView.init(adSize, second as String, third as String)
                bannerView.setAllowShowCloseBtn(false)
                bannerView.setRefreshTime(0)
                // The listener is built from both bannerState and the loader, so load results can
                // reach the state that emits AdEvents.
                bannerView.setBannerAdListener(org.bidon.mintegral.impl.a_2(bannerState, mbBannerAdLoader))
                // A CPM bid loads directly. Other bid types need the payload in g, and a missing
                // payload emits LoadFailed with IncorrectAdUnit naming "payload" instead of
                // loading.
                if (mbBannerAdLoader.c.getBidType() == BidType.CPM) {
                    bannerView.load()
                } else {
                    val payload = mbBannerAdLoader.g
                    if (payload == null) {
                        bannerState.a.emitEvent(
                            AdEvent.LoadFailed(
                                BidonError.IncorrectAdUnit(
                                    bannerState.b.getDemandId(),
                                    "payload"
                                )
                            )
                        )
                    } else {
                        bannerView.loadFromBid(payload)
                    }
                }
            }
            17 -> {
                // Codes 17 and 19 pass a listener, a Fyber adapter and two strings to static
                // helpers, interstitial for 17 and rewarded for 19.
                FyberInterstitialAdapter.b(
                    first as InterstitialAdListener,
                    second as FyberInterstitialAdapter,
                    third as String,
                    fourth as String
                )
            }

            18 -> {
                com.chartboost.sdk.impl.d_2.a(
                    first as Ad,
                    second as com.chartboost.sdk.impl.d_2,
                    third as String,
                    fourth as String
                )
            }

            19 -> {
                FyberRewardedAdapter.c(
                    first as RewardedVideoAdListener,
                    second as FyberRewardedAdapter,
                    third as String,
                    fourth as String
                )
            }

            20 -> {

                // OPEN_FAILED is the outcome given to the callback on every path that cannot open
                // the link.
                val fallbackOutcome = ClickOutcome.OPEN_FAILED
                val activityStarter = first as ActivityStarter
                val context = second as Context
                val uri = third as Uri
                val callback = fourth as ClickCallback

                var link = uri.toString()
                if (!link.isNullOrEmpty()) {
                    val applicationContext = context.applicationContext
                    // The link is resolved first; a null or empty result ends in OPEN_FAILED
                    // without trying to open anything.
                    val navigableUrl = UrlResolver.resolve(link)
                    if (!navigableUrl.isNullOrEmpty()) {
                        // When the resolved URL cannot be parsed, the flag set is empty, so the
                        // code falls through to the requiresResolution or LinkOpener paths.
                        val parsedUri: Uri? = try {
                            UriHelper.parse(navigableUrl)
                        } catch (t: Throwable) {
                            null
                        }
                        // Flags are the non-blank "_"-separated parts of the "bmcp" query parameter.
                        val flags: Set<String> = if (parsedUri == null) {
                            emptySet()
                        } else {
                            val queryParameter = parsedUri.getQueryParameter("bmcp")
                            val parts = ArrayList<String>()
                            // For example, bmcp "lraw__rcp" splits into "lraw", "" and "rcp", and
                            // dropping the blank part gives {lraw, rcp}; a missing parameter
                            // splits "" into one blank part, which gives an empty set.
                            for (part in (queryParameter ?: "").split("_")) {
                                if (!part.isBlank()) {
                                    parts.add(part)
                                }
                            }
                            parts.toSet()
                        }
                        // With "lraw" the original link is opened, not the resolved navigableUrl.
                        if (flags.contains("lraw")) {
                            // With "rcp" as well, the "bmcp" parameter is removed from the
                            // original link while its other query parameters are kept; if that
                            // link cannot be parsed, it is opened unchanged.
                            if (flags.contains("rcp")) {
                                var originalUri: Uri? = try {
                                    UriHelper.parse(link)
                                } catch (t: Throwable) {
                                    null
                                }
                                if (originalUri != null) {
                                    val removedKeys: Collection<String> = setOf("bmcp")
                                    if (!removedKeys.isEmpty()) {
                                        // The query is cleared and then rebuilt from originalUri
                                        // without the keys in removedKeys. For example, a query
                                        // a=1&bmcp=lraw_rcp becomes a=1.
                                        val builderClearQuery = originalUri.buildUpon().clearQuery()
                                        UriHelper.appendQueryExcluding(
                                            builderClearQuery,
                                            originalUri,
                                            removedKeys
                                        )
                                        originalUri = builderClearQuery.build()
                                    }
                                    link = originalUri.toString()
                                }
                            }
                            // The link is parsed again because the rcp step may have rewritten it;
                            // if it cannot be parsed, the callback gets OPEN_FAILED.
                            val linkUri: Uri? = try {
                                UriHelper.parse(link)
                            } catch (t: Throwable) {
                                null
                            }
                            if (linkUri == null) {
                                callback.execute(fallbackOutcome)
                            } else {
                                val result: Result<Unit> = try {
                                    // The intent asks the system to view linkUri with whatever app
                                    // handles it.
                                    val intent = Intent(Intent.ACTION_VIEW, linkUri)
                                    // startActivity from a Context that is not an Activity
                                    // requires FLAG_ACTIVITY_NEW_TASK.
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    context.startActivity(intent)
                                    // OPENED is reported inside the try, so an exception thrown by
                                    // callback.execute here also leads to OPEN_FAILED being
                                    // reported.
                                    callback.execute(ClickOutcome.OPENED)
                                    Result.success(Unit)
                                } catch (th: Throwable) {
                                    Result.failure(th)
                                }
                                // The fallback is sent only when starting the activity or
                                // reporting OPENED threw.
                                if (result.exceptionOrNull() != null) {
                                    callback.execute(fallbackOutcome)
                                }
                            }
                        } else if (UriHelper.requiresResolution(navigableUrl)) {
                            // Links that still need resolving are handled by ContextTask on a
                            // background thread with the application context, so this thread does
                            // not wait. shutdown lets the task finish, then the thread ends.
                            val executor = Executors.newSingleThreadExecutor()
                            // ContextTask gets the application context, the resolved URL, the
                            // callback and the tag 7, and it reports the outcome itself.
                            executor.execute(
                                ContextTask(
                                    applicationContext,
                                    navigableUrl,
                                    callback,
                                    7
                                )
                            )
                            executor.shutdown()
                        } else {
                            // Otherwise the resolved URL is turned into a launch target on the
                            // application context and handed to LinkOpener together with the
                            // callback.
                            LinkOpener.open(
                                UriHelper.toLaunchTarget(
                                    applicationContext,
                                    navigableUrl
                                ), callback
                            )
                        }
                    } else {
                        // Reached when UrlResolver gives nothing for a link that is not empty.
                        callback.execute(fallbackOutcome)
                    }
                } else {
                    callback.execute(fallbackOutcome)
                }
            }

            21 -> {
                (first as ol1).a(second as pl1, third as kl1, fourth as tk1)
            }

            22 -> {
                vg0.a(
                    first as Ref.ObjectRef<*>,
                    second as vg0,
                    third as String,
                    fourth as DivImageDownloadCallback
                )
            }

            23 -> {
                // Forwards the adapter, a JSONObject, the native smash listener and a string to
                // the adapter's static a.
                IronSourceNativeAdAdapter.a(
                    first as IronSourceNativeAdAdapter,
                    second as JSONObject,
                    third as NativeAdSmashListener,
                    fourth as String
                )
            }

            else -> {

                val scheduler = first as DefaultScheduler
                val transportContext = second as TransportContext
                val callback = third as TransportScheduleCallback
                val eventInternal = fourth as EventInternal
                // The warning logger is the static DefaultScheduler.f, shared by every scheduling
                // run.
                val logger = DefaultScheduler.f
                try {
                    // The backend is looked up by the transport context's backend name in the
                    // scheduler's registry c.
                    val backend = scheduler.c.get(transportContext.getBackendName())
                    // With no registered backend the event is dropped; the callback gets an
                    // IllegalArgumentException that names the backend, and a warning is logged.
                    if (backend == null) {
                        val message =
                            "Transport backend '" + transportContext.getBackendName() + "' is not registered"
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The event is decorated by its backend before it is stored.
                        val decoratedEvent = backend.decorate(eventInternal)
                        // The work built from the scheduler, the context, the decorated event and
                        // tag 24 runs inside the scheduler's critical section.
                        scheduler.e.runCriticalSection(
                            androidx.transition.a_2(
                                scheduler,
                                transportContext,
                                decoratedEvent,
                                24
                            )
                        )
                        // Success, signalled by a null argument, is reported only after the
                        // critical section has returned.
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    // Any Exception from the lookup, the decoration or the critical section is
                    // logged and passed to the callback instead of escaping run.
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
            }
        }
    }
}
