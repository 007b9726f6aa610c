// Stand-in for an app-events SDK file helper: a() is the model asset directory (here under java.io.tmpdir).
package h2

import java.io.File

object g_2 {
    @JvmStatic
    fun a(): File? = File(System.getProperty("java.io.tmpdir"), "model_assets").takeIf { it.isDirectory || it.mkdirs() }
}
