package zipfs

/** What a zip's end of central directory record tells: entry count, directory offset, comment length. */
class EocdRecord(
    @JvmField val entryCount: Long,
    @JvmField val centralDirectoryOffset: Long,
    @JvmField val commentByteCount: Int,
)
