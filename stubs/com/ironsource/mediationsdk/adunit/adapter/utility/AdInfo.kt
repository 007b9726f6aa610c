// Stand-in for ironSource's AdInfo: only what this library uses.
package com.ironsource.mediationsdk.adunit.adapter.utility

class AdInfo
