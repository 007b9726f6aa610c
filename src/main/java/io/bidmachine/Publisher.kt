package io.bidmachine

/** Publisher details given by the app at init. */
class Publisher
