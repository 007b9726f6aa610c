// Stand-in for ktor's ParametersBuilder: names to (possibly empty) value lists, in insertion order.
package li

class ParametersBuilder {
    val values = LinkedHashMap<String, MutableList<String>>()

    fun entries(): Set<Map.Entry<String, List<String>>> = values.entries

    fun isEmpty(): Boolean = values.isEmpty()
}
