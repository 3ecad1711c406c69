// Stands in for SiliCompressor (com.iceteck.silicompressorr, not served): the "compressed" video is a
// byte-for-byte copy of the input, written into the destination directory as the library would.
package com.iceteck.silicompressorr;

import android.content.Context;
import android.net.Uri;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

public class SiliCompressor {

    private final Context context;

    private SiliCompressor(Context context) {
        this.context = context;
    }

    public static SiliCompressor with(Context context) {
        return new SiliCompressor(context);
    }

    /** Returns the path of the copy, or null when the input can't be read or the copy can't be written. */
    public String compressVideo(Uri videoUri, String destinationDir) {
        File output = new File(destinationDir, "VIDEO_" + System.currentTimeMillis() + ".mp4");
        output.getParentFile().mkdirs();
        try (InputStream input = context.getContentResolver().openInputStream(videoUri)) {
            Files.copy(input, output.toPath());
            return output.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
