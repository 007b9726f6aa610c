package imagerequest

/** A request to load the image at [data]. */
class ImageRequest(@JvmField val data: Any?)
