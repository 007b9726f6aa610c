package ads.bridge

/** Hands calls from adapters on to the target it was built over; kind tells which target. */
class AdapterBridge(val target: Any, val kind: Int)
