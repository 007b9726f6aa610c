package fileio

/** A file system path: okio's path. */
typealias Path = okio.Path
