// Stand-in for an app-events SDK download callback: adds each finished file's (name, path) to its list.
package a9

import java.io.File

class a_2(@JvmField val a: ArrayList<Pair<String, String>>) {
    fun a(file: File) {
        a.add(Pair(file.name, file.path))
    }
}
