// Stand-in for Bidon's AppLovin banner listener a_2: only what this library uses.
package org.bidon.applovin.impl

import com.applovin.sdk.AppLovinAdClickListener
import com.applovin.sdk.AppLovinAdDisplayListener

class a_2 : AppLovinAdClickListener, AppLovinAdDisplayListener
