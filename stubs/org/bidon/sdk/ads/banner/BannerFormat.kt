// Stand-in for Bidon's BannerFormat: only what this library uses.
package org.bidon.sdk.ads.banner

enum class BannerFormat { Banner, LeaderBoard, MRec, Adaptive }
