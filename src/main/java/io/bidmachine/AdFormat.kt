package io.bidmachine

/** Ad formats, each known by its remote name. */
sealed class AdFormat(val remoteName: String) {
    class Banner : AdFormat("banner")
    class Interstitial : AdFormat("interstitial")
    class Rewarded : AdFormat("rewarded")
    class Native : AdFormat("native")

    companion object {
        private val known by lazy { listOf(Banner(), Interstitial(), Rewarded(), Native()) }

        @JvmStatic
        fun byRemoteName(name: String?): AdFormat? = known.firstOrNull { it.remoteName == name }
    }
}
