package fileio

import zipfs.ZipEntry

/** The entries of the zip file at [zipPath] on [fileSystem], by their path inside the zip. */
class ZipFileSystem(
    @JvmField val zipPath: Path,
    @JvmField val fileSystem: FileSystem,
    @JvmField val entries: Map<Path, ZipEntry>,
)
