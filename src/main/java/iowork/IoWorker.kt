package iowork

import kotlinx.coroutines.CoroutineDispatcher

/** Runs I/O work on [dispatcher]. */
class IoWorker(@JvmField val dispatcher: CoroutineDispatcher)
