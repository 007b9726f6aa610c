package fileio

/** Read access to files: okio's file system. */
typealias FileSystem = okio.FileSystem
