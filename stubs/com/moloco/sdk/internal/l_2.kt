// Stand-in for the Moloco SDK's config (obfuscated l): only passed along here.
package com.moloco.sdk.internal

class l_2
