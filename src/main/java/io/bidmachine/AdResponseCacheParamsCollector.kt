package io.bidmachine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Collects ad response cache parameters; its I/O runs on [ioDispatcher]. */
class AdResponseCacheParamsCollector(@JvmField val ioDispatcher: CoroutineDispatcher = Dispatchers.IO)
