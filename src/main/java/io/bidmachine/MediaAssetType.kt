/*
 * isAll looks only for All, so [Icon, Image, Video] gives false.
 */
package io.bidmachine

/** The media assets a native ad may carry; All stands for every one of them. */
enum class MediaAssetType {
    Icon, Image, Video, All;

    companion object {
        @JvmStatic
        fun isAll(types: List<MediaAssetType>): Boolean = All in types
    }
}
