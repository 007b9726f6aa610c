// Stand-in for ironSource's RewardedVideoAdListener: only what this library uses.
package com.ironsource.mediationsdk.adunit.adapter.listener

interface RewardedVideoAdListener
