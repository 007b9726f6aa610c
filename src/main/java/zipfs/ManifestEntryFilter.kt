/*
 * Filters entries when reading a jar's resources, and INSTANCE is one shared filter. Matching
 * ignores case, so an entry ending in ".CLASS" is left out too.
 */
package zipfs

/** Keeps the resource entries of a jar found through its manifest: class files are left out. */
class ManifestEntryFilter : (ZipEntry) -> Boolean {
    override fun invoke(entry: ZipEntry): Boolean = !entry.canonicalPath.name.endsWith(".class", ignoreCase = true)

    companion object {
        @JvmField
        val INSTANCE = ManifestEntryFilter()
    }
}
