/*
 * Tests DispatchingLambda, a function object made from a target and an int kind, whose invoke runs
 * the branch chosen by kind against the target and returns its result. Most kinds are one-liners
 * covered together in oneLineKinds. Larger kinds get their own tests: 5 decodes bitmaps, 13 builds
 * a video MediaFormat, 17 collects resource roots and 23 parses a config value. SentryOptions
 * share a logger that keeps raw message texts, so tests can check which warnings were given.
 */
package app.dispatch

import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.media.MediaCodec
import android.media.MediaFormat
import android.webkit.ConsoleMessage
import appcore.ConfigEntry
import coil.compose.AsyncImagePainter
import com.explorestack.protobuf.adcom.Context.Device
import com.moloco.sdk.internal.services.bidtoken.t_2
import errorlog.ErrorReporting
import fileio.ZipFileSystem
import imagedecode.BitmapDecoder
import imagedecode.DecodeResult
import imagedecode.ResourceMetadata
import imagesize.Size
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.replay.ReplayIntegration
import io.sentry.android.replay.ScreenshotRecorderConfig
import io.sentry.android.replay.video.a_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import okio.Buffer
import okio.FileSystem
import okio.Path.Companion.toOkioPath
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodecList
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.net.URL
import java.net.URLClassLoader
import java.nio.ByteBuffer
import java.nio.file.Files
import java.util.Collections
import java.util.jar.JarOutputStream
import java.util.jar.Manifest
import java.util.zip.ZipEntry
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.coroutines.ContinuationInterceptor
import zipfs.ResourceLoader

/**
 * Native graphics mode is needed so that Bitmap compress and decode work on real pixels.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class DispatchingLambdaTest {
    private val app = RuntimeEnvironment.getApplication()
    private val logs = mutableListOf<String>()
    private val options = SentryOptions(object : ILogger {
        override fun g(level: SentryLevel, message: String, vararg args: Any?) { logs += message }
        override fun f(level: SentryLevel, throwable: Throwable?, message: String, vararg args: Any?) { logs += message }
        override fun b(level: SentryLevel, message: String, throwable: Throwable) { logs += message }
    })

    /**
     * Builds the lambda and invokes it at once, so each test gives only a target and a kind.
     */
    private fun run(target: Any?, kind: Int) = DispatchingLambda(target, kind)()

    private fun decode(bytes: ByteArray, size: Size = Size.ORIGINAL, metadata: Any? = null): Bitmap {
        val source = BitmapDecoder.ImageSource(Buffer().write(bytes), metadata)
        // Kind 5 decodes from an okio buffer and returns a DecodeResult.
        val result = run(BitmapDecoder(source, BitmapDecoder.Options(app, size)), 5) as DecodeResult
        // The result is marked sampled when a target size other than ORIGINAL or metadata is
        // given, and a plain decode is not sampled.
        assertEquals(size != Size.ORIGINAL || metadata != null, result.isSampled)
        return (result.drawable as BitmapDrawable).bitmap
    }

    /** 40x20: left half red, right half blue. */
    private fun image(format: Bitmap.CompressFormat): ByteArray {
        val bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        for (x in 0 until 40) for (y in 0 until 20) bitmap.setPixel(x, y, if (x < 20) Color.RED else Color.BLUE)
        return ByteArrayOutputStream().also { bitmap.compress(format, 100, it) }.toByteArray()
    }

    /** Compares the top bit of each channel, as JPEG shifts colours slightly. */
    private fun assertColor(expected: Int, actual: Int) = assertEquals(expected and -0x7f7f80, actual and -0x7f7f80)

    @Test
    fun decodesPngScaled() {
        val png = image(Bitmap.CompressFormat.PNG)
        // Size(20, 10) halves both sides of the 40x20 image, and pixel (18, 8) lies in the blue
        // right half.
        val sampled = decode(png, Size(20, 10))
        assertEquals(listOf(20, 10), listOf(sampled.width, sampled.height))
        assertColor(Color.BLUE, sampled.getPixel(18, 8))
        // Metadata that gives twice the display density halves the image, so 40x20 becomes 20x10.
        val scaled = decode(png, metadata = ResourceMetadata(app.resources.displayMetrics.densityDpi * 2))
        assertEquals(listOf(20, 10), listOf(scaled.width, scaled.height))
    }

    @Test
    fun decodesJpegByExifRotation() {
        val jpeg = image(Bitmap.CompressFormat.JPEG)
        // Exif APP1 segment: big-endian TIFF, one IFD entry, orientation 6 (rotate 90).
        val app1 = ByteBuffer.allocate(36).putShort(0xffe1.toShort()).putShort(34).put("Exif\u0000\u0000MM\u0000*".toByteArray())
            .putInt(8).putShort(1).putShort(0x112).putShort(3).putInt(1).putShort(6).putShort(0).putInt(0).array()
        // The segment goes right after the two-byte start marker, so it is the first segment.
        val bitmap = decode(jpeg.copyOf(2) + app1 + jpeg.copyOfRange(2, jpeg.size))
        // Turning 90 degrees swaps 40x20 into 20x40, so the red left half moves to the top and the
        // blue half to the bottom.
        assertEquals(listOf(20, 40), listOf(bitmap.width, bitmap.height))
        assertColor(Color.RED, bitmap.getPixel(10, 5))
        assertColor(Color.BLUE, bitmap.getPixel(10, 35))
    }

    @Test
    fun nonImageFailsTheCheck() {
        // For bytes that are not an image, BitmapFactory returns null, which the decoder reports
        // as IllegalStateException.
        val e = assertThrows(IllegalStateException::class.java) { decode("not an image".toByteArray()) }
        assertTrue(e.message!!.startsWith("BitmapFactory returned a null"))
    }

    @Test
    fun videoFormatClampsBitrate() {
        // The encoder advertises a bitrate range of 1000 to 5000.
        val caps = MediaFormat().apply { setString(MediaFormat.KEY_MIME, "video/avc"); setString("bitrate-range", "1000-5000") }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("enc").setIsEncoder(true).setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(caps).setColorFormats(intArrayOf(1)).build()).build())
        // The requested bitrate of 9000 is above that range.
        val config = a_2(320, 240, 25f, 9000, "video/avc")
        // With a codec, the bitrate is clamped to the upper bound of 5000, while size and frame
        // rate pass through.
        val clamped = run(t_2(config, options, MediaCodec.createByCodecName("enc")), 13) as MediaFormat
        assertEquals(listOf(320, 240, 5000), listOf("width", "height", "bitrate").map { clamped.getInteger(it) })
        assertEquals(25f, clamped.getFloat(MediaFormat.KEY_FRAME_RATE))
        // Without a codec the capabilities cannot be read, so 9000 is kept.
        val kept = run(t_2(config, options, null), 13) as MediaFormat
        assertEquals(9000, kept.getInteger(MediaFormat.KEY_BIT_RATE))
        // Each path logs once, first the clamp warning and then the read failure; the substring
        // cuts at the first space after index 16, so only the start of each message is compared.
        assertEquals(listOf("Encoder doesn't support", "Could not retrieve"), logs.map { it.substring(0, it.indexOf(" ", 16)) })
    }

    @Test
    fun scansDirectoryAndJarRoots() {
        val dir = Files.createTempDirectory("root").toFile()
        val jar = File(dir, "lib.jar")
        JarOutputStream(jar.outputStream(), Manifest()).use { out ->
            for (name in listOf("a/res.txt", "a/B.class")) out.putNextEntry(ZipEntry(name)).also { out.write(1) }
        }
        // Kind 17 returns one pair per URL, in order: the directory as a plain path, and the jar
        // opened as a ZipFileSystem rooted at "/".
        val roots = run(ResourceLoader(URLClassLoader(arrayOf(dir.toURI().toURL(), jar.toURI().toURL()), null), FileSystem.SYSTEM), 17) as List<*>
        assertEquals(FileSystem.SYSTEM to dir.toOkioPath(), roots[0])
        val (zip, root) = roots[1] as Pair<*, *>
        assertEquals("/", root.toString())
        // Class entries are left out, so only the manifest and res.txt are listed.
        assertEquals(setOf("/META-INF/MANIFEST.MF", "/a/res.txt"), (zip as ZipFileSystem).entries.keys.map { it.toString() }.toSet())

        // The copy keeps only the first 100 bytes, so the file is no longer a complete zip.
        val cut = File(dir, "cut.jar").apply { writeBytes(jar.readBytes().copyOf(100)) }
        val loader = object : ClassLoader(null) {
            // The empty name yields nothing and any other name points into the cut jar, so only
            // the jar branch runs.
            override fun findResources(name: String) =
                Collections.enumeration(if (name == "") emptyList() else listOf(URL("jar:${cut.toURI()}!/$name")))
        }
        val e = assertThrows(IOException::class.java) { run(ResourceLoader(loader, FileSystem.SYSTEM), 17) }
        assertTrue(e.message!!.startsWith("not a zip"))
    }

    @Test
    fun parsesConfigValue() {
        val reported = mutableListOf<Throwable>()
        // The global reporter is replaced so that parse failures can be seen.
        ErrorReporting.reporter = ErrorReporting.Reporter { reported += it }
        assertEquals(2.5, run(ConfigEntry("2.5"), 23))
        // An empty string gives null without a report, but "x" gives null and sends one
        // NumberFormatException.
        assertNull(run(ConfigEntry(""), 23))
        assertNull(run(ConfigEntry("x"), 23))
        assertTrue(reported.single() is NumberFormatException)
    }

    @Test
    fun oneLineKinds() {
        assertEquals(emptyList<Any>(), run(CertificateSource { emptyList<Any>() }, 0))
        assertEquals(listOf(1, 2), run(listholder.ListHolder(listOf(1, 2)), 1))
        assertEquals("b", run(com.appodeal.ads.network.httpclients.verification.a_2("b"), 2))
        assertEquals(3, run({ 3 }, 3))
        val request = imagerequest.ImageRequest("u")
        assertEquals(request, run(AsyncImagePainter().apply { n.value = request }, 4))
        val d = Dispatchers.Unconfined
        assertEquals(d, (run(io.bidmachine.AdResponseCacheParamsCollector(d), 6) as iowork.IoWorker).dispatcher)
        // Kind 7 writes the ifa field of the builder in place.
        assertEquals("00000000-0000-0000-0000-000000000000", Device.Builder().also { run(it, 7) }.ifa)
        for ((target, kind) in listOf(ReplayIntegration(options) to 8, io.sentry.android.replay.capture.d_2(options) to 10)) {
            // Kinds 8 and 10 return a holder with the options and an executor, and the executor is
            // shut down so its threads do not outlive the test.
            val holder = run(target, kind) as io.sentry.android.replay.util.g_2
            assertEquals(options, holder.options)
            holder.executor.shutdown()
        }
        // Kind 9 sets the e flag of its target to true.
        assertTrue(io.sentry.android.replay.u_2().also { run(it, 9) }.e.get())
        // Kind 11 returns a matrix scaled by the two factors of the config.
        val values = FloatArray(9).also { (run(io.sentry.android.replay.screenshot.c(ScreenshotRecorderConfig(2f, 3f)), 11) as Matrix).getValues(it) }
        assertEquals(listOf(2f, 3f), listOf(values[Matrix.MSCALE_X], values[Matrix.MSCALE_Y]))
        // Kind 12 returns a canvas over the lazily created bitmap, which is 7 pixels wide.
        assertEquals(7, (run(io.sentry.android.replay.util.e(lazy { Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888) }), 12) as android.graphics.Canvas).width)
        // Kind 14 removes each "AppodealAlert:" prefix, so the text becomes " a b".
        assertEquals(" a b", run(ConsoleMessage("AppodealAlert: a AppodealAlert:b", "s", 1, ConsoleMessage.MessageLevel.LOG), 14))
        assertEquals("onConfigurationChanged: LANDSCAPE", run(Configuration().apply { orientation = Configuration.ORIENTATION_LANDSCAPE }, 15))
        val product = product.Product("p")
        assertEquals(product, run(factory.FactoryHolder { product }, 16))
        assertEquals(app.packageName, (run(views.HostView(app), 18) as environment.EnvironmentInfo).packageName)
        val host = hostbinding.Host("cfg")
        assertEquals(listOf(host, "cfg"), (run(host, 19) as hostbinding.HostBinding).let { listOf(it.host, it.config) })
        // Kind 20 builds the clipping message around the element of the ref.
        assertEquals("Check failed: view is completely clipped - v", run(kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = "v" }, 20))
        var calls = 0
        // Kinds 21, 24 and 26 each call their callback once, which brings the count to 3 below.
        run(closeview.CloseableView(app).apply { onCloseClickListener = { calls++ } }, 21)
        // Kind 22 builds a scope on the given dispatcher, backed by a SupervisorJob.
        val scope = run(appcore.DispatcherHolder(d), 22) as CoroutineScope
        assertEquals(d, scope.coroutineContext[ContinuationInterceptor])
        assertTrue(scope.coroutineContext[Job].toString().startsWith("SupervisorJob"))
        run(tasks.PendingTask { calls++ }, 24)
        // Kind 25 runs its target once.
        assertEquals(1, io.bidmachine.ads.networks.gam.h_2().also { run(it, 25) }.runs)
        run(dialogs.DismissibleDialog { calls++ }, 26)
        assertEquals(3, calls)
        assertEquals(listOf(1), DispatchingLambda { listOf(1) }())
        // An SSLPeerUnverifiedException thrown by the lambda is caught and gives an empty list.
        assertEquals(emptyList<Any>(), DispatchingLambda { throw SSLPeerUnverifiedException("x") }())
        val named = named.NamedObject("n")
        // Kind 28 joins the name, " @" and the hex identity hash.
        assertEquals("n @" + Integer.toHexString(named.hashCode()), run(named, 28))
        // Kind 99 returns a message ending in the free space given to StorageStats.
        assertTrue((run(storage.StorageStats(7), 99) as String).endsWith("policy (free space 7%)"))
    }
}
