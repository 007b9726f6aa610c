// Stand-in for the Amazon ads SDK's DTBAdInterstitialListener: only what this library uses.
package com.amazon.device.ads

interface DTBAdInterstitialListener
