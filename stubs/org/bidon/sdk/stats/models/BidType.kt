// Stand-in for Bidon's BidType: only what this library uses.
package org.bidon.sdk.stats.models

enum class BidType { CPM, RTB }
