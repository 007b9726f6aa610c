// Stand-in for the Moloco SDK's event tracker component (recorder.c).
package com.moloco.sdk.acm.recorder

interface c
