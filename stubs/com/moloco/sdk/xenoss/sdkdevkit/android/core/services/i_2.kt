// Stand-in for the Moloco SDK's click handler (obfuscated i): only passed along here.
package com.moloco.sdk.xenoss.sdkdevkit.android.core.services

class i_2
