package images

import resources.ResourceValue

/** scaleMode: 1 none, 2 to fill, 3 aspect fill, 4 aspect fit. */
data class ImageSpec(val scaleMode: Int, val resource: ResourceValue)
