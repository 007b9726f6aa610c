package imagedecode

import java.io.FilterInputStream
import java.io.InputStream

/** The stream an Exif reader reads the image header from. */
class ExifInputStream(delegate: InputStream) : FilterInputStream(delegate)
