// Stand-in for Bidon's revenue Precision.
package org.bidon.sdk.logs.analytic

enum class Precision { Precise, Estimated }
