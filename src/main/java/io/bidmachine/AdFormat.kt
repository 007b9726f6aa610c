/*
 * byRemoteName looks a server name up in a fixed list, built on first use. The match is linear,
 * exact and case-sensitive. "interstitial_video" gives Interstitial with Video, while
 * "Interstitial" or null gives null. Each name appears once, so order does not change the result.
 */
package io.bidmachine

/** An ad format as the server names it. */
sealed class AdFormat(val remoteName: String) {
    class Banner(remoteName: String, val bannerAdSize: BannerAdSize) : AdFormat(remoteName)

    class Interstitial(remoteName: String, val adContentType: AdContentType?) : AdFormat(remoteName)

    class Rewarded(remoteName: String, val adContentType: AdContentType?) : AdFormat(remoteName)

    class Native(remoteName: String, val mediaAssetTypes: List<MediaAssetType>) : AdFormat(remoteName)

    companion object {
        /**
         * lazy is synchronized by default, so even concurrent first callers build the list only
         * once. Every lookup then returns the same instances.
         */
        private val known: List<AdFormat> by lazy {
            listOf(
                Banner("banner_320x50", BannerAdSize.Size_320x50),
                Banner("banner_300x250", BannerAdSize.Size_300x250),
                Banner("banner_728x90", BannerAdSize.Size_728x90),
                Banner("banner_adaptive", BannerAdSize.Adaptive),
                Interstitial("interstitial", AdContentType.All),
                Interstitial("interstitial_static", AdContentType.Static),
                Interstitial("interstitial_video", AdContentType.Video),
                Rewarded("rewarded", AdContentType.All),
                Rewarded("rewarded_static", AdContentType.Static),
                Rewarded("rewarded_video", AdContentType.Video),
                Native("native", listOf(MediaAssetType.All))
            )
        }

        /** The known format with this remote name, or null. */
        @JvmStatic
        fun byRemoteName(name: String?): AdFormat? = known.firstOrNull { it.remoteName == name }
    }
}
