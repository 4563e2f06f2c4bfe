/*
 * Adds a pass-through decoding step that wraps the File it is given as a File resource, unchanged,
 * ignoring the requested size and options.
 */
package ZenbeTor;

import androidx.annotation.NonNull;

import com.appsflyer.glide.load.engine.Resource;
import com.appsflyer.glide.load.Options;
import com.appsflyer.glide.load.ResourceDecoder;

import java.io.File;

public class FileDecoder implements ResourceDecoder<File, File> {

    @Override
    public Resource<File> decode(@NonNull File source, int width, int height, @NonNull Options options) {
        return new FileResource(source);
    }

    @Override
    public boolean handles(@NonNull File source, @NonNull Options options) {
        // Accepts every File under any options, so this decoder always takes File sources.
        return true;
    }

}
