package storage

/** How full a storage is. */
class StorageStats(@JvmField val freeSpacePercent: Int)
