package privacy

/** Consent values the app set itself; they take priority over stored IAB values. */
class ConsentConfig(
    val subjectToGdpr: Boolean?,
    val hasConsent: Boolean?,
    val consentString: String?,
    val usPrivacyString: String?,
    val gppString: String?,
    val gppSid: List<Int>?,
    val coppa: Boolean?,
    val nonPersonalized: Boolean?
)
