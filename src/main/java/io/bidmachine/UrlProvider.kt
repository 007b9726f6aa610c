/*
 * The URL stays null until an init supplies a non-empty one. Other threads see it at once through
 * @Volatile.
 */
package io.bidmachine

object UrlProvider {
    @Volatile
    var auctionUrl: String? = null
        private set

    /** An empty endpoint (unset in the response) keeps the current URL. */
    fun setAuctionUrlFromInit(url: String) {
        if (url.isNotEmpty()) auctionUrl = url
    }
}
