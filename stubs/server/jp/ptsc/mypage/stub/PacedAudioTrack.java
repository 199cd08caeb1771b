/*
 * Host side of a run: Robolectric's own AudioTrack shadow takes all the audio it is given at once and reports it as
 * played, so a player runs through a whole playlist within one step of the main looper. This shadow replaces it
 * (robolectric.properties) and plays as a device's track does: at its sample rate on the device's clock, taking no
 * more than its buffer holds.
 */
package jp.ptsc.mypage.stub;

import android.media.AudioTrack;
import android.os.SystemClock;
import java.nio.ByteBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAudioTrack;

@Implements(AudioTrack.class)
public class PacedAudioTrack extends ShadowAudioTrack {
    @RealObject private AudioTrack track;
    private long written;
    private long played;
    private long playingSince = -1;

    private synchronized long played() {
        if (playingSince < 0) return played;
        return Math.min(written, played + (SystemClock.elapsedRealtime() - playingSince) * track.getSampleRate() / 1000);
    }

    private synchronized int take(int bytes) {
        int frameSize = track.getFormat().getFrameSizeInBytes();
        long room = track.getBufferSizeInFrames() - (written - played());
        int frames = (int) Math.max(0, Math.min(bytes / frameSize, room));
        written += frames;
        return frames * frameSize;
    }

    @Implementation
    protected synchronized void native_start() {
        played = played();
        playingSince = SystemClock.elapsedRealtime();
    }

    @Implementation
    protected synchronized void native_pause() {
        played = played();
        playingSince = -1;
    }

    @Override
    @Implementation
    protected synchronized void flush() {
        written = played = 0;
        if (playingSince >= 0) playingSince = SystemClock.elapsedRealtime();
    }

    @Override
    @Implementation
    protected int getPlaybackHeadPosition() {
        return (int) played();
    }

    @Override
    @Implementation
    protected int native_write_byte(byte[] audioData, int offsetInBytes, int sizeInBytes, int format, boolean isBlocking) {
        return take(sizeInBytes);
    }

    @Override
    @Implementation
    protected int native_write_native_bytes(ByteBuffer audioData, int positionInBytes, int sizeInBytes, int format, boolean blocking) {
        return take(sizeInBytes);
    }
}
