/*
 * Robolectric tests of RenderingParser, which turns Rendering protobuf messages into model objects
 * and logs, under the Rendering tag, whatever it drops or cannot parse. Messages are built through
 * the builders' field-name setters, and each test checks both the model and the exact sequence of
 * log messages read back from ShadowLog. A bad part usually removes only itself, such as an
 * unknown anchor, algorithm, color or event. A few failures null out a whole section, such as
 * padding with one bad number, a gradient of unknown type or a component of unknown type.
 */
package rendering

import com.explorestack.protobuf.ProtocolStringList
import geometry.Insets
import io.bidmachine.protobuf.rendering.Rendering
import io.bidmachine.protobuf.rendering.Rendering.AdaptiveAnimation
import io.bidmachine.protobuf.rendering.Rendering.Phase.ViewComponent
import io.bidmachine.protobuf.rendering.Rendering.Phase.ViewComponent.Layout.Constraint
import io.bidmachine.protobuf.rendering.Rendering.Phase.ViewComponent.Layout.Constraint.Anchor
import io.bidmachine.protobuf.rendering.Rendering.Phase.ViewComponent.ScriptConfig.InjectTiming
import io.bidmachine.protobuf.rendering.RenderingFeature
import io.sentry.android.core.s0_2
import model.AnimationEvent
import model.DetectorAlgorithmType
import model.GradientType
import model.ScriptInjectTiming
import model.StopAfter
import model.TextAlignment
import model.UrlResource
import model.ViewComponentKind
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class RenderingParserTest {
    /**
     * Messages of the Rendering tag only, in the order they were logged.
     */
    private fun logged() = ShadowLog.getLogsForTag("Rendering").map { it.msg }

    /**
     * A layout constraint that ties the component's source anchor to the target anchor of the view
     * named by to, with value later read as an offset.
     */
    private fun constraint(source: Anchor, target: Anchor, to: String, value: Double) =
        Constraint.newBuilder().set("source_anchor", source).set("target_anchor", target).set("target", to).set("value", value).build()

    /**
     * A label whose four constraints cover a width, two competing top anchors and an unsupported
     * source anchor, plus padding, alignment, one custom param, a detector with one known and one
     * unknown algorithm, and two scripts in end-then-start order.
     */
    private fun component(padding: String) = ViewComponent.newBuilder()
        .set("type", ViewComponent.ViewComponentType.VIEW_COMPONENT_TYPE_LABEL).set("text", "Hi")
        .set("layout", ViewComponent.Layout.newBuilder()
            .add("constraints", Constraint.newBuilder().set("source_anchor", Anchor.ANCHOR_WIDTH).set("value", 100.0).set("multiplier", 0.5).build())
            .add("constraints", constraint(Anchor.ANCHOR_TOP, Anchor.ANCHOR_BOTTOM, "title", 8.0))
            .add("constraints", constraint(Anchor.ANCHOR_TOP, Anchor.ANCHOR_TOP, "image", 4.0))
            .add("constraints", constraint(Anchor.ANCHOR_UNSPECIFIED, Anchor.ANCHOR_TOP, "x", 1.0)).build())
        .set("appearance", ViewComponent.Appearance.newBuilder().set("padding", padding).set("text_alignment", "justify").build())
        .put("custom_params", "k", "v")
        .add("features", RenderingFeature.newBuilder().set("broken_creative_detector", RenderingFeature.BrokenCreativeDetector.newBuilder()
            .set("configuration", RenderingFeature.BrokenCreativeDetector.Configuration.newBuilder().set("timeout", 1500.7)
                .add("algorithms", RenderingFeature.BrokenCreativeDetector.Algorithm.newBuilder().set("name", "mono_color").set("threshold", 0.5).build())
                .add("algorithms", RenderingFeature.BrokenCreativeDetector.Algorithm.newBuilder().set("name", "blur").build()).build()).build()).build())
        .add("scripts", ViewComponent.ScriptConfig.newBuilder().set("script_id", "a").set("inject_timing", InjectTiming.INJECT_TIMING_DOCUMENT_END).build())
        .add("scripts", ViewComponent.ScriptConfig.newBuilder().set("script_id", "b").set("inject_timing", InjectTiming.INJECT_TIMING_DOCUMENT_START).build())
        .build()

    @Test
    fun parseViewComponentBuildsEachSection() {
        val model = RenderingParser.parseViewComponent(component("8, 4, 8, 4"), null)!!
        assertEquals(ViewComponentKind.Label, model.kind)
        assertEquals("Hi", model.text)
        // The constraint with only a width source gives the width and its multiplier, 100 and 0.5.
        assertEquals(100f, model.layout.width)
        assertEquals(0.5f, model.layout.widthMultiplier)
        // Both later constraints have ANCHOR_TOP as source; the one to image with 4 replaces the
        // one to title with 8, so the last one wins.
        assertEquals(s0_2(1, "image"), model.layout.top)
        assertEquals(4f, model.layout.topOffset)
        // The comma-separated padding 8, 4, 8, 4 maps in order onto the four insets, and spaces
        // after the commas are accepted.
        assertEquals(Insets(8f, 4f, 8f, 4f, 1), model.appearance.padding)
        // justify is expected to fall back to Center.
        assertEquals(TextAlignment.Center, model.appearance.textAlignment)
        assertEquals(mapOf("k" to "v"), model.customParams)
        assertNull(model.measurers)
        val detector = model.brokenCreativeDetector!!
        // 1500.7 becomes 1500, so the fraction is cut off, not rounded.
        assertEquals(1500L, detector.timeoutMs)
        // No stop-after value was set, and AnyCreative is expected.
        assertEquals(StopAfter.AnyCreative, detector.stopAfter)
        // blur is dropped and logged, leaving mono_color.
        assertEquals(listOf(DetectorAlgorithmType.MonoColor), detector.algorithms.map { it.type })
        // Scripts keep the order they have in the message; they are not sorted by timing.
        assertEquals(listOf(ScriptInjectTiming.DocumentEnd, ScriptInjectTiming.DocumentStart), model.scripts.map { it.injectTiming })
        // The unsupported anchor is logged before the dropped algorithms, in step with layout
        // being parsed before features.
        assertEquals(listOf("Unsupported Anchor - ANCHOR_UNSPECIFIED", "Broken creative detector dropped unknown algorithms"), logged())

        // One part that is not a number drops the whole padding, not just that side.
        assertNull(RenderingParser.parseViewComponent(component("8,4,x,4"), null)!!.appearance.padding)
        val unknown = ViewComponent.newBuilder().set("type", ViewComponent.ViewComponentType.UNRECOGNIZED).build()
        // An unrecognized component type gives null, and so does a default message with no type
        // set.
        assertNull(RenderingParser.parseViewComponent(unknown, null))
        assertNull(RenderingParser.parseViewComponent(ViewComponent.getDefaultInstance(), null))
    }

    private fun animation(event: String, style: AdaptiveAnimation.Style) = AdaptiveAnimation.newBuilder().set("event", event).set("style", style).build()

    /**
     * Duration is in seconds; 0.25 becomes 250 ms below.
     */
    private fun timing(duration: Double) = AdaptiveAnimation.Timing.newBuilder().set("function", "linear").set("duration", duration).build()

    @Test
    fun parseAnimationsPrefersFadeAndKeepsTheLaterEvent() {
        val slide = AdaptiveAnimation.SlideAnimationOption.newBuilder().set("timing", timing(1.0)).set("direction", "left").build()
        val both = AdaptiveAnimation.Style.newBuilder()
            .set("fade", AdaptiveAnimation.FadeAnimationOption.newBuilder().set("timing", timing(0.25)).build())
            .set("slide", slide).build()
        val slideOnly = AdaptiveAnimation.Style.newBuilder().set("slide", slide).build()
        val parsed = RenderingParser.parseAnimations(listOf(animation("appear", slideOnly), animation("appear", both), animation("spin", both)))
        // spin is not a known event and does not appear among the keys.
        assertEquals(setOf(AnimationEvent.Appear), parsed.keys)
        val appear = parsed[AnimationEvent.Appear] as model.AnimationModel
        assertEquals(1, appear.type)
        // The later appear replaces the slide-only one, and with both fade and slide set its fade
        // timing is used: 0.25 s is 250 ms, and the slide's left direction is not kept.
        assertEquals(250L, appear.durationMs)
        assertNull(appear.direction)
    }

    @Test
    fun parsesColorsBackgroundsAndResources() {
        val gradient = Rendering.Color.Gradient.newBuilder().set("type", "radial").set("direction", "top_bottom")
            .add("colors", "#FF0000").add("colors", "bad").add("colors", "#0000FF").build()
        val spec = RenderingParser.parseGradient(gradient)!!
        assertEquals(GradientType.Radial, spec.type)
        // #RRGGBB colors get full alpha, so #FF0000 becomes 0xFFFF0000; bad is dropped with a
        // single log for the whole gradient.
        assertEquals(listOf(0xFFFF0000.toInt(), 0xFF0000FF.toInt()), spec.colors)
        // An unknown gradient type nulls the whole gradient.
        assertNull(RenderingParser.parseGradient(Rendering.Color.Gradient.newBuilder().set("type", "conic").build()))

        val background = Rendering.Background.newBuilder().set("color", Rendering.Color.newBuilder().set("color", "nope").build()).set("opacity", 0.5).build()
        // A color that fails to parse leaves fill null but keeps the opacity; two messages are
        // logged, first for the color and then for the background.
        val model = RenderingParser.parseBackground(background)!!
        assertNull(model.fill)
        assertEquals(0.5f, model.opacity)
        assertEquals(
            listOf("Gradient dropped invalid colors", "Unsupported gradient type - conic", "Failed to parse color", "Failed to parse background color"),
            logged(),
        )
        // A context_color sets fromContext.
        assertEquals(true, RenderingParser.parseColor(Rendering.Color.newBuilder().set("context_color", "#00FF00").build())!!.fromContext)

        val urls = Rendering.Resource.Urls.newBuilder().add("urls", "https://a.test/x.png").build()
        val fromList = RenderingParser.parseResource(Rendering.Resource.newBuilder().set("urls", urls).build())!!
        // A single url is wrapped as a one-item list, so both forms give equal resources.
        val fromUrl = RenderingParser.parseResource(Rendering.Resource.newBuilder().set("url", "https://a.test/x.png").build())!!
        assertEquals(UrlResource(ProtocolStringList(listOf("https://a.test/x.png"))), fromList.content)
        assertEquals(fromList, fromUrl)
        val image = RenderingParser.parseImage(Rendering.Image.newBuilder().set("resource", Rendering.Resource.newBuilder().set("url", "u").build()).build())!!
        // scaleMode 1 is expected when the image sets none.
        assertEquals(1, image.scaleMode)
    }

    @Test
    fun unsupportedMessagesNameTheValue() {
        // The message is Unsupported, the enum's kind, a dash and the constant's name; the second
        // argument does not show in the text.
        assertEquals("Unsupported CacheType - CACHE_TYPE_DISK", UnsupportedCacheTypeMessage(Rendering.CacheType.CACHE_TYPE_DISK, 0).get())
        assertEquals("Unsupported Orientation - ORIENTATION_PORTRAIT", UnsupportedOrientationMessage(Rendering.Orientation.ORIENTATION_PORTRAIT, 1).get())
    }
}
