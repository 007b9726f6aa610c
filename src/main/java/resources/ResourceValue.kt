package resources

/** A parsed resource (base64, url list, html or xml) with its kind. */
data class ResourceValue(val content: Any, val kind: Int)
