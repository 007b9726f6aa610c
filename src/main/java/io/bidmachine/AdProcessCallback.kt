/*
 * Implementers receive close and destroy events, and on failure the LoadError saying why.
 */
package io.bidmachine

import errors.LoadError

/** Receives the outcome of an ad's load and show process. */
interface AdProcessCallback {
    fun processClosed()

    fun processDestroy()

    fun processLoadFail(error: LoadError)
}
