// Stand-in for the InMobi SDK's SdkInitializationListener: only what this library uses.
package com.inmobi.sdk

interface SdkInitializationListener
