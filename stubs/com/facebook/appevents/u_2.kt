// Stand-in for the app-events SDK's operational-data kind enum: only IAPParameters.
package com.facebook.appevents

enum class u_2 { IAPParameters }
