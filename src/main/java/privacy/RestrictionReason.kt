package privacy

/** Why data is restricted. The order matters: buildDataRestrictions picks sets by ordinal. */
enum class RestrictionReason { GDPR_NO_CONSENT, CCPA_OPT_OUT, COPPA, NON_PERSONALIZED, NONE }
