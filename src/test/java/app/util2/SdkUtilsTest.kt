/*
 * Runs SDK helper functions under Robolectric against small fakes instead of live components: an
 * edit-mode NativeAdView subclass, a scripted pointer source, a filesystem that refuses some
 * deletes, and shadowed package info. Several helpers read shared state that a test sets first,
 * such as the last logged error and the package's version name and metadata, so the order of
 * statements within a test matters. Each test then checks the exact values a helper builds:
 * impression data, consent and cache JSON, placeholder views, encoded bytes and parsed media
 * types.
 */
package app.util2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.*
import androidx.compose.ui.input.pointer.*
import androidx.compose.ui.input.pointer.PointerEventPass.*
import androidx.compose.ui.unit.IntSize
import com.appodeal.ads.R
import com.appodeal.ads.nativead.NativeAdView
import com.appodeal.ads.utils.Log
import com.appodeal.consent.ConsentUpdateRequestParameters
import com.appodeal.consent.cache.*
import com.moloco.sdk.publisher.AdFormatType
import io.bidmachine.RevenueInfo
import java.io.*
import java.nio.file.Files
import kotlinx.coroutines.*
import okhttp3.Protocol
import okio.FileSystem
import okio.ForwardingFileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SdkUtilsTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /**
     * Forces edit mode so fillPreviewPlaceholders does its work; a plain NativeAdView leaves its
     * views untouched.
     */
    private class EditView(context: Context) : NativeAdView(context) {
        override fun isInEditMode() = true
    }

    /**
     * Each awaitPointerEvent records the requested pass and hands out the next queued event, so
     * the script must hold at least as many events as the code under test reads.
     */
    private class Pointers(vararg events: PointerEvent) : PointerInputScope, AwaitPointerEventScope {
        val queue = ArrayDeque(events.toList())
        val passes = mutableListOf<PointerEventPass>()
        /**
         * A fixed 100 × 100 size, so an x of 200 lies outside it.
         */
        override val size = IntSize(100, 100)
        override suspend fun awaitPointerEvent(pass: PointerEventPass): PointerEvent {
            passes += pass
            return queue.removeFirst()
        }
    }

    private fun View?.text() = (this as TextView).text.toString()
    /**
     * Returns the resource id that a view's background drawable was created from, read through the
     * Robolectric shadow; a null view fails.
     */
    private fun View?.res() = shadowOf(this!!.background).createdFromResId

    @Test
    fun j47_revenueInfo() {
        // Trace: revenue 2500.0 comes out as 2.5, a division by 1000, and the network name is
        // taken from the single map entry.
        val info = RevenueInfo("USD", 2500.0, mapOf("appodeal_id" to "net"), "main")
        val data = info.toImpressionLevelData()!!
        assertEquals("net", data.networkName)
        assertEquals("main", data.placement)
        assertEquals(2.5, data.revenue!!, 0.0)
        assertEquals("USD", data.currency)
        assertNull((null as jf.c?).toImpressionLevelData())
        // An implementation of the bare type fails a cast inside the conversion; the
        // ClassCastException is logged and null returned.
        assertNull(object : jf.c {}.toImpressionLevelData())
        assertTrue(Log.lastError is ClassCastException)
        assertEquals(2.5, info.toAdValue().adRevenue, 0.0)
        // A null receiver still yields an ad value, with zero revenue.
        assertEquals(0.0, (null as jf.c?).toAdValue().adRevenue, 0.0)
    }

    @Test
    fun j48_molocoAdapter() {
        val activity = object : mi.a_2 {}
        val adapter = createMolocoAdapter(activity, { _: Any? -> }, "demand", { _: Any? -> },
            AdFormatType.BANNER, object : com.moloco.sdk.internal.services.j_2 {},
            object : com.moloco.sdk.acm.recorder.c {})
        // The first argument is kept by identity.
        assertSame(activity, adapter.a)
        assertSame(com.moloco.sdk.internal.ortb.b_2.a.value, adapter.e)
        assertEquals(0, adapter.f.a)
    }

    @Test
    fun j49_tap(): Unit = runBlocking {
        fun ev(pressed: Boolean, consumed: Boolean = false, x: Float = 5f) =
            PointerEvent(listOf(PointerInputChange(pressed, true, consumed, x)))
        val up = ev(false)
        // Trace: events 1–3 (press, press, release) form a tap returning the release change; event
        // 4 is an already consumed press; events 5–6 end in a consumed change; event 7 is a plain
        // press except for x = 200, outside the size. Each of the last three gives null.
        val pointers = Pointers(ev(true), ev(true), up, ev(true, consumed = true),
            ev(true), ev(true, consumed = true), ev(true, x = 200f))
        val results = mutableListOf<PointerInputChange?>()
        launch {
            pointers.forEachTouchGesture {
                results += (a as Pointers).awaitTap()
                // Cancelling after four results ends the otherwise endless gesture loop before the
                // script runs out, so join returns.
                if (results.size == 4) currentCoroutineContext().cancel()
            }
        }.join()
        assertEquals(listOf(up.changes[0], null, null, null), results)
        assertEquals(listOf(Initial, Final, Initial, Initial, Initial, Final, Initial), pointers.passes)
    }

    @Test
    fun j50_cacheJson(): Unit = runBlocking {
        f.a = lazyOf(arrayOf(e("one"), e("two"), e("three")))
        val first = JSONObject()
        val second = JSONObject()
        // Trace: "one" is in both maps and the first map's object wins; "two" is only in the
        // second and is taken from there; "three" is in neither and is left out.
        val root = d_2(mapOf("one" to first), mapOf("one" to second, "two" to second)).buildCacheJson()
        assertSame(first, root.get("one"))
        assertSame(second, root.get("two"))
        assertFalse(root.has("three"))
    }

    @Test
    fun j50_consentJson() {
        val params = ConsentUpdateRequestParameters("k")
        val info = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
        // With no version name the field is an empty string, and with no metadata the application
        // id key is left out.
        info.versionName = null
        var json = context.buildConsentJson(params)
        assertEquals("k", json.getString("key"))
        assertEquals("", json.getString("packageVersion"))
        assertFalse(json.has("admobAppId"))

        info.versionName = "1.2"
        // Package info is read again on each call, so the second build sees both changes.
        info.applicationInfo!!.metaData = Bundle().apply {
            putString("com.google.android.gms.ads.APPLICATION_ID", "app~1")
        }
        json = context.buildConsentJson(params)
        assertEquals("1.2", json.getString("packageVersion"))
        assertEquals("app~1", json.getString("admobAppId"))
    }

    @Test
    fun j51_previewPlaceholders() {
        val ctx = context
        val view = EditView(ctx).apply {
            titleView = TextView(ctx); callToActionView = Button(ctx); descriptionView = TextView(ctx)
            ratingView = RatingBar(ctx); iconView = View(ctx); mediaView = View(ctx)
            adAttributionView = TextView(ctx); adChoiceView = FrameLayout(ctx)
        }
        // Each empty slot gets preview content: texts, a five-star rating, preview drawables, a
        // red attribution background and exactly one child in the choices container.
        view.fillPreviewPlaceholders()
        assertEquals("Appodeal", view.titleView.text())
        assertEquals("open", view.callToActionView.text())
        assertEquals("This is Appodeal demo ad.", view.descriptionView.text())
        assertEquals(5f, (view.ratingView as RatingBar).rating, 0f)
        assertEquals(R.drawable.apd_icon_preview, view.iconView.res())
        assertEquals(R.drawable.apd_media_preview, view.mediaView.res())
        assertEquals("Ad", view.adAttributionView.text())
        assertEquals(Color.RED, (view.adAttributionView!!.background as ColorDrawable).color)
        assertEquals(1, view.adChoiceView!!.childCount)
        assertEquals(R.drawable.apd_ad_choice_preview, view.adChoiceView!!.getChildAt(0).res())

        // A view that already has text keeps it.
        val filled = EditView(ctx).apply { titleView = TextView(ctx).apply { text = "Mine" }; fillPreviewPlaceholders() }
        assertEquals("Mine", filled.titleView.text())
        // Outside edit mode nothing is filled.
        val runtime = NativeAdView(ctx).apply { titleView = TextView(ctx); fillPreviewPlaceholders() }
        assertEquals("", runtime.titleView.text())
    }

    @Test
    fun j52_bytesAndStreams() {
        // Compares count bytes from each offset: from 1 both ranges are [2, 3]; from 0 the first
        // bytes 1 and 9 differ.
        assertTrue(arrayRangeEquals(byteArrayOf(1, 2, 3), 1, byteArrayOf(9, 2, 3), 1, 2))
        assertFalse(arrayRangeEquals(byteArrayOf(1, 2, 3), 0, byteArrayOf(9, 2, 3), 0, 2))
        // Offset 4 plus count 6 equals size 10 and passes; count 7 reaches 11 and throws with all
        // three values in the message.
        checkOffsetAndCount(10, 4, 6)
        val bounds = assertThrows(IndexOutOfBoundsException::class.java) { checkOffsetAndCount(10, 4, 7) }
        assertEquals("size=10 offset=4 byteCount=7", bounds.message)
        assertEquals(0x78563412, reverseBytes(0x12345678))

        // Characters 1 until 4 are "hé€"; in UTF-8 they take 1, 2 and 3 bytes, so 6 is expected.
        val encoded = Charsets.UTF_8.newEncoder().encodeToBuffer("xhé€y", 1, 4)
        assertEquals(6L, encoded.d)
        assertEquals("hé€", Charsets.UTF_8.newDecoder().decodeAll(encoded))
        val latin = gk.a_2().apply { t(byteArrayOf(0x63, 0xe9.toByte()), 2) }
        assertEquals("cé", Charsets.ISO_8859_1.newDecoder().decodeAll(latin))

        // readAll keeps the newline, while the line sequence splits on it and drops it.
        assertEquals("a\nb", StringReader("a\nb").readAll())
        assertEquals(listOf("a", "b"), BufferedReader(StringReader("a\nb")).readLineSequence().toList())
        val file = File.createTempFile("sdk", ".bin").apply { writeBytes(byteArrayOf(1, 2, 3)); deleteOnExit() }
        assertArrayEquals(byteArrayOf(1, 2, 3), file.toURI().toURL().readAllBytes())
    }

    @Test
    fun j52_deleteContents() {
        val root = Files.createTempDirectory("tree").toFile()
        File(root, "a/b").mkdirs()
        for (name in listOf("a/b/x.txt", "a/y.txt", "c.txt", "d.txt")) File(root, name).writeText(name)
        val dir = root.toOkioPath()
        // Delegates to the real filesystem but refuses to delete c.txt and d.txt.
        val failing = object : ForwardingFileSystem(FileSystem.SYSTEM) {
            override fun delete(path: Path, mustExist: Boolean) {
                if (path.name == "c.txt" || path.name == "d.txt") throw IOException(path.name)
                super.delete(path, mustExist)
            }
        }
        // The failure surfaces with the first refused file's name; the nested a/b tree is removed
        // while both refused files stay, and the root itself remains.
        assertEquals("c.txt", assertThrows(IOException::class.java) { deleteContents(dir, failing) }.message)
        assertEquals(listOf("c.txt", "d.txt"), root.list()!!.sorted())

        // With a normal filesystem the directory is emptied but kept.
        deleteContents(dir, FileSystem.SYSTEM)
        assertEquals(0, root.list()!!.size)
        // A missing directory is accepted without an exception.
        deleteContents(File(root, "missing").toOkioPath(), FileSystem.SYSTEM)
    }

    @Test
    fun j53_alpn() {
        val protocols = listOf(Protocol.HTTP_1_0, Protocol.HTTP_1_1, Protocol.HTTP_2)
        // HTTP/1.0 is dropped; the others are given by their ALPN identifiers.
        assertEquals(listOf("http/1.1", "h2"), alpnProtocolNames(protocols))
        // Each name is preceded by one length byte: 8 for "http/1.1", 2 for "h2".
        assertArrayEquals(byteArrayOf(8) + "http/1.1".toByteArray() + byteArrayOf(2) + "h2".toByteArray(),
            concatLengthPrefixed(protocols))
    }

    @Test
    fun j54_mediaType() {
        // Flattens the parameters into alternating name and value.
        fun params(text: String) = text.toMediaType().b.toList()
        assertEquals(listOf("charset", "utf-8"), params("text/plain; charset=utf-8"))
        // Double quotes around a value are removed, keeping the inner space.
        assertEquals(listOf("name", "a b"), params("text/plain; name=\"a b\""))
        // Single quotes are stripped too, and no space is needed after the semicolon.
        assertEquals(listOf("charset", "utf-8"), params("text/plain;charset='utf-8'"))
        val noSubtype = assertThrows(IllegalArgumentException::class.java) { "text".toMediaType() }
        assertEquals("No subtype found for: \"text\"", noSubtype.message)
        val badParameter = assertThrows(IllegalArgumentException::class.java) { "text/plain; =x".toMediaType() }
        assertEquals("Parameter is not formatted correctly: \"=x\" for: \"text/plain; =x\"", badParameter.message)
        // The OrNull variant returns null where toMediaType throws.
        assertNull("text/plain; =x".toMediaTypeOrNull())
    }

    @Test
    fun j55_uuidColorVm() {
        // 32 lowercase hex digits with no hyphens, a 4 at position 12 and one of 8, 9, a or b at
        // position 16.
        assertTrue(Regex("[0-9a-f]{12}4[0-9a-f]{3}[89ab][0-9a-f]{15}").matches(generateUuidString()))
        assertTrue(isValidArgbColor(Color.argb(128, 1, 2, 3)))
        // Robolectric runs on the JVM, so the check is false.
        assertFalse(isDalvikVm())
    }
}
