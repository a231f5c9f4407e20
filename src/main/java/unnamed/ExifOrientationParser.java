/*
 * Reads only the EXIF orientation from a stream. Both getType overloads always answer UNKNOWN and
 * do not touch their input.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExifOrientationParser implements ImageHeaderParser {
    @Override
    public ImageHeaderParser.ImageType getType(InputStream inputStream) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    @Override
    public int getOrientation(InputStream inputStream, ByteArrayPool byteArrayPool) throws IOException {
        ExifReader exifReader = new ExifReader(inputStream);
        ExifReader.Attribute attribute = exifReader.getAttribute("Orientation");
        // Defaults to 1 when the tag is missing or its value cannot be parsed as a number.
        int i = 1;
        if (attribute != null) {
            try {
                i = attribute.getIntValue(exifReader.byteOrder);
            } catch (NumberFormatException e) {
            }
        }
        // A stored value of 0 is reported as -1; any other value is returned as read.
        return i == 0 ? -1 : i;
    }

    @Override
    public ImageHeaderParser.ImageType getType(ByteBuffer byteBuffer) {
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
