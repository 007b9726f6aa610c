// Stand-in for the Chartboost SDK's Ad: only what this library uses.
package com.chartboost.sdk.ads

interface Ad
