package imagesize

/** How an image is fitted to a destination size: filling it or fitting inside it. */
enum class Scale { FILL, FIT }
