// Stand-in for the MP3 recorder: records 16-bit mono PCM through AudioRecord into a WAV file (no MP3 encoding); volume from the last buffer.
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Unlike the library, no LAME encoder is used: samples go to the file as raw little-endian PCM
 * behind a 44-byte placeholder. That header is filled in only after stop() ends the loop, so the
 * file is not a valid WAV while recording runs.
 */
public class MP3Recorder {
    private static final int RATE = 44100;
    /** 20·log10(32767): the volume of a full-scale buffer. */
    private static final int MAX_VOLUME = 90;
    private final File file;
    private volatile boolean recording;
    private volatile int volume;
    private Thread worker;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (recording) return;
        final int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 4096);
        final AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new IOException("microphone unavailable");
        }
        final RandomAccessFile out = new RandomAccessFile(file, "rw");
        out.setLength(0);
        out.write(new byte[44]);
        recording = true;
        record.startRecording();
        worker = new Thread("MP3Recorder") {
            @Override
            public void run() {
                short[] pcm = new short[size / 2];
                byte[] bytes = new byte[size];
                long begun = System.nanoTime(), samples = 0;
                try {
                    while (recording) {
                        // read blocks on a device; where it returns at once, keep to the sample rate
                        long due = samples * 1000 / RATE - (System.nanoTime() - begun) / 1000000;
                        if (due > 0) {
                            Thread.sleep(due);
                        }
                        int n = record.read(pcm, 0, pcm.length);
                        if (n <= 0) continue;
                        samples += n;
                        double sum = 0;
                        for (int i = 0; i < n; i++) {
                            sum += pcm[i] * pcm[i];
                            bytes[2 * i] = (byte) pcm[i];
                            bytes[2 * i + 1] = (byte) (pcm[i] >> 8);
                        }
                        double rms = Math.sqrt(sum / n);
                        volume = rms < 1 ? 0 : (int) (20 * Math.log10(rms));
                        out.write(bytes, 0, 2 * n);
                    }
                    writeHeader(out);
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    record.stop();
                    record.release();
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        };
        worker.start();
    }

    private static void writeHeader(RandomAccessFile out) throws IOException {
        int data = (int) out.length() - 44;
        out.seek(0);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes(36 + data));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(RATE));
        out.writeInt(Integer.reverseBytes(RATE * 2));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes(data));
    }

    /** Returns once the file is complete. */
    public void stop() {
        recording = false;
        volume = 0;
        if (worker == null) return;
        try {
            worker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        worker = null;
    }

    public int getVolume() {
        return volume;
    }

    public int getMaxVolume() {
        return MAX_VOLUME;
    }
}
