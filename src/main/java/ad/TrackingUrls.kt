package ad

/** The tracking URLs of one VAST ad: impression, icon and error trackers. */
class TrackingUrls(
    @JvmField val impressionUrls: List<String>,
    @JvmField val iconUrls: List<String>,
    @JvmField val errorUrls: List<String>,
)
