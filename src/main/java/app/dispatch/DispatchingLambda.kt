/*
 * Bundles many unrelated zero-argument actions into one function class. Each instance stores an
 * integer kind and a target object, and invoke casts the target to the type that kind expects and
 * runs one branch. Most branches are one-line reads, constructions or calls. Kind 5 decodes an
 * image by probing its bounds, reading Exif orientation, then sampling and density scaling. Kind
 * 13 builds a video MediaFormat with a bit rate clamped to the codec's range. Kind 17 collects
 * class path roots, reading the zip central directory of each JAR that has a manifest.
 */
package app.dispatch

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.webkit.ConsoleMessage
import androidx.exifinterface.media.ExifInterface
import appcore.ConfigEntry
import appcore.ContextInfo
import appcore.DispatcherHolder
import branches.Branches
import checks.Checks
import closeview.CloseableView
import coil.compose.AsyncImagePainter
import com.moloco.sdk.internal.services.bidtoken.t_2
import dialogs.DismissibleDialog
import environment.EnvironmentInfo
import errorlog.ErrorReporting
import factory.FactoryHolder
import fileio.FileHandle
import fileio.FileSystem
import fileio.Path
import fileio.PeekSource
import fileio.RealBufferedSource
import fileio.ZipFileSystem
import hostbinding.Host
import hostbinding.HostBinding
import imagedecode.BitmapDecoder
import imagedecode.DecodePaint
import imagedecode.DecodeResult
import imagedecode.DecodeWhenMappings
import imagedecode.EnumOrdinals
import imagedecode.ExceptionCatchingSource
import imagedecode.ExifData
import imagedecode.ExifInputStream
import imagedecode.ExifSupport
import imagedecode.ResourceMetadata
import imagerequest.ImageRequest
import imagesize.Size
import io.bidmachine.AdResponseCacheParamsCollector
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.u_2
import io.sentry.o0_2
import iowork.IoWorker
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.cert.X509Certificate
import java.util.Collections
import java.util.concurrent.Executors
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import listholder.ListHolder
import listwrapper.ListWrapper
import mathutil.Rounding
import named.NamedObject
import okio.Path.Companion.toOkioPath
import product.Product
import scopes.Scopes
import sizeutil.SizeUtils
import storage.StorageStats
import tasks.PendingTask
import views.HostView
import zipfs.EocdRecord
import zipfs.ManifestEntryFilter
import zipfs.ResourceLoader
import zipfs.ZipEntry
import zipfs.ZipFiles

/**
 * Zero-argument function whose work is chosen by [kind] and applied to [target].
 */
class DispatchingLambda : Lambda<Any?>, () -> Any? {
    /**
     * Selects the branch of invoke. Values 0 to 28 each have their own branch, and any other value
     * falls to the cleanup-message branch.
     */
    @JvmField
    val kind: Int

    /**
     * The object the chosen branch casts and works on. Its required type depends on kind, and only
     * the final branch casts it as nullable.
     */
    @JvmField
    val target: Any?

    constructor(function: () -> Any?) : super(0) {
        // This constructor always selects kind 27, so the function runs under the
        // SSLPeerUnverifiedException guard and its result is cast to a nullable list.
        kind = 27
        target = function
    }

    /**
     * The caller must pair kind with a target of the matching type, because nothing is checked
     * until invoke runs.
     */
    constructor(target: Any?, kind: Int) : super(0) {
        this.kind = kind
        this.target = target
    }

    /**
     * Each branch casts target when invoke runs, so a mismatched kind and target fails with
     * ClassCastException only at that point. Branches that act only for their effect return Unit,
     * while 24 to 26 return whatever the called method returns.
     */
    override fun invoke(): Any? = when (kind) {
        // Every certificate is cast to X509Certificate as the list is mapped, so a certificate of
        // another type throws here.
        0 -> (target as CertificateSource).certificates.get().map { it as X509Certificate }
        1 -> ListWrapper((target as ListHolder).items)
        2 -> (target as com.appodeal.ads.network.httpclients.verification.a_2).b
        3 -> (target as () -> Any?)()
        // Reads the current value held in n and returns it as a nullable ImageRequest.
        4 -> (target as AsyncImagePainter).n.value as ImageRequest?
        5 -> decodeImage(target as BitmapDecoder)
        6 -> IoWorker((target as AdResponseCacheParamsCollector).ioDispatcher)
        7 -> {
            (target as com.explorestack.protobuf.adcom.Context.Device.Builder).setIfa("00000000-0000-0000-0000-000000000000")
            Unit
        }
        // Creates a new single-thread scheduled executor on every call. Kind 10 differs only in
        // the argument passed to o0_2 and in where the options come from.
        8 -> io.sentry.android.replay.util.g_2(Executors.newSingleThreadScheduledExecutor(o0_2(2)), (target as ReplayIntegration).options)
        9 -> {
            (target as u_2).e.set(true)
            Unit
        }
        10 -> io.sentry.android.replay.util.g_2(Executors.newSingleThreadScheduledExecutor(o0_2(3)), (target as io.sentry.android.replay.capture.d_2).a)
        // A new Matrix is pre-scaled by the c and d values read from the target's d field.
        11 -> Matrix().apply { val recorderConfig = (target as io.sentry.android.replay.screenshot.c).d; preScale(recorderConfig.c, recorderConfig.d) }
        // Builds a new Canvas over the value held in b on every call.
        12 -> Canvas((target as io.sentry.android.replay.util.e).b.value)
        13 -> createVideoFormat(target as t_2)
        // replace removes every occurrence of the marker, not only a leading one.
        14 -> (target as ConsoleMessage).message().replace("AppodealAlert:", "")
        // Only the three known orientation constants get names, and any other value prints
        // UNKNOWN.
        15 -> "onConfigurationChanged: ${when ((target as Configuration).orientation) {
            Configuration.ORIENTATION_UNDEFINED -> "UNDEFINED"
            Configuration.ORIENTATION_PORTRAIT -> "PORTRAIT"
            Configuration.ORIENTATION_LANDSCAPE -> "LANDSCAPE"
            else -> "UNKNOWN"
        }}"
        // The factory is called on every invoke, so each call may produce a new object. The result
        // is cast as nullable.
        16 -> (target as FactoryHolder).factory.invoke() as Product?
        17 -> scanClassLoader(target as ResourceLoader)
        18 -> EnvironmentInfo.from(ContextInfo.of((target as HostView).context))
        19 -> {
            // The binding is built from the host together with the host's own config.
            val host = target as Host
            HostBinding(host, host.config)
        }
        20 -> "Check failed: view is completely clipped - ${(target as Ref.ObjectRef<*>).element}"
        // The listener is fired and Unit is returned instead of the listener's result.
        21 -> {
            (target as CloseableView).onCloseClickListener.invoke()
            Unit
        }
        // The scope is built from the supervisor context combined with the holder's coroutine
        // context.
        22 -> Scopes.scopeOf(Scopes.supervisor() + (target as DispatcherHolder).coroutineContext)
        23 -> {
            val value = (target as ConfigEntry).rawValue
            // A null or empty raw value yields null without any parsing.
            if (!value.isNullOrEmpty()) {
                try {
                    io.sentry.config.a_2.g(value)
                } catch (e: Throwable) {
                    // Any throwable from parsing is reported and turned into null, so parse
                    // failures do not leave this branch.
                    ErrorReporting.reporter.report(e)
                    null
                }
            } else {
                null
            }
        }
        24 -> (target as PendingTask).run()
        25 -> (target as io.bidmachine.ads.networks.gam.h_2).run()
        26 -> (target as DismissibleDialog).dismiss()
        // Only SSLPeerUnverifiedException is mapped to an empty list. Other exceptions propagate,
        // and a result that is not a list fails the cast.
        27 -> try {
            (target as () -> Any?)() as List<*>?
        } catch (e: SSLPeerUnverifiedException) {
            emptyList<Any>()
        }
        28 -> {
            // Formats the name and the hash code in hexadecimal. For example, a hash code of 255
            // prints as "@ff" after the name.
            val named = target as NamedObject
            "${named.name} @${Integer.toHexString(named.hashCode())}"
        }
        else -> "Cleanup is skipped due not existing eviction policy (free space ${(target as StorageStats?)?.freeSpacePercent}%)"
    }

    /**
     * Decodes the image in two passes over one buffered source. A bounds-only pass and an optional
     * Exif read work on peeked copies, then the real decode consumes the source. The decoded
     * bitmap is redrawn for orientation when needed and wrapped as a drawable. Returns null if a
     * mapping has no matching branch or if Checks.fail returns.
     */
    private fun decodeImage(decoder: BitmapDecoder): DecodeResult? {
        val bitmapFactoryOptions = BitmapFactory.Options()
        val options = decoder.options
        val imageSource = decoder.source
        // The wrapper exposes an exception field, which is checked and rethrown after each read
        // pass because BitmapFactory itself does not throw it here.
        val safeSource = ExceptionCatchingSource(imageSource.source())
        val bufferedSource = RealBufferedSource(safeSource)

        // Read only the image bounds from a peeked copy of the source.
        bitmapFactoryOptions.inJustDecodeBounds = true
        // The decode relies on peeking so bufferedSource is not consumed, and the final decode
        // still starts at the first byte.
        BitmapFactory.decodeStream(RealBufferedSource(PeekSource(bufferedSource)).inputStream(), null, bitmapFactoryOptions)
        safeSource.exception?.let { throw it }
        bitmapFactoryOptions.inJustDecodeBounds = false

        // Read the Exif orientation, unless the policy or the mime type rules it out.
        val outMimeType = bitmapFactoryOptions.outMimeType
        // The policy ordinal is looked up from a fixed argument. Ordinal 0 skips Exif, 1 reads it
        // only for mime types in the supported set, 2 always reads it, and any other value returns
        // null.
        val exifPolicy = EnumOrdinals.ordinal(2)
        val exif = when (exifPolicy) {
            0 -> ExifData.NONE
            // For example, with policy 1 and a null outMimeType from the bounds pass, no Exif is
            // read.
            1, 2 -> if (exifPolicy == 1 && (outMimeType == null || !ExifSupport.mimeTypes.contains(outMimeType))) {
                ExifData.NONE
            } else {
                val exifInterface = ExifInterface(ExifInputStream(RealBufferedSource(PeekSource(bufferedSource)).inputStream()))
                ExifData(exifInterface.isFlipped, exifInterface.rotationDegrees)
            }
            else -> {
                Branches.noMatch()
                return null
            }
        }
        val rotationDegrees = exif.rotationDegrees
        val isFlipped = exif.isFlipped
        // Rethrows any failure recorded during the Exif peek before decoding continues.
        safeSource.exception?.let { throw it }

        // Update the options with the requested config and color space.
        bitmapFactoryOptions.inMutable = false
        val colorSpace = options.colorSpace
        val context = options.context
        val size = options.size
        // A color space is applied only when one is requested, so a null leaves the decoder's
        // default.
        if (colorSpace != null) {
            bitmapFactoryOptions.inPreferredColorSpace = colorSpace
        }
        bitmapFactoryOptions.inPremultiplied = options.premultipliedAlpha
        var config = options.config
        // Images transformed for their Exif orientation are drawn through a matrix and need ARGB_8888.
        if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
            config = Bitmap.Config.ARGB_8888
        }
        // JPEG images may be decoded as RGB_565 when that is allowed.
        if (options.allowRgb565 && config == Bitmap.Config.ARGB_8888 && bitmapFactoryOptions.outMimeType == "image/jpeg") {
            config = Bitmap.Config.RGB_565
        }
        // When the bounds pass reports RGBA_F16 and the target is not HARDWARE, the wide config is
        // kept over the requested one.
        if (bitmapFactoryOptions.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
            bitmapFactoryOptions.inPreferredConfig = Bitmap.Config.RGBA_F16
        } else {
            bitmapFactoryOptions.inPreferredConfig = config
        }

        // Calculate the image's density scale so it's rendered correctly on the device.
        val metadata = imageSource.metadata()
        // Resources requested at original size are never sampled. They are scaled only from the
        // resource density to the display density.
        if (metadata is ResourceMetadata && size == Size.ORIGINAL) {
            bitmapFactoryOptions.inSampleSize = 1
            bitmapFactoryOptions.inScaled = true
            bitmapFactoryOptions.inDensity = metadata.density
            bitmapFactoryOptions.inTargetDensity = context.resources.displayMetrics.densityDpi
        } else if (bitmapFactoryOptions.outWidth <= 0 || bitmapFactoryOptions.outHeight <= 0) {
            // Unknown dimensions: disable scaling.
            bitmapFactoryOptions.inSampleSize = 1
            bitmapFactoryOptions.inScaled = false
        } else {
            // Width and height are swapped for quarter turns so they match the image as it is
            // displayed. For example, a 4000x3000 source rotated 90 degrees is treated as
            // 3000x4000.
            val widthPx = if (rotationDegrees == 90 || rotationDegrees == 270) bitmapFactoryOptions.outHeight else bitmapFactoryOptions.outWidth
            val heightPx = if (rotationDegrees == 90 || rotationDegrees == 270) bitmapFactoryOptions.outWidth else bitmapFactoryOptions.outHeight
            val scaleType = options.scale
            // The original size keeps the source pixels. Any other size is converted to pixels
            // using the scale type.
            val dstWidth = if (size == Size.ORIGINAL) widthPx else SizeUtils.toPx(size.width, scaleType)
            val dstHeight = if (size == Size.ORIGINAL) heightPx else SizeUtils.toPx(size.height, scaleType)

            // Calculate the image's sample size for the requested scale type.
            val widthSample = Integer.highestOneBit(widthPx / dstWidth)
            val heightSample = Integer.highestOneBit(heightPx / dstHeight)
            val scaleMapping = DecodeWhenMappings.`$EnumSwitchMapping$0`
            var sampleSize = when (scaleMapping[EnumOrdinals.ordinal(scaleType)]) {
                1 -> minOf(widthSample, heightSample)
                2 -> maxOf(widthSample, heightSample)
                else -> {
                    Branches.noMatch()
                    return null
                }
            }
            // When the source is smaller than the destination the ratio is 0, and highestOneBit(0)
            // is 0, so the sample size is clamped to 1.
            if (sampleSize < 1) sampleSize = 1
            bitmapFactoryOptions.inSampleSize = sampleSize

            // How much the sampled image still has to be upscaled or downscaled to match the destination size.
            val widthScale = dstWidth / (widthPx / sampleSize.toDouble())
            val heightScale = dstHeight / (heightPx / sampleSize.toDouble())
            var scale = when (scaleMapping[EnumOrdinals.ordinal(scaleType)]) {
                1 -> maxOf(widthScale, heightScale)
                2 -> minOf(widthScale, heightScale)
                else -> {
                    Branches.noMatch()
                    return null
                }
            }
            // Allowing an inexact size forbids upscaling, so only downscaling is ever requested.
            if (options.allowInexactSize && scale > 1.0) {
                scale = 1.0
            }

            // Set the options to request the calculated scale.
            val sameScale = scale == 1.0
            // An exact scale of 1.0 turns density scaling off entirely.
            bitmapFactoryOptions.inScaled = !sameScale
            if (!sameScale) {
                if (scale > 1.0) {
                    // The ratio is encoded as two densities with Int.MAX_VALUE on one side to keep
                    // precision. For example, a scale of 2 gives an inDensity of about half of
                    // Int.MAX_VALUE.
                    bitmapFactoryOptions.inDensity = Rounding.roundToInt(Int.MAX_VALUE / scale)
                    bitmapFactoryOptions.inTargetDensity = Int.MAX_VALUE
                } else {
                    bitmapFactoryOptions.inDensity = Int.MAX_VALUE
                    // For example, a scale of 0.5 sets the target density to about half of
                    // Int.MAX_VALUE.
                    bitmapFactoryOptions.inTargetDensity = Rounding.roundToInt(Int.MAX_VALUE * scale)
                }
            }
        }

        // Decode the bitmap and apply the transformations for the Exif orientation and flip.
        var bitmap: Bitmap? = bufferedSource.use {
            // use closes bufferedSource after this pass, so the source cannot be read again.
            BitmapFactory.decodeStream(it.inputStream(), null, bitmapFactoryOptions)
        }
        // Rethrows a failure recorded during the full decode, even if a bitmap was returned.
        safeSource.exception?.let { throw it }
        var result: DecodeResult? = null
        if (bitmap != null) {
            // The bitmap takes the display density, so it is not rescaled again when drawn.
            bitmap.density = context.resources.displayMetrics.densityDpi
            if (isFlipped || rotationDegrees > 0) {
                val matrix = Matrix()
                val centerX = bitmap.width / 2f
                val centerY = bitmap.height / 2f

                // Flip the bitmap, then rotate it by the Exif degrees.
                if (isFlipped) {
                    // Mirrors horizontally about the center before any rotation is applied.
                    matrix.postScale(-1f, 1f, centerX, centerY)
                }
                if (rotationDegrees > 0) {
                    matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                }

                // Move the transformed bounds back to the origin.
                val mappedBounds = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                matrix.mapRect(mappedBounds)
                if (mappedBounds.left != 0f || mappedBounds.top != 0f) {
                    matrix.postTranslate(-mappedBounds.left, -mappedBounds.top)
                }

                // Quarter turns swap the target bitmap's width and height. If the decoded bitmap
                // has no config, ARGB_8888 is used.
                val rotatedBitmap = if (rotationDegrees == 90 || rotationDegrees == 270) {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(rotatedBitmap).drawBitmap(bitmap, matrix, DecodePaint.paint)
                // The source bitmap is recycled only after it has been drawn into the new one.
                bitmap.recycle()
                bitmap = rotatedBitmap
            }
            val drawable = BitmapDrawable(context.resources, bitmap)
            // The result is flagged when the image was sampled or density scaled.
            result = DecodeResult(drawable, bitmapFactoryOptions.inSampleSize > 1 || bitmapFactoryOptions.inScaled)
        } else {
            // If this call returns, result stays null and the method returns null.
            Checks.fail("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
        }
        return result
    }

    /**
     * Builds the encoder's video format from the config values. The bit rate is first clamped to
     * the range the codec reports for the mime type, and if the codec info cannot be read, the
     * configured rate is kept.
     */
    private fun createVideoFormat(encoder: t_2): MediaFormat {
        val config = encoder.d as io.sentry.android.replay.video.a_2
        val options = encoder.c_3 as SentryOptions
        val mimeType = config.f
        var bitRate = config.e
        try {
            val codecInfo = (encoder.f_2 as MediaCodec).getCodecInfo()
            // Any failure here, such as an unsupported type, is caught below and logged at DEBUG
            // level.
            val capabilities = codecInfo.getCapabilitiesForType(mimeType).videoCapabilities

            // ensure the set bitrate is within the supported range
            if (!capabilities.bitrateRange.contains(bitRate)) {
                options.logger.g(SentryLevel.DEBUG, "Encoder doesn't support the provided bitRate: $bitRate, the value will be clamped to the closest one")
                // For example, with a supported range of 100000 to 2000000, a bit rate of 5000000
                // becomes 2000000.
                bitRate = capabilities.bitrateRange.clamp(bitRate).toInt()
            }
        } catch (t: Throwable) {
            options.logger.b(SentryLevel.DEBUG, "Could not retrieve MediaCodec info", t)
        }
        val format = MediaFormat.createVideoFormat(mimeType, config.b, config.c)
        // The surface color format means frames are supplied through an input Surface instead of
        // buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
        format.setFloat(MediaFormat.KEY_FRAME_RATE, config.d)
        // The key frame interval is measured in seconds.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 6)
        return format
    }

    /**
     * Returns pairs made of a file system and a root path. Directory roots come first, paired with
     * the loader's file system. JARs follow, each paired with a zip file system built from its
     * central directory and the loader's root path.
     */
    private fun scanClassLoader(loader: ResourceLoader): List<Pair<*, *>> {
        val classLoader = loader.classLoader
        val fileSystem = loader.fileSystem

        // Class path roots that are plain directories.
        val roots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
            if (url.protocol != "file") return@mapNotNull null
            fileSystem to File(url.toURI()).toOkioPath()
        }

        // JAR files containing a root-level META-INF/MANIFEST.MF.
        val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { manifestUrl ->
            val urlString = manifestUrl.toString()
            // Only JARs on the local file system are read.
            if (!urlString.startsWith("jar:file:")) return@mapNotNull null
            // lastIndexOf picks the final separator, so a nested path still isolates the outermost
            // manifest suffix.
            val separator = urlString.lastIndexOf("!/")
            if (separator == -1) return@mapNotNull null

            // Drop the "jar:" prefix and the "!/META-INF/MANIFEST.MF" suffix.
            val jarPath = File(URI.create(urlString.substring(4, separator))).toOkioPath()
            // The handle is closed once the entries have been read, and any IOException propagates
            // out of the scan.
            fileSystem.openReadOnly(jarPath).use { it.readZipEntries(jarPath, fileSystem) } to ResourceLoader.rootPath
        }

        return roots + jarRoots
    }

    @Throws(IOException::class)
    private fun FileHandle.readZipEntries(jarPath: Path, fileSystem: FileSystem): ZipFileSystem {
        val filter = ManifestEntryFilter.INSTANCE

        // The end of central directory record is 22 bytes long, followed by an optional comment.
        var scanOffset = size() - 22
        if (scanOffset < 0L) throw IOException("not a zip: size=${size()}")
        // The comment length is stored in 16 bits, so the search never goes more than 64 KiB past
        // the earliest possible record position.
        val stopOffset = maxOf(scanOffset - 65536L, 0L)
        var record: EocdRecord
        var commentByteCount: Int
        while (true) {
            val eocdSource = RealBufferedSource(source(scanOffset))
            try {
                if (eocdSource.readIntLe() == 101010256) {
                    val diskNumber = eocdSource.readShortLe().toInt() and 0xffff
                    val diskWithCentralDir = eocdSource.readShortLe().toInt() and 0xffff
                    val entryCountThisDisk = (eocdSource.readShortLe().toInt() and 0xffff).toLong()
                    val totalEntryCount = (eocdSource.readShortLe().toInt() and 0xffff).toLong()
                    // Archives split across disks are rejected.
                    if (entryCountThisDisk != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                        throw IOException("unsupported zip: spanned")
                    }
                    // Skips the 4-byte field that comes just before the central directory offset.
                    eocdSource.skip(4L)
                    // The offset is masked to read it as unsigned.
                    val centralDirectoryOffset = eocdSource.readIntLe().toLong() and 0xffffffffL
                    commentByteCount = eocdSource.readShortLe().toInt() and 0xffff
                    record = EocdRecord(entryCountThisDisk, centralDirectoryOffset, commentByteCount)
                    eocdSource.readUtf8(commentByteCount.toLong())
                    break
                }
            } finally {
                eocdSource.close()
            }
            // Moves back one byte at a time, and fails once the stop offset is passed.
            scanOffset--
            if (scanOffset < stopOffset) throw IOException("not a zip: end of central directory signature not found")
        }

        // A zip64 locator just before the record points to the zip64 end of central directory record.
        val zip64LocatorOffset = scanOffset - 20
        if (zip64LocatorOffset > 0L) {
            RealBufferedSource(source(zip64LocatorOffset)).use { locatorSource ->
                if (locatorSource.readIntLe() == 117853008) {
                    val diskWithCentralDir = locatorSource.readIntLe()
                    val zip64EocdRecordOffset = locatorSource.readLongLe()
                    // The total disk count must be 1.
                    if (locatorSource.readIntLe() != 1 || diskWithCentralDir != 0) {
                        throw IOException("unsupported zip: spanned")
                    }
                    RealBufferedSource(source(zip64EocdRecordOffset)).use { zip64Source ->
                        val signature = zip64Source.readIntLe()
                        if (signature != 101075792) {
                            throw IOException("bad zip: expected " + ZipFiles.hex(101075792) + " but was " + ZipFiles.hex(signature))
                        }
                        // Skips the 12 bytes that come before the disk number fields.
                        zip64Source.skip(12L)
                        val diskNumber = zip64Source.readIntLe()
                        val diskWithCentralDirStart = zip64Source.readIntLe()
                        val entryCount = zip64Source.readLongLe()
                        if (entryCount != zip64Source.readLongLe() || diskNumber != 0 || diskWithCentralDirStart != 0) {
                            throw IOException("unsupported zip: spanned")
                        }
                        zip64Source.skip(8L)
                        val centralDirectoryOffset = zip64Source.readLongLe()
                        // The 64-bit count and offset replace the standard ones, while the comment
                        // length is kept.
                        record = EocdRecord(entryCount, centralDirectoryOffset, commentByteCount)
                    }
                }
            }
        }

        // Read the central directory entries accepted by the filter.
        val entries = ArrayList<ZipEntry>()
        val centralDirectoryOffset = record.centralDirectoryOffset
        RealBufferedSource(source(centralDirectoryOffset)).use { directorySource ->
            val entryCount = record.entryCount
            var index = 0L
            while (index < entryCount) {
                val entry = ZipFiles.readEntry(directorySource)
                // An entry whose local header lies inside or past the directory is rejected.
                if (entry.offset >= centralDirectoryOffset) {
                    throw IOException("bad zip: local file header offset >= central directory offset")
                }
                // Every entry is still read so the source advances, but only entries accepted by
                // the filter are kept.
                if (filter(entry)) {
                    entries.add(entry)
                }
                index++
            }
        }
        // The kept entries are indexed by ZipFiles.buildIndex and served under jarPath.
        return ZipFileSystem(jarPath, fileSystem, ZipFiles.buildIndex(entries))
    }
}
