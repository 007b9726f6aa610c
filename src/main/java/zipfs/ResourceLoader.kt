/*
 * Pairs a class loader with the file system its resources are read through; rootPath is the "/"
 * path that ZipFiles places every entry path under.
 */
package zipfs

import fileio.FileSystem
import fileio.Path
import okio.Path.Companion.toPath

/** The resources of [classLoader], read through [fileSystem]. */
class ResourceLoader(
    @JvmField val classLoader: ClassLoader,
    @JvmField val fileSystem: FileSystem,
) {
    companion object {
        /** Where the entries of a jar start. */
        @JvmField
        val rootPath: Path = "/".toPath()
    }
}
