/*
 * An empty class with no fields or behavior.
 */
package io.bidmachine

class StatsCollector
