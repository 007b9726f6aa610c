// Stand-in for the Moloco SDK's service (obfuscated d0): only passed along here.
package com.moloco.sdk.internal

class d0_2
