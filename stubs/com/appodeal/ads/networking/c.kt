// Stand-in for the ad SDK's marker of requests that need a session state before sending.
package com.appodeal.ads.networking

interface c
