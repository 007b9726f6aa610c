/*
 * from() takes the package name from the wrapped context. The SDK level is that of the running
 * device, not the compile target.
 */
package environment

import android.os.Build
import appcore.ContextInfo

/** The app and OS a component runs on. */
class EnvironmentInfo(@JvmField val packageName: String, @JvmField val sdkInt: Int) {
    companion object {
        @JvmStatic
        fun from(info: ContextInfo): EnvironmentInfo = EnvironmentInfo(info.context.packageName, Build.VERSION.SDK_INT)
    }
}
