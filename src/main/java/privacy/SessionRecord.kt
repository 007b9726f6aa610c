/*
 * Names a session by its id, used as PrivacySnapshot's previousSession.
 */
package privacy

class SessionRecord(val sessionId: String)
