// Stand-in for the Moloco SDK's m0: keeps the kind it was built with; m gives a file's path.
package com.moloco.sdk.internal.publisher

import fileio.Path
import okio.Path.Companion.toOkioPath
import java.io.File

class m0(@JvmField val a: Int) {
    companion object {
        /** The path of [file]. */
        @JvmStatic
        fun m(file: File): Path = file.toOkioPath()
    }
}
