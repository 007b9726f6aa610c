// Stand-in for the Moloco SDK's AdShowListener: only passed along here.
package com.moloco.sdk.publisher

interface AdShowListener
