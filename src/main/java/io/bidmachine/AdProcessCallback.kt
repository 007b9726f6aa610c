package io.bidmachine

import errors.LoadError

/** Told of an ad's process events. */
interface AdProcessCallback {
    fun processClosed()

    fun processDestroy()

    fun processLoadFail(error: LoadError)
}
