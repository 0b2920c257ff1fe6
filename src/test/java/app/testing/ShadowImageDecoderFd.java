/*
 * Gives Robolectric's ImageDecoder shadow the file-descriptor form of nCreate by wrapping the
 * descriptor in a FileInputStream and forwarding to the shadow's stream-based nCreate, so decoding
 * a file Uri goes through the stream path.
 */
package app.testing;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Robolectric 4.18's legacy ImageDecoder shadow lacks API 35's file-descriptor constructor
 * (nCreate(FileDescriptor, long, boolean, Source)), so ImageView.setImageURI on a file Uri gets a
 * null decoder; this decodes that descriptor through the shadow's stream path instead.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false)
public class ShadowImageDecoderFd extends ShadowImageDecoder {
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
            ImageDecoder.Source src) throws IOException {
        // length is not passed on: the stream reads from the descriptor's current position to its
        // end, and the 16 KiB array is the storage buffer the stream form takes.
        return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, src);
    }
}
