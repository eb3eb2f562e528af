/*
 * Completes a recording made by an AudioEncoder. Samples from the encoder's MediaExtractor are
 * copied into its muxer on its audioTrack until end of stream or the first sample past durationUs;
 * then the muxer is stopped and released and the extractor released. save needs muxer set by the
 * recording, and it clears muxer, so a second call throws IOException.
 */
package n6;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMuxer;

import java.io.IOException;
import java.nio.ByteBuffer;

import q6.AudioEncoder;

/**
 * Finishes a recorded movie: copies the chosen track's sound, up to the movie's length, into the
 * recorder's muxer and closes the .mp4.
 */
public class AudioWriter {

    public final AudioEncoder recorder;

    public AudioWriter(AudioEncoder recorder) {
        this.recorder = recorder;
    }

    public void save(SaveListener listener) throws IOException {
        MediaMuxer muxer = recorder.muxer;
        if (muxer == null) {
            throw new IOException("the movie was not recorded");
        }
        MediaExtractor extractor = recorder.extractor;
        try {
            if (extractor != null) {
                try {
                    ByteBuffer buffer = ByteBuffer.allocate(256 * 1024);
                    MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
                    int size;
                    // A negative size means end of stream; with durationUs at 12,000,000, samples
                    // stamped after 12 s are not copied.
                    while ((size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() <= recorder.durationUs) {
                        info.set(0, size, extractor.getSampleTime(), extractor.getSampleFlags());
                        muxer.writeSampleData(recorder.audioTrack, buffer, info);
                        extractor.advance();
                    }
                } catch (RuntimeException e) {
                    // A copy failure is kept in audioError instead of thrown, so muxer.stop still
                    // runs and the file is finished.
                    recorder.audioError = e;
                }
            }
            muxer.stop();
        } catch (IllegalStateException e) {
            throw new IOException(e);
        } finally {
            muxer.release();
            recorder.muxer = null;
            if (extractor != null) {
                extractor.release();
            }
        }
    }

    /** Whoever waits for the save; RecordCallback reports to it. */
    public interface SaveListener {
    }
}
