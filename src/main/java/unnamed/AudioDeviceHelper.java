/*
 * Routes an AudioTrack to the device held in the wrapper's field a, passing null when no wrapper
 * is given.
 */
package unnamed;

import android.media.AudioTrack;

public final class AudioDeviceHelper {
    public static void setPreferredDevice(AudioTrack track, ry5 device) {
        android.media.AudioDeviceInfo nativeDevice = device == null ? null : device.a;
        track.setPreferredDevice(nativeDevice);
    }
}
