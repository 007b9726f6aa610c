// Stand-in for the AppLovin SDK's AppLovinAdLoadListener: only what this library uses.
package com.applovin.sdk

interface AppLovinAdLoadListener
