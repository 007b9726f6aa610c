/*
 * The class only carries its AppDataProvider and has no behavior of its own.
 */
package io.bidmachine

class AppParams(val dataProvider: AppDataProvider)
