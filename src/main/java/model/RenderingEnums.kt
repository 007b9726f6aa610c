/*
 * Enumerates the rendering model's closed choices. Constants that implement ValueEnum carry the
 * exact message string, and ValueParsers.findByValue matches it with case-sensitive equality, so
 * changing a string changes which message values parse. ViewComponentKind and ScriptInjectTiming
 * carry no string.
 */
package model

import lookup.ValueEnum

// The values are the strings that the rendering messages carry.

enum class ViewComponentKind { Label, Image, Video, Mraid, Countdown, Progress }

/**
 * Kept in ScriptModel.injectTiming, which stays null when no timing is set.
 */
enum class ScriptInjectTiming { DocumentStart, DocumentEnd }

/**
 * ViewComponentModel.animations is keyed by these events, so there is at most one animation per
 * event.
 */
enum class AnimationEvent(override val value: String) : ValueEnum { Appear("appear"), Disappear("disappear") }

enum class TimingFunction(override val value: String) : ValueEnum { Linear("linear"), EaseIn("ease_in"), EaseOut("ease_out"), EaseInOut("ease_in_out") }

enum class SlideDirection(override val value: String) : ValueEnum { Left("left"), Right("right"), Top("top"), Bottom("bottom") }

enum class FontStyle(override val value: String) : ValueEnum { Normal("normal"), Bold("bold"), Italic("italic") }

/**
 * Center is AppearanceModel's default when no alignment is given.
 */
enum class TextAlignment(override val value: String) : ValueEnum { Left("left"), Center("center"), Right("right") }

/**
 * The algorithm kinds listed in BrokenCreativeDetectorConfig.algorithms.
 */
enum class DetectorAlgorithmType(override val value: String) : ValueEnum { MonoColor("mono_color"), LowVariance("low_variance") }

/**
 * The stop_after choice held by BrokenCreativeDetectorConfig.
 */
enum class StopAfter(override val value: String) : ValueEnum { AnyCreative("any_creative"), AllCreatives("all_creatives") }

enum class GradientType(override val value: String) : ValueEnum { Linear("linear"), Radial("radial") }

enum class GradientDirection(override val value: String) : ValueEnum { TopToBottom("top_bottom"), BottomToTop("bottom_top"), LeftToRight("left_right"), RightToLeft("right_left") }
