/*
 * length is fixed at construction and always equals formats.size.
 */
package source

/** The tracks that carry the same content, one [Format] each. */
class TrackGroup(vararg formats: Format) {
    val formats: Array<out Format> = formats
    val length: Int = formats.size
}
