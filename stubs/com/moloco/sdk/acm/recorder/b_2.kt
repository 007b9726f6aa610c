// Stand-in for the Moloco SDK's metrics recorder (obfuscated b): only passed along here.
package com.moloco.sdk.acm.recorder

class b_2
