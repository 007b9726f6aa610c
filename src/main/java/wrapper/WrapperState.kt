package wrapper

/** The state of one VAST wrapper resolution, handed along with its result. */
class WrapperState
