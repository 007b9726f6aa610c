// Stand-in for the Moloco SDK's network connection state provider (services.j_2).
package com.moloco.sdk.internal.services

interface j_2
