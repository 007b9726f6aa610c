// Stand-in for the Moloco SDK's ortb component (ortb.a_2).
package com.moloco.sdk.internal.ortb

class a_2
