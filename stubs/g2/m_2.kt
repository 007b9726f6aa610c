// Stand-in for an app-events SDK file download task: copies the URI's content to the file, then calls back.
package g2

import java.io.File
import java.io.IOException
import java.net.URL

class m_2(@JvmField val a: String, @JvmField val b: File, @JvmField val c: a9.a_2) {
    fun execute() {
        try {
            URL(a).openStream().use { input -> b.outputStream().use { input.copyTo(it) } }
        } catch (e: IOException) {
            return
        }
        c.a(b)
    }
}
