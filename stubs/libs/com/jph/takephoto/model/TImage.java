/* Stand-in for TakePhoto (the phone's gallery and camera, a device; not served): one image picked. */
package com.jph.takephoto.model;

public class TImage {
    private final String originalPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }
}
