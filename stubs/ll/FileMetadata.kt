// Stand-in for the metadata an ll.o_2 file system reports: b tells whether the path is a directory.
package ll

class FileMetadata(@JvmField val b: Boolean)
