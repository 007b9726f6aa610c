// Stand-in for Bidon's Precision: only the members this library calls.
package org.bidon.sdk.logs.analytic

enum class Precision { Precise }
