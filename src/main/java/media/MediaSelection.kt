/*
 * Carries the playback URLs together with their selection mode.
 */
package media

/** Media URLs chosen for playback; mode 2 is one URL picked out, mode 1 all candidates in order. */
class MediaSelection(@JvmField val urls: List<String>, @JvmField val mode: Int) {
    /**
     * Wraps the single URL in a one-element list; the mode is kept as given.
     */
    constructor(url: String, mode: Int) : this(listOf(url), mode)
}
