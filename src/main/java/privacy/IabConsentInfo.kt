/*
 * Keeps the IAB consent values read from preferences. It decodes purpose 1 of a TCF v2 TC string
 * only when tcfConsent is first read, and Kotlin's default lazy computes that once and shares it
 * across threads.
 */
package privacy

import java.util.Base64

/** IAB consent values read from preferences. */
class IabConsentInfo(
    val consentString: String?,
    val subjectToGdpr: Boolean?,
    val tcString: String?,
    val gdprApplies: Boolean?,
    val usPrivacyString: String?,
    val gppString: String?,
    val gppSectionIds: List<Int>?
) {
    /** Decoded from the TC string on first use; null when there is none or it is not TCF v2. */
    val tcfConsent: Lazy<TcfConsent?> = lazy { TcfConsent.decode(tcString) }

    /**
     * consentGiven: purpose 1 (store or access information on a device) has consent.
     * restricted: PurposeOneTreatment is set, so purpose 1 was not disclosed to the user.
     */
    class TcfConsent(val consentGiven: Boolean, val restricted: Boolean) {
        companion object {
            /**
             * Bit positions count from the first bit of the decoded core segment, most significant
             * bit first.
             */
            private const val PURPOSE_ONE_CONSENT_BIT = 152
            private const val PURPOSE_ONE_TREATMENT_BIT = 200

            /** Reads the core segment (before the first '.'), base64url without padding. */
            fun decode(tcString: String?): TcfConsent? {
                if (tcString.isNullOrEmpty()) return null
                val bytes = try {
                    // Only the core segment is decoded. Java's URL decoder accepts missing padding
                    // and throws IllegalArgumentException on characters outside its alphabet,
                    // which becomes null here.
                    Base64.getUrlDecoder().decode(tcString.substringBefore('.'))
                } catch (e: IllegalArgumentException) {
                    return null
                }
                // Bit 200 must exist, so 26 bytes (208 bits) pass and 25 bytes (200 bits) give
                // null.
                if (bytes.size * 8 <= PURPOSE_ONE_TREATMENT_BIT) return null
                // Bit i lies in byte i / 8, counted from the high bit; bit 152 is byte 19, shifted
                // right by 7.
                fun bit(i: Int) = bytes[i / 8].toInt() shr (7 - i % 8) and 1 == 1
                // The version is the top six bits of the first byte; a first byte of 0x08 gives 2.
                val version = bytes[0].toInt() shr 2 and 0x3f
                if (version != 2) return null
                return TcfConsent(bit(PURPOSE_ONE_CONSENT_BIT), bit(PURPOSE_ONE_TREATMENT_BIT))
            }
        }
    }
}
