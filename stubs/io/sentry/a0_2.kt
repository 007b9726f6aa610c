// Stand-in for the Sentry SDK's obfuscated file filter of a directory processor: lets every entry through.
package io.sentry

import java.io.File
import java.io.FileFilter

class a0_2(
    @JvmField val processor: c0_2,
    @JvmField val kind: Int,
) : FileFilter {
    override fun accept(file: File): Boolean = true
}
