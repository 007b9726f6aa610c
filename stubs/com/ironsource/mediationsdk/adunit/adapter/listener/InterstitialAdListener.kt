// Stand-in for ironSource's InterstitialAdListener: only what this library uses.
package com.ironsource.mediationsdk.adunit.adapter.listener

interface InterstitialAdListener
