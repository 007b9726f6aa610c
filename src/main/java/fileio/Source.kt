package fileio

/** A stream of bytes to read: okio's source. */
typealias Source = okio.Source
