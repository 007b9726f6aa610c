package io.bidmachine

/** Supplies app data to AppParams. */
class AppDataProvider
