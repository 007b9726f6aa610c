package adload

/** Receives the outcome of a fullscreen (interstitial) load; the network adapters report to it. */
interface FullscreenLoadCallback
