/*
 * Bundles four untyped captured values and a numeric kind into one object that can act as any of
 * several single-method callback interfaces. Each override casts first through fourth to the types
 * that callback needs, so whoever builds an instance must fill the fields for the interface that
 * will actually be invoked, or the cast throws. Most overrides only forward the captured values
 * plus their own arguments to a static method, and kind steers only accept. Three overrides do
 * their own work: rating video tracks against a viewport, enriching a Sentry event with tags and
 * context, and walking a cache directory file by file.
 */
package app.callbacks

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.os.Build
import com.applovin.impl.m0
import com.applovin.impl.n2_2
import com.applovin.impl.n_2
import com.applovin.impl.o_2
import com.applovin.impl.v2
import com.applovin.impl.w2
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity
import com.appodeal.ads.ext.toMap
import com.appodeal.ads.modules.common.internal.data.ApplicationData
import com.appodeal.ads.modules.common.internal.data.DeviceData
import com.appodeal.ads.modules.common.internal.data.UserPersonalData
import com.appodeal.ads.services.sentry_analytics.c
import com.appodeal.ads.services.sentry_analytics.d_2
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.ump.ConsentForm
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.common.collect.ImmutableList
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.vast.buildlight.VastResult
import com.smaato.sdk.video.vast.buildlight.WrapperResolver
import com.smaato.sdk.video.vast.model.VastTree
import com.smaato.sdk.video.vast.parser.ParseResult
import com.yandex.div.core.view2.spannable.ImageSpan
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.a0_2
import io.sentry.b0_2
import io.sentry.c0_2
import io.sentry.m6_2
import io.sentry.n0
import io.sentry.n5_2
import io.sentry.p_2
import io.sentry.protocol.DebugImage
import io.sentry.protocol.f
import io.sentry.protocol.j0_2
import io.sentry.util.e
import java.io.File
import kotlin.math.pow
import source.TrackGroup
import trackselection.SelectionParameters
import trackselection.TrackInfo
import trackselection.TrackInfoFactory
import util.IntMath
import wrapper.WrapperState

/**
 * The four fields have no fixed meaning of their own; their order follows the parameter order of
 * whichever target an override forwards to, and kind is read only by accept.
 */
class TaggedCallback(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int,
) : ImageSpan.OnAccessibilityClickAction,
    com.applovin.impl.d_2.b_2,
    w2.a_2,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener,
    com.applovin.impl.sdk.d_2.c,
    NativeAd.OnNativeAdLoadedListener,
    m6_2,
    TrackInfoFactory,
    NonNullConsumer<Any?> {

    /**
     * Passes the four captured values, then the activity, to l_2.b; the activity must be a
     * MaxDebuggerAdUnitDetailActivity or the cast throws.
     */
    override fun a(activity: Activity?) {
        com.applovin.impl.l_2.b(
            first as v2,
            second as n_2,
            third as o_2,
            fourth as com.applovin.impl.sdk.l_2,
            activity as MaxDebuggerAdUnitDetailActivity,
        )
    }

    /**
     * Forwards to e.a with the four captured values first and the callback's ad and error appended
     * in that order.
     */
    override fun a(
        ad: com.applovin.impl.sdk.ad.b_2?,
        error: String?,
    ) {
        com.applovin.impl.sdk.e.a(
            first as com.applovin.impl.sdk.e,
            second as com.applovin.impl.sdk.e.a_2,
            third as com.applovin.impl.sdk.d_2.a_2,
            fourth as com.applovin.impl.u_2,
            ad,
            error,
        )
    }

    /**
     * Forwards to l_2.d with the four captured values first and the asset and size appended.
     */
    override fun a(
        asset: n2_2?,
        loadedAdaptiveBannerAdSize: v2?,
    ) {
        com.applovin.impl.l_2.d(
            first as com.applovin.impl.l_2,
            second as com.applovin.impl.sdk.l_2,
            third as n_2,
            fourth as o_2,
            asset,
            loadedAdaptiveBannerAdSize,
        )
    }

    /**
     * The FormError handed on is the one captured when this object was built, not something
     * produced by this load.
     */
    override fun onConsentFormLoadSuccess(consentForm: ConsentForm?) {
        com.applovin.impl.privacy.cmp.a_2.e(
            first as com.applovin.impl.privacy.cmp.a_2,
            second as com.applovin.impl.privacy.cmp.a_2.a_3,
            third as FormError,
            fourth as m0,
            consentForm,
        )
    }

    override fun createTrackInfos(
        rendererIndex: Int,
        trackGroup: TrackGroup,
        formatSupport: IntArray,
    ): ImmutableList<TrackInfo> {
        // The third field is indexed by rendererIndex, so it must hold at least rendererIndex + 1
        // entries; the preference string and the viewport Point may be null.
        val parameters = first as SelectionParameters
        val preference = second as String?
        val supportByRenderer = third as IntArray
        val viewportSize = fourth as Point?

        val rendererSupport = supportByRenderer[rendererIndex]
        // A non-null Point overrides the viewport size stored in the selection parameters, one
        // axis at a time.
        val viewportWidth = viewportSize?.x ?: parameters.viewportWidth
        val viewportHeight = viewportSize?.y ?: parameters.viewportHeight
        val orientationMayChange = parameters.viewportOrientationMayChange

        // Smallest pixel count among formats that still fill about the whole viewport
        var maxPixelsForViewport = Int.MAX_VALUE
        // Int.MAX_VALUE on either axis means no viewport limit; the threshold then stays
        // Int.MAX_VALUE and every track is marked suitable.
        if (viewportWidth != Int.MAX_VALUE && viewportHeight != Int.MAX_VALUE) {
            for (trackIndex in 0 until trackGroup.length) {
                val format = trackGroup.formats[trackIndex]
                val width = format.u
                val height = format.v
                // Formats with an unknown or zero dimension cannot be fitted and are left out of
                // the threshold search.
                if (width > 0 && height > 0) {
                    val maxWidth: Int
                    val maxHeight: Int
                    // When rotation is allowed and the format's orientation differs from the
                    // viewport's, the viewport axes are swapped so a landscape video is fitted to
                    // a portrait screen turned sideways.
                    if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                        maxWidth = viewportHeight
                        maxHeight = viewportWidth
                    } else {
                        maxHeight = viewportHeight
                        maxWidth = viewportWidth
                    }
                    // Cross-multiplying compares aspect ratios without floating point: if the
                    // format is relatively wider than the viewport, it is fitted to the full
                    // width, otherwise to the full height.
                    val scaledWidth = width * maxHeight
                    val scaledHeight = height * maxWidth
                    val fitted = if (scaledWidth >= scaledHeight) {
                        Point(maxWidth, IntMath.divide(scaledHeight, width))
                    } else {
                        Point(IntMath.divide(scaledWidth, height), maxHeight)
                    }
                    val pixelCount = width * height
                    // A 2% tolerance counts near misses as filling the viewport. Example with a
                    // 1920x1080 viewport: 1280x720 fits to (1920, 1080) but 1280 < 1881, so it
                    // does not qualify; 1920x1080 passes, and the threshold becomes 2073600;
                    // 3840x2160 also passes, but its 8294400 pixels are not smaller, so the
                    // threshold stays 2073600.
                    if (width >= (fitted.x * 0.98f).toInt() &&
                        height >= (fitted.y * 0.98f).toInt() &&
                        pixelCount < maxPixelsForViewport
                    ) {
                        maxPixelsForViewport = pixelCount
                    }
                }
            }
        }

        // Produces exactly one TrackInfo per track, in track order; formatSupport is read by track
        // index, so it must be at least trackGroup.length long.
        val builder = ImmutableList.builder<TrackInfo>()
        for (trackIndex in 0 until trackGroup.length) {
            val format = trackGroup.formats[trackIndex]
            val width = format.u
            // -1 marks an unknown dimension. Such a track is suitable only when there is no
            // threshold. Continuing the example, 1280x720 and 1920x1080 are suitable and 3840x2160
            // is not.
            val pixelCount = if (width != -1 && format.v != -1) width * format.v else -1
            val isSuitableForViewport = maxPixelsForViewport == Int.MAX_VALUE ||
                pixelCount != -1 && pixelCount <= maxPixelsForViewport
            builder.add(
                TrackInfo(
                    rendererIndex,
                    trackGroup,
                    trackIndex,
                    parameters,
                    formatSupport[trackIndex],
                    preference,
                    rendererSupport,
                    isSuitableForViewport,
                )
            )
        }
        return builder.build()
    }

    override fun onNativeAdLoaded(ad: NativeAd?) {}

    /**
     * Kind 9 sends the resolved result to WrapperResolver.d with a set, a builder, a parse result
     * and a consumer; any other kind uses WrapperResolver.a, so the fields must be filled to match
     * the kind.
     */
    override fun accept(value: Any?) {
        when (kind) {
            9 -> {
                WrapperResolver.d(
                    first as HashSet<*>,
                    second as VastResult.Builder,
                    third as ParseResult<*>,
                    fourth as NonNullConsumer<*>,
                    value as VastResult,
                )
            }

            else -> {
                WrapperResolver.a(
                    first as WrapperResolver,
                    second as NonNullConsumer<*>,
                    third as VastTree,
                    fourth as WrapperState,
                    value as VastResult,
                )
            }
        }
    }

    /**
     * Mutates the incoming event in place and returns that same instance, adding handler marks,
     * tags, a context map and a debug image.
     */
    override fun c(
        event: n5_2,
        hint: n0,
    ): n5_2 {
        val context = first as Context
        val applicationData = second as ApplicationData
        val userPersonalData = third as UserPersonalData
        val deviceData = fourth as DeviceData

        // Exceptions without handler info are marked as caught by the SDK
        event.d()?.forEach { exception ->
            if (exception.g == null) {
                // The string stored in b here is what the was_caught tag later searches for, so
                // the two must stay identical.
                val mechanism = io.sentry.protocol.o_2()
                mechanism.b = "CaughtExceptionHandler"
                mechanism.c = "This exception was caught by the Appodeal SDK"
                mechanism.e = true
                exception.g = mechanism
            }
        }

        // A fresh j0_2 holding the package name replaces whatever event.j held before.
        val transaction = j0_2()
        transaction.d_4 = applicationData.getPackageName(context)
        event.j = transaction

        // The network tag is chosen by the first source that yields a match among the entries of
        // c.d: the last resumed activity name checked with d_2.b, then the c field of hint.e?.b
        // checked with d_2.c, then the event checked with d_2.a. If none matches, the tag is
        // UserApp.
        val lastResumedActivityName = applicationData.lastResumedActivityName
        var networkTag = lastResumedActivityName?.let { activityName ->
            c.d.firstOrNull { d_2.b(activityName, it) }?.name
        }
        if (networkTag == null) {
            networkTag = hint.e?.b?.let { source ->
                c.d.firstOrNull { d_2.c(source.c, it, 3) }?.name
            }
        }
        if (networkTag == null) {
            networkTag = c.d.firstOrNull { d_2.a(event, it) }?.name ?: "UserApp"
        }

        val decimalFormat = d_2.a
        // Tags are produced lazily as pairs and collected into a single map before being attached
        // to the event.
        val tags = sequence {
            yield("os" to "Android")
            yield("os.version" to deviceData.getOsBuildVersion())
            yield("release" to applicationData.sdkVersion)
            yield("network" to networkTag)
            yield("target_sdk" to applicationData.getTargetSdkVersion(context))
            yield("idfa" to userPersonalData.ifa)
            yield("framework" to applicationData.frameworkName)
            yield("framework_version" to applicationData.frameworkVersion)
            yield("plugin_version" to applicationData.pluginVersion)

            // Application data
            yield("package" to applicationData.getPackageName(context))
            yield("package_version" to applicationData.getVersionName(context))
            yield("package_code" to applicationData.getVersionCode(context).toString())

            // Device data
            yield("brand" to deviceData.getBrandName())
            yield("language" to deviceData.getDeviceLanguage())
            yield("manufacturer" to Build.MANUFACTURER)
            yield("model" to deviceData.getModelName(false))
            yield("rooted" to deviceData.isDeviceRooted().toString())
            yield("device_name" to deviceData.getDeviceName(context, false))
            yield("simulator" to deviceData.isDeviceEmulator().toString())
            yield("timezone" to deviceData.getTimeZone())
            yield("country" to userPersonalData.country)

            // Byte counts are divided by 1024 cubed to give gibibytes, so 4294967296 bytes becomes
            // 4.0 before d_2.a formats it.
            yield(
                "ram_size_gb" to decimalFormat.format(
                    deviceData.getAppRamSize(context, false) / 1024.0.pow(3)
                )
            )
            yield(
                "ram_free_gb" to decimalFormat.format(
                    deviceData.getTotalFreeRam(context, false) / 1024.0.pow(3)
                )
            )
            yield(
                "storage_size_gb" to decimalFormat.format(
                    deviceData.getStorageSize(false) / 1024.0.pow(3)
                )
            )
            yield(
                "storage_free_gb" to decimalFormat.format(
                    deviceData.getStorageFree(false).toDouble() / 1024.0.pow(3)
                )
            )
            yield("low_memory" to deviceData.getLowRamMemoryStatus(context).toString())

            // Appodeal related
            yield("appodeal_was_initialized" to applicationData.isAppodealInitialized.toString())
            yield("appodeal_was_initializing" to applicationData.isAppodealInitializing.toString())
            // Uses the same d_2.a check as the last network fallback, so it is true whenever any
            // entry of c.d matches the event.
            yield("crash_contains_appodeal" to c.d.any { d_2.a(event, it) }.toString())
            yield("segment_id" to applicationData.segmentId.toString())
            yield("last_activity" to applicationData.lastResumedActivityName)

            // if event has exception caught by custom crash handler, mark it
            yield(
                "was_caught" to (event.d()?.any {
                    it.g?.b == "CaughtExceptionHandler"
                } ?: false).toString()
            )
        }.toMap()
        event.c(tags)

        // The context map is created only when absent, so entries already in it are kept.
        if (event.p == null) {
            event.p = HashMap()
        }
        // Any existing appodeal entry is replaced as a whole; token and ext are converted with the
        // imported toMap extension.
        event.p["appodeal"] = mapOf(
            "sdk" to applicationData.sdkVersion,
            "last_activity" to applicationData.lastResumedActivityName,
            "app_key" to applicationData.sdkKey,
            "idfa" to userPersonalData.ifa,
            "adidg" to userPersonalData.wasAdIdGenerated(),
            "timestamp" to deviceData.getTimeStamp(),
            "framework" to applicationData.frameworkName,
            "framework_version" to applicationData.frameworkVersion,
            "plugin_version" to applicationData.pluginVersion,
            "segment_id" to applicationData.segmentId,
            "session_uuid" to applicationData.sessionUuid,
            "session_uptime" to applicationData.uptime,
            "session_uptime_m" to applicationData.uptimeMono,
            "token" to userPersonalData.cachedToken.toMap(),
            "ext" to userPersonalData.extraData.toMap(),
            "package" to applicationData.getPackageName(context),
            "package_version" to applicationData.getVersionName(context),
            "package_code" to applicationData.getVersionCode(context)
        )

        // Debug meta
        if (event.o == null) {
            event.o = f()
        }
        val debugMeta = event.o
        // Guarantees the image list exists before the add below, since a freshly created debug
        // meta may have none.
        if (debugMeta != null && debugMeta.c == null) {
            debugMeta.b(ArrayList())
        }
        // Appends on every call, so an event passed through this method twice carries two
        // identical proguard images.
        event.o?.c?.add(
            DebugImage().apply {
                type = "proguard"
                uuid = "9024c795-b706-4958-abcb-b37c9e6d17da"
            }
        )

        return event
    }

    /**
     * Works through one cache directory, logging start and finish with the first logger and each
     * step with the processor's own logger.
     */
    override fun d() {
        val sentryTracer = first as ILogger
        val dirPath = second as String
        val processor = third as c0_2
        val directory = fourth as File

        sentryTracer.g(
            SentryLevel.DEBUG,
            "Started processing cached files from %s",
            dirPath
        )
        val processedFiles = processor.d
        val logger = processor.b
        try {
            logger.g(
                SentryLevel.DEBUG,
                "Processing dir. %s",
                directory.absolutePath
            )
            // File.listFiles returns null when the path is not a directory or cannot be read,
            // which is the case logged as an error just below.
            val files = directory.listFiles(a0_2(processor, 0))
            if (files == null) {
                logger.g(
                    SentryLevel.ERROR,
                    "Cache dir %s is null or is not a directory.",
                    directory.absolutePath
                )
            } else {
                logger.g(
                    SentryLevel.DEBUG,
                    "Processing %d items from cache dir %s",
                    files.size,
                    directory.absolutePath
                )
                for (file in files) {
                    if (!file.isFile) {
                        logger.g(
                            SentryLevel.DEBUG,
                            "File %s is not a File.",
                            file.absolutePath
                        )
                    } else {
                        val absolutePath = file.absolutePath
                        // Paths already in the processor's set are skipped, so a file is handled
                        // only once while its path stays in that set.
                        if (processedFiles.contains(absolutePath)) {
                            logger.g(
                                SentryLevel.DEBUG,
                                "File '%s' has already been processed so it will not be processed again.",
                                absolutePath
                            )
                        } else {
                            // Once the rate limiter reports p_2.All as limited, the loop stops and
                            // all remaining files are skipped for this pass.
                            val rateLimiter = processor.a.v()
                            if (rateLimiter != null && rateLimiter.b(p_2.All)) {
                                logger.g(
                                    SentryLevel.INFO,
                                    "DirectoryProcessor, rate limiting active."
                                )
                                break
                            }

                            logger.g(
                                SentryLevel.DEBUG,
                                "Processing file: %s",
                                absolutePath
                            )
                            // The processor receives the file together with a b0_2 built from its
                            // own fields, the file's path and the shared set of processed paths.
                            processor.b(
                                file,
                                e.a(
                                    b0_2(
                                        processor.c,
                                        processor.b,
                                        absolutePath,
                                        processedFiles
                                    )
                                )
                            )
                            // Pauses 100 ms between files. An interruption here throws into the
                            // catch below, which ends the pass.
                            Thread.sleep(100)
                        }
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Any throwable ends the remaining loop, but it is only logged, and the finish message
            // below is still written.
            logger.f(
                SentryLevel.ERROR,
                throwable,
                "Failed processing '%s'",
                directory.absolutePath
            )
        }
        sentryTracer.g(
            SentryLevel.DEBUG,
            "Finished processing cached files from %s",
            dirPath
        )
    }
}
