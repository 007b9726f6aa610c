// Stand-in for the ad SDK's AdFormat protobuf message: one of banner, interstitial, rewarded or native, with builders.
package io.bidmachine.protobuf.sdk

class AdFormat private constructor() {
    /**
     * This builder has no build(), unlike a protobuf builder, so it only gathers the four formats
     * in public mutable fields. Each setter leaves the others as they were, so more than one
     * format can be set at once.
     */
    class Builder internal constructor() {
        @JvmField var banner: Banner? = null
        @JvmField var interstitial: Interstitial? = null
        @JvmField var rewarded: Rewarded? = null
        @JvmField var native: Native? = null

        fun setBanner(value: Banner) = apply { banner = value }
        fun setInterstitial(value: Interstitial) = apply { interstitial = value }
        fun setRewarded(value: Rewarded) = apply { rewarded = value }
        fun setNative(value: Native) = apply { native = value }
    }

    class Banner(val width: Int, val height: Int, val isAdaptive: Boolean) {
        class Builder internal constructor() {
            private var width = 0
            private var height = 0
            private var isAdaptive = false

            fun setWidth(value: Int) = apply { width = value }
            fun setHeight(value: Int) = apply { height = value }
            fun setIsAdaptive(value: Boolean) = apply { isAdaptive = value }
            fun build() = Banner(width, height, isAdaptive)
        }

        companion object {
            @JvmStatic fun newBuilder() = Builder()
        }
    }

    class Interstitial(val hasBanner: Boolean, val hasVideo: Boolean) {
        class Builder internal constructor() {
            private var hasBanner = false
            private var hasVideo = false

            fun setHasBanner(value: Boolean) = apply { hasBanner = value }
            fun setHasVideo(value: Boolean) = apply { hasVideo = value }
            fun build() = Interstitial(hasBanner, hasVideo)
        }

        companion object {
            @JvmStatic fun newBuilder() = Builder()
        }
    }

    class Rewarded(val hasBanner: Boolean, val hasVideo: Boolean) {
        class Builder internal constructor() {
            private var hasBanner = false
            private var hasVideo = false

            fun setHasBanner(value: Boolean) = apply { hasBanner = value }
            fun setHasVideo(value: Boolean) = apply { hasVideo = value }
            fun build() = Rewarded(hasBanner, hasVideo)
        }

        companion object {
            @JvmStatic fun newBuilder() = Builder()
        }
    }

    class Native(val hasVideo: Boolean, val hasIcon: Boolean, val hasImage: Boolean) {
        class Builder internal constructor() {
            private var hasVideo = false
            private var hasIcon = false
            private var hasImage = false

            fun setHasVideo(value: Boolean) = apply { hasVideo = value }
            fun setHasIcon(value: Boolean) = apply { hasIcon = value }
            fun setHasImage(value: Boolean) = apply { hasImage = value }
            fun build() = Native(hasVideo, hasIcon, hasImage)
        }

        companion object {
            @JvmStatic fun newBuilder() = Builder()
        }
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}
