// Stand-in for the Moloco SDK's tracking service (obfuscated q): only passed along here.
package com.moloco.sdk.internal.services

class q_2
