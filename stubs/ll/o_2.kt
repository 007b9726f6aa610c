// Stand-in for an okio-like file system (ll.o_2), backed by okio's FileSystem: list h, metadata i, delete e.
package ll

import java.io.IOException
import okio.FileSystem

open class o_2(@JvmField val a: FileSystem = FileSystem.SYSTEM) {
    /** The children of dir; throws FileNotFoundException when it is missing. */
    @Throws(IOException::class)
    open fun h(dir: a0_2): List<a0_2> = a.list(dir.a).map(::a0_2)

    @Throws(IOException::class)
    open fun i(path: a0_2): FileMetadata = FileMetadata(a.metadata(path.a).isDirectory)

    /** Deletes a file or an empty directory; throws IOException when that fails. */
    @Throws(IOException::class)
    open fun e(path: a0_2) = a.delete(path.a)
}
