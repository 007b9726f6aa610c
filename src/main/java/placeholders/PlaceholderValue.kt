package placeholders

/** A parsed placeholder (named, color or image) with its kind. */
data class PlaceholderValue(val content: Any, val kind: Int)
