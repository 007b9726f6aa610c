/*
 * Names an unmapped enum value by its type and constant, so TextAlignment.Left would read
 * "Unsupported TextAlignment - Left"; kind never changes the text.
 */
package reporting

import messages.MessageSupplier

/** Text for an enum value the parser has no mapping for; kind tells which parser step met it. */
class UnsupportedValueMessage(val value: Enum<*>, val kind: Int) : MessageSupplier {
    override fun get(): Any = "Unsupported ${value.javaClass.simpleName} - ${value.name}"
}
