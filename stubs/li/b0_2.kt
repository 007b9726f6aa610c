// Stand-in for ktor's URL utilities (obfuscated li.b0_2): the path segments of the root path "/".
package li

object b0_2 {
    val a_5: List<String> = listOf("")
}
