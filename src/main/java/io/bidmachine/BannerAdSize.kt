/*
 * Adaptive reuses the 320x50 values; only isAdaptive tells it apart from Size_320x50.
 */
package io.bidmachine

/** Banner sizes in dp; an adaptive size fits the width of its container. */
enum class BannerAdSize(val width: Int, val height: Int, val isAdaptive: Boolean) {
    Size_320x50(320, 50, false),
    Size_300x250(300, 250, false),
    Size_728x90(728, 90, false),
    Adaptive(320, 50, true)
}
