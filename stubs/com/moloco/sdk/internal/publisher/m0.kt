// Stand-in for the Moloco SDK's m0: only the members this library calls.
package com.moloco.sdk.internal.publisher

import fileio.Path
import okio.Path.Companion.toOkioPath
import java.io.File

object m0 {
    /** The path of [file]. */
    @JvmStatic
    fun m(file: File): Path = file.toOkioPath()
}
