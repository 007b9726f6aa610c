// Stand-in for AppMetrica's PluginErrorDetails: only what this library uses.
package io.appmetrica.analytics.plugins

class PluginErrorDetails
