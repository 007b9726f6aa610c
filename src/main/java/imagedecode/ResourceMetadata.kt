package imagedecode

/** An image that comes from a resource of the given [density] (dpi). */
class ResourceMetadata(@JvmField val density: Int)
