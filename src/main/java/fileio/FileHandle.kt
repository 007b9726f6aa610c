package fileio

/** An open file read at any offset: okio's file handle. */
typealias FileHandle = okio.FileHandle
