package adload

/** Receives the outcome of a banner load; the network adapters report to it. */
interface BannerLoadCallback
