package io.bidmachine

/** The kind of creative a fullscreen ad may carry. */
enum class AdContentType { All, Static, Video }
