package appcore

import kotlin.coroutines.CoroutineContext

/** Holds the coroutine context that work runs on. */
class DispatcherHolder(@JvmField val coroutineContext: CoroutineContext)
