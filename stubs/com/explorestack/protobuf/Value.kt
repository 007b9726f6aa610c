// Stand-in for protobuf's Value message: one of a number (Double), string, bool, Struct or ListValue.
package com.explorestack.protobuf

class Value(private val kind: Any?) {
    /**
     * KindCase has no NULL_VALUE, unlike protobuf's Value, so a null kind reads as KIND_NOT_SET.
     */
    enum class KindCase { NUMBER_VALUE, STRING_VALUE, BOOL_VALUE, STRUCT_VALUE, LIST_VALUE, KIND_NOT_SET }

    val kindCase: KindCase
        get() = when (kind) {
            is Double -> KindCase.NUMBER_VALUE
            is String -> KindCase.STRING_VALUE
            is Boolean -> KindCase.BOOL_VALUE
            is Struct -> KindCase.STRUCT_VALUE
            is ListValue -> KindCase.LIST_VALUE
            else -> KindCase.KIND_NOT_SET
        }

    val numberValue: Double
        get() = kind as? Double ?: 0.0
    val stringValue: String
        get() = kind as? String ?: ""
    val boolValue: Boolean
        get() = kind as? Boolean ?: false
    val structValue: Struct
        get() = kind as? Struct ?: Struct(emptyMap())
    val listValue: ListValue
        get() = kind as? ListValue ?: ListValue(emptyList())

    fun hasStringValue(): Boolean = kind is String
}
