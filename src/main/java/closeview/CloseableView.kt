/*
 * The default listener does nothing until one is assigned.
 */
package closeview

import android.content.Context
import android.view.View

/** A view with a close button; [onCloseClickListener] runs when it is clicked. */
class CloseableView(context: Context) : View(context) {
    @JvmField
    var onCloseClickListener: () -> Unit = {}
}
