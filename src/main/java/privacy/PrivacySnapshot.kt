package privacy

import io.bidmachine.DataRestrictionsImpl

/** The privacy state worked out for one session. */
class PrivacySnapshot(
    val sessionId: String,
    val restrictionLevel: Int,
    val consentConfig: ConsentConfig,
    val consentInfo: IabConsentInfo,
    val reasons: List<RestrictionReason>,
    val restrictions: DataRestrictionSet,
    val dataRestrictions: DataRestrictionsImpl,
    val previousSession: SessionRecord
)
