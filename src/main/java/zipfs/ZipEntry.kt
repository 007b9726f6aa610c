package zipfs

import fileio.Path

/** One central directory entry: its path inside the zip and the offset of its local header. */
class ZipEntry(
    @JvmField val canonicalPath: Path,
    @JvmField val offset: Long,
)
