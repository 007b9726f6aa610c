/*
 * Groups the restriction set, consent config and IAB consent info as read-only references.
 */
package io.bidmachine

import privacy.ConsentConfig
import privacy.DataRestrictionSet
import privacy.IabConsentInfo

class DataRestrictionsImpl(
    val restrictions: DataRestrictionSet,
    val consentConfig: ConsentConfig,
    val consentInfo: IabConsentInfo
)
