/*
 * Holds one parsed view component of a rendering phase: what it shows, where it sits, how it looks
 * and how it behaves. ViewComponentModel combines a LayoutModel, an AppearanceModel, animations
 * keyed by AnimationEvent, and optional measurers, broken-creative detector settings and scripts.
 * All of these are immutable data classes, so equality and hashCode cover every field, including
 * nested models and collections.
 */
package model

import com.moloco.sdk.internal.publisher.nativead.parser.a_2
import io.sentry.android.core.s0_2
import resources.ResourceValue

/**
 * resource, text, nativeParser, measurers and brokenCreativeDetector may be null, while every
 * other field is always present; scripts is a list that may be empty.
 */
data class ViewComponentModel(
    val kind: ViewComponentKind,
    val name: String,
    val resource: ResourceValue?,
    val source: String,
    val placeholder: String,
    val text: String?,
    val layout: LayoutModel,
    val appearance: AppearanceModel,
    val customParams: Map<String, String>,
    val animations: Map<AnimationEvent, AnimationModel>,
    val nativeParser: a_2?,
    val measurers: List<MeasurerModel>?,
    val brokenCreativeDetector: BrokenCreativeDetectorConfig?,
    val scripts: List<ScriptModel>,
)

/** Size with multipliers, then the six position anchors with their offsets. */
data class LayoutModel(
    val width: Float,
    val height: Float,
    val widthMultiplier: Float,
    val heightMultiplier: Float,
    val top: s0_2?,
    val bottom: s0_2?,
    val left: s0_2?,
    val right: s0_2?,
    val centerX: s0_2?,
    val centerY: s0_2?,
    val topOffset: Float,
    val bottomOffset: Float,
    val leftOffset: Float,
    val rightOffset: Float,
    val centerXOffset: Float,
    val centerYOffset: Float,
)

/** type: 1 fade, 2 slide (with a direction). */
data class AnimationModel(val event: AnimationEvent, val type: Int, val timing: TimingFunction?, val durationMs: Long, val direction: SlideDirection?)

/**
 * The parameters map holds one value per key, so a repeated parameter name can appear only once.
 */
data class MeasurerModel(val name: String, val parameters: Map<String, String>)

/**
 * A null injectTiming leaves the timing unset; priority is kept as any Int, with no range checked
 * here.
 */
data class ScriptModel(val scriptId: String, val priority: Int, val injectTiming: ScriptInjectTiming?, val forMainFrameOnly: Boolean, val source: String)

/**
 * threshold and weight are plain floats, and no range is enforced on them.
 */
data class DetectorAlgorithm(val type: DetectorAlgorithmType, val threshold: Float, val weight: Float)

/**
 * weightThreshold sits beside the per-algorithm weights in algorithms, and timeoutMs is a plain
 * Long with no bound checked.
 */
data class BrokenCreativeDetectorConfig(
    val timeoutMs: Long,
    val downscaleFactor: Float,
    val errorOnly: Boolean,
    val allowDuplicate: Boolean,
    val stopAfter: StopAfter,
    val weightThreshold: Float,
    val algorithms: List<DetectorAlgorithm>,
)
