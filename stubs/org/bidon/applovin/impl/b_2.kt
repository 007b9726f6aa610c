// Stand-in for Bidon's AppLovin load listener b_2: only what this library uses.
package org.bidon.applovin.impl

import com.applovin.sdk.AppLovinAdLoadListener

class b_2 : AppLovinAdLoadListener
