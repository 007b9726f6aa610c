/*
 * The exception is recorded and still rethrown, so the read fails as before. Only the first
 * failure is kept; later ones leave the field unchanged.
 */
package imagedecode

import fileio.Source
import okio.Buffer
import okio.ForwardingSource

/** Keeps the first exception a read of [delegate] throws, since the bitmap decoder swallows it. */
class ExceptionCatchingSource(delegate: Source) : ForwardingSource(delegate) {
    @JvmField
    var exception: Exception? = null

    override fun read(sink: Buffer, byteCount: Long): Long = try {
        super.read(sink, byteCount)
    } catch (e: Exception) {
        // The first failure is kept so it can be reported after the decoder has swallowed it.
        if (exception == null) exception = e
        throw e
    }
}
