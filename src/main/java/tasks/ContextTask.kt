/*
 * Resolves a link's redirects and then opens the final target. run does nothing unless kind is 7.
 * Any exception while following redirects is reported once as OPEN_FAILED and nothing is opened,
 * while a success hands the final link to UriHelper and LinkOpener together with the same
 * callback.
 */
package tasks

import android.content.Context
import click.ClickCallback
import click.ClickOutcome
import click.LinkOpener
import click.UriHelper
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL

/**
 * Background work that needs a [Context]. Kind 7: follows the HTTP redirects of [url] and opens
 * where they end through LinkOpener; a failure reports OPEN_FAILED.
 */
class ContextTask(
    private val context: Context,
    private val url: String,
    private val callback: ClickCallback,
    private val kind: Int
) : Runnable {

    override fun run() {
        if (kind != 7) return
        val target = try {
            followRedirects(url)
        } catch (e: Exception) {
            callback.execute(ClickOutcome.OPEN_FAILED)
            return
        }
        LinkOpener.open(UriHelper.toLaunchTarget(context, target), callback)
    }

    /** The link the redirects from [start] end at; a link that is not http(s) ends them. */
    private fun followRedirects(start: String): String {
        var link = start
        repeat(MAX_HOPS) {
            // A link without an http or https scheme is returned as the final target, without any
            // network request.
            if (!link.startsWith("http:") && !link.startsWith("https:")) return link
            val connection = URL(link).openConnection() as HttpURLConnection
            // Redirects are followed one hop at a time, so each hop can be checked for a non-http
            // target and counted.
            connection.instanceFollowRedirects = false
            try {
                // Any status outside 3xx, including an error such as 404, ends the chain at this
                // link rather than failing.
                if (connection.responseCode !in 300..399) return link
                val location = connection.getHeaderField("Location") ?: return link
                // Location may be relative; URI.resolve turns "../y" into a link next to the
                // current one.
                link = URI(link).resolve(location).toString()
            } finally {
                // disconnect also runs on the early returns inside try.
                connection.disconnect()
            }
        }
        // Reached only after ten hops that all redirected.
        throw IOException("More than $MAX_HOPS redirects from $start")
    }

    private companion object {
        const val MAX_HOPS = 10
    }
}
