// Stand-in for the Mintegral SDK's BannerAdListener: only what this library uses.
package com.mbridge.msdk.out

interface BannerAdListener
