/*
 * Wraps a File in a BaseResource so a decoder can return the file unchanged.
 */
package ZenbeTor;

import resource.BaseResource;

import java.io.File;

public class FileResource extends BaseResource<File> {
    public FileResource(File path) {
        super(path);
    }

}
