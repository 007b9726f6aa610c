package source

/** The size of one track: [u] is the width and [v] the height in pixels, -1 when unknown. */
class Format(
    @JvmField val u: Int,
    @JvmField val v: Int,
)
