// Stand-in for the Amazon ads SDK's DTBAdBannerListener: only what this library uses.
package com.amazon.device.ads

interface DTBAdBannerListener
