// Stand-in for the ad SDK's Waterfall protobuf message: only Result.EstimatedPrice, which this library encodes.
package io.bidmachine.protobuf

import java.io.ByteArrayOutputStream

class Waterfall private constructor() {
    class Result private constructor() {
        /** Field 1 value (double), field 2 currency (string); proto3 wire form, default values left out. */
        class EstimatedPrice(val value: Double, val currency: String) {
            fun toByteArray(): ByteArray {
                val out = ByteArrayOutputStream()
                if (value != 0.0) {
                    out.write(0x09)
                    val bits = java.lang.Double.doubleToRawLongBits(value)
                    for (i in 0 until 8) out.write((bits ushr (8 * i)).toInt() and 0xff)
                }
                if (currency.isNotEmpty()) {
                    val bytes = currency.toByteArray(Charsets.UTF_8)
                    out.write(0x12)
                    var n = bytes.size
                    while (n >= 0x80) {
                        out.write((n and 0x7f) or 0x80)
                        n = n ushr 7
                    }
                    out.write(n)
                    out.write(bytes)
                }
                return out.toByteArray()
            }
        }
    }
}
