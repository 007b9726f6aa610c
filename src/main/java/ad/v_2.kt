package ad

/** Thrown by BaseEncoder.throwIfTrue when its condition holds. */
class v_2 : IllegalStateException()
