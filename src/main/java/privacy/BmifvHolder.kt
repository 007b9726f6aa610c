/*
 * Holds two values shared across threads; both start null until set.
 */
package privacy

/** The cached BMIFV, and an id a vendor service gave that may seed it. */
class BmifvHolder {
    @Volatile
    var value: String? = null
    @Volatile
    var serviceInfo: String? = null
}
