// Stand-in for the Vungle SDK's internal downloader b_2: only what this library uses.
package com.vungle.ads.internal.downloader

class b_2
