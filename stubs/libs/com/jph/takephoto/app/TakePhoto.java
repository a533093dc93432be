/* Stand-in for TakePhoto (the phone's gallery and camera, a device; not served): starts a pick. */
package com.jph.takephoto.app;

public interface TakePhoto {
    /** Asks the gallery for up to limit images. */
    void onPickMultiple(int limit);
}
