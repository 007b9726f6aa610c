/*
 * As a fun interface, a dismiss action can be passed as a lambda.
 */
package dialogs

/** A dialog that can be dismissed. */
fun interface DismissibleDialog {
    fun dismiss()
}
