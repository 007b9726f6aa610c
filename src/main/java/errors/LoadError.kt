package errors

/** Why an ad failed to load. */
class LoadError
