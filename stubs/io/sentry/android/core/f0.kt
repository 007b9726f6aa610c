// Stand-in for Sentry Android's internal f0: only what this library uses.
package io.sentry.android.core

class f0
