// Stand-in for TakePhoto's org.devio.takephoto.model.TImage (library not served here).
package org.devio.takephoto.model;

/**
 * A picked photo: the original file and its compressed copy (null if not compressed).
 */
public class TImage {
    private final String originalPath;
    private final String compressPath;

    public TImage(String originalPath, String compressPath) {
        this.originalPath = originalPath;
        this.compressPath = compressPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
