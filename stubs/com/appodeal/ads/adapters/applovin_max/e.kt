// Stand-in for the ad SDK's network request type.
package com.appodeal.ads.adapters.applovin_max

interface e
