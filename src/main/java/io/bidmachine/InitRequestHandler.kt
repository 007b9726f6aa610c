package io.bidmachine

/** Sends the init request; the initializer only keeps a reference to it. */
class InitRequestHandler
