/*
 * These stateless helpers check, filter and classify click links with android.net.Uri. They also
 * build the LaunchTarget that LinkOpener.open starts.
 */
package click

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Uri work for click links. */
object UriHelper {

    /** [link] as a Uri; throws IllegalArgumentException when it has no scheme or is not hierarchical (no readable query). */
    @JvmStatic
    fun parse(link: String): Uri {
        val uri = Uri.parse(link)
        // For example, "foo:bar" is opaque and "/x?a=1" has no scheme, so both throw
        // IllegalArgumentException.
        require(uri.scheme != null && uri.isHierarchical) { "No scheme or not hierarchical: $link" }
        return uri
    }

    /** Appends to [builder] every query parameter of [uri] whose name is not in [excluded]. */
    @JvmStatic
    fun appendQueryExcluding(builder: Uri.Builder, uri: Uri, excluded: Collection<String>) {
        // Precondition: uri must be hierarchical, for example a value from parse. On an opaque
        // Uri, queryParameterNames throws UnsupportedOperationException.
        for (name in uri.queryParameterNames) {
            if (name in excluded) continue
            // A repeated name keeps every value in order, so "a=1&a=2" appends both.
            for (value in uri.getQueryParameters(name)) builder.appendQueryParameter(name, value)
        }
    }

    /** True for an http(s) link whose "bmcp" flags hold "rsv": its redirects must be followed first. */
    @JvmStatic
    fun requiresResolution(link: String): Boolean {
        val uri = Uri.parse(link)
        // isHierarchical is checked first because getQueryParameter throws on opaque links.
        // Examples: "?bmcp=a_rsv" gives true, "?bmcp=rsvx" gives false, and a missing bmcp gives
        // false.
        return uri.isHierarchical && isWeb(uri) &&
            "rsv" in (uri.getQueryParameter("bmcp") ?: "").split("_")
    }

    /** A VIEW intent for [link] started as a new task from [context]; web links ask for a browsable handler. */
    @JvmStatic
    fun toLaunchTarget(context: Context, link: String): LaunchTarget {
        val uri = Uri.parse(link)
        // FLAG_ACTIVITY_NEW_TASK is required because starting an activity from a non-Activity
        // context fails without it.
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // BROWSABLE limits matches to activities that declare they can open web links.
        if (isWeb(uri)) intent.addCategory(Intent.CATEGORY_BROWSABLE)
        return LaunchTarget(context, intent)
    }

    /**
     * The scheme comparison is exact and case-sensitive, so "HTTPS" does not count as web.
     */
    private fun isWeb(uri: Uri) = uri.scheme == "http" || uri.scheme == "https"
}
