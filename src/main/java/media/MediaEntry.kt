package media

/** One cached media item, found by its location. */
class MediaEntry(@JvmField val url: String)
