package app.dispatch2

/** What a [ReflectiveClient] asks for: a query [type] and the [ids] it names. */
data class QueryParams(val type: String, val ids: List<String> = emptyList())
