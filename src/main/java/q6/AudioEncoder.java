/*
 * start stores the target file and the callback, then runs run on a new thread. run opens the
 * muxer and lets openSound add the audio track before the encoder reports its output format,
 * because drain starts the muxer as soon as it adds the video track. Each frame is drawn by the
 * renderer into one reused ARGB bitmap, turned into one reused NV12 array by toNv12, and queued to
 * the encoder. After every step, drain moves encoded output into the muxer. muxer, extractor,
 * audioTrack, videoTrack and durationUs are public results for the later writing step.
 */
package q6;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import renderer.MovieRenderer;

/**
 * Records the movie: on a background thread it draws every frame from the renderer, encodes it as
 * H.264 into pendingFile through a MediaMuxer that also holds the chosen track's sound track, then
 * reports to the callback. The muxer is left open for n6.AudioWriter, which writes the sound and
 * finishes the file; after a failure the muxer is null.
 */
public class AudioEncoder implements Runnable {

    /**
     * At 25 fps, frame i is stamped i * 40000 µs.
     */
    public static final int FRAME_RATE = 25;

    public final Context context;
    public final MovieRenderer renderer;
    public final Uri sound;
    public File pendingFile;
    public EncoderCallback callback;
    public MediaMuxer muxer;
    public MediaExtractor extractor;
    public int audioTrack = -1;
    public int videoTrack = -1;
    /**
     * Presentation time of the last video sample written, in µs.
     */
    public long durationUs;
    /** Why the sound could not be added; the movie is then saved silent. */
    public Exception audioError;

    public AudioEncoder(Context context, MovieRenderer renderer, Uri sound) {
        this.context = context;
        this.renderer = renderer;
        this.sound = sound;
    }

    public void start(File file, EncoderCallback callback) {
        this.pendingFile = file;
        this.callback = callback;
        // run reads pendingFile and callback, so both must be set before the thread starts.
        new Thread(this, "movie-record").start();
    }

    @Override
    public void run() {
        File file = pendingFile;
        boolean succeed = false;
        MediaCodec codec = null;
        try {
            muxer = new MediaMuxer(file.getPath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            openSound();
            int width = renderer.width, height = renderer.height;
            MediaFormat format = MediaFormat.createVideoFormat("video/avc", width, height);
            // The semi-planar YUV 4:2:0 input format is the NV12 layout that toNv12 produces.
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            format.setInteger(MediaFormat.KEY_BIT_RATE, 2000000);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
            // The I-frame interval is in seconds, so every 25th frame is a key frame.
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            codec = MediaCodec.createEncoderByType("video/avc");
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();

            Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(frame);
            int[] argb = new int[width * height];
            byte[] yuv = new byte[width * height * 3 / 2];
            // For two photos the duration is 4000 ms, so frames = 100. Frames 0 to 99 are drawn at
            // 0, 40, ... 3960 ms. Step 100 queues an empty end-of-stream buffer at 4,000,000 µs.
            int frames = (int) (renderer.getDuration() * FRAME_RATE / 1000);
            // i only advances when an input buffer was free. Otherwise the loop drains and tries
            // again after the 10 ms wait.
            for (int i = 0; i <= frames; ) {
                int index = codec.dequeueInputBuffer(10000);
                if (index >= 0) {
                    long timeUs = i * 1000000L / FRAME_RATE;
                    if (i == frames) {
                        codec.queueInputBuffer(index, 0, 0, timeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    } else {
                        renderer.draw(canvas, timeUs / 1000);
                        frame.getPixels(argb, 0, width, 0, 0, width, height);
                        toNv12(argb, yuv, width, height);
                        ByteBuffer input = codec.getInputBuffer(index);
                        input.clear();
                        // If the input buffer is smaller than the NV12 frame, put throws and the
                        // whole recording fails.
                        input.put(yuv);
                        codec.queueInputBuffer(index, 0, yuv.length, timeUs, 0);
                    }
                    i++;
                }
                // Output is drained without blocking while frames are still being queued. Once end
                // of stream is queued, drain blocks until the encoder returns it.
                drain(codec, i > frames);
            }
            succeed = true;
        } catch (Exception e) {
            Log.e("AudioEncoder", "record failed", e);
        } finally {
            if (codec != null) {
                // The encoder is released whether recording succeeded or failed.
                codec.release();
            }
        }
        // On failure the muxer and extractor are released and nulled, and the partial file is
        // deleted. The callback is then called for both outcomes, on the movie-record thread.
        if (!succeed) {
            if (muxer != null) {
                muxer.release();
                muxer = null;
            }
            if (extractor != null) {
                extractor.release();
                extractor = null;
            }
            file.delete();
        }
        callback.onRecordFinished(succeed);
    }

    /** Adds the sound's audio track to the muxer; on failure keeps the error and goes on silent. */
    private void openSound() {
        if (sound == null) {
            return;
        }
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(context, sound, null);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                // Only the first track whose MIME type starts with audio/ is selected and added.
                // Any other tracks are ignored.
                if (format.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                    extractor.selectTrack(i);
                    audioTrack = muxer.addTrack(format);
                    return;
                }
            }
            throw new IOException("no audio track in " + sound);
        } catch (Exception e) {
            // Any failure here, including a file with no audio track, is kept in audioError and
            // leaves audioTrack at -1. Recording then continues with video only.
            audioError = e;
            extractor.release();
            extractor = null;
        }
    }

    /** Moves encoded frames into the muxer; at the end waits for the end of stream. */
    private void drain(MediaCodec codec, boolean end) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (true) {
            // The call waits 10 ms per try only in end mode. Otherwise it returns immediately.
            int index = codec.dequeueOutputBuffer(info, end ? 10000 : 0);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The format change arrives before the first encoded frame. Starting the muxer
                // here needs the audio track to be added already, because a started MediaMuxer
                // accepts no new tracks.
                videoTrack = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
            } else if (index >= 0) {
                // Codec-config buffers are skipped because their data already reached the muxer
                // through the output format. Empty buffers are also skipped.
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                    muxer.writeSampleData(videoTrack, codec.getOutputBuffer(index), info);
                    durationUs = info.presentationTimeUs;
                }
                codec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER && !end) {
                return;
            }
        }
    }

    /** ARGB to NV12: the Y plane, then interleaved U and V at half size. */
    public static void toNv12(int[] argb, byte[] yuv, int width, int height) {
        int uv = width * height;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = argb[y * width + x], r = (c >> 16) & 255, g = (c >> 8) & 255, b = c & 255;
                // These are BT.601 limited-range integer weights. White (255, 255, 255) gives Y =
                // (56228 >> 8) + 16 = 235, and black gives 16.
                yuv[y * width + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                // Chroma comes from the top-left pixel of each 2×2 block, without averaging. For
                // 64×64 that is 1024 U/V pairs, 2048 bytes after the 4096-byte Y plane, 6144 bytes
                // in all. White gives U = V = 128.
                if ((y & 1) == 0 && (x & 1) == 0) {
                    yuv[uv++] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    yuv[uv++] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
    }

    public interface EncoderCallback {
        void onRecordFinished(boolean succeed);
    }
}
