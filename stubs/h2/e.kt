// Stand-in for an app-events SDK model manager: only its instance a.
package h2

class e private constructor() {
    companion object {
        @JvmField
        val a = e()
    }
}
