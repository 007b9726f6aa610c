// Stand-in for the Vungle SDK's internal downloader k_2: only what this library uses.
package com.vungle.ads.internal.downloader

class k_2
