/*
 * An empty class with no state or behavior.
 */
package io.bidmachine

class InstallInfoProvider
