/*
 * Encodes raw PCM audio to AAC with the platform MediaCodec encoder and wraps each output frame in
 * a 7-byte ADTS header. The constructor configures and starts the encoder for 8000 Hz mono AAC LC
 * at 16000 bit/s. offerEncoder then feeds one buffer per call and drains whatever frames are
 * ready. close stops and releases the codec and the output stream.
 */
package com.midarel.aicamera.p2p;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public final class AacEncode {

    public MediaCodec codec;
    public ByteBuffer[] inputBuffers = null;
    public ByteBuffer[] outputBuffers = null;
    public MediaCodec.BufferInfo bufferInfo;
    public long frameCount = 0;
    public ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

    /**
     * 将PCM采样数据编码为带ADTS头的AAC帧
     *
     * @param buffer PCM采样数据
     * @return 编码后的数据，没有输出时为空数组
     */
    public byte[] offerEncoder(byte[] buffer) throws IOException {

        // A timeout of -1 blocks until an input buffer is free; the presentation time is always
        // queued as 0.
        int inputBufferIndex = codec.dequeueInputBuffer(-1);
        if (inputBufferIndex >= 0) {
            ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
            inputBuffer.clear();
            inputBuffer.put(buffer);

            inputBuffer.limit(buffer.length);
            codec.queueInputBuffer(inputBufferIndex, 0, buffer.length, 0, 0);
            frameCount++;
        }

        // Output is polled without waiting, so a frame can come back on a later call than its
        // input, and an empty array is returned when none is ready; any negative status also ends
        // the loop.
        int outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
        while (outputBufferIndex >= 0) {
            // Codec config data is released and not returned, so only audio frames reach the
            // caller.
            if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                codec.releaseOutputBuffer(outputBufferIndex, false);
                outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
                continue;
            }

            int outBitsSize = bufferInfo.size;
            // The ADTS frame length counts the header too: a 200-byte AAC frame gives 207.
            int outPacketSize = outBitsSize + 7; // 7 is ADTS size
            ByteBuffer outputBuffer = outputBuffers[outputBufferIndex];

            outputBuffer.position(bufferInfo.offset);
            outputBuffer.limit(bufferInfo.offset + outBitsSize);

            byte[] outData = new byte[outPacketSize];

            // ADTS头：AAC LC，8000Hz，单声道
            outData[0] = (byte) 0xFF;
            outData[1] = (byte) 0xF9;
            outData[2] = (byte) 108;
            // The 13-bit frame length is spread over bytes 3 to 5; for 207, byte 4 is 207>>3 = 25
            // and byte 5 is (7<<5)+0x1F = 255.
            outData[3] = (byte) ((outPacketSize >> 11) + 64);
            outData[4] = (byte) ((outPacketSize & 0x7FF) >> 3);
            outData[5] = (byte) (((outPacketSize & 7) << 5) + 0x1F);
            outData[6] = (byte) 0xFC;

            // Copying the payload after the header advances the buffer position, which is set back
            // to the offset before the buffer is released.
            outputBuffer.get(outData, 7, outBitsSize);

            outputBuffer.position(bufferInfo.offset);
            outputStream.write(outData);

            codec.releaseOutputBuffer(outputBufferIndex, false);
            outputBufferIndex = codec.dequeueOutputBuffer(bufferInfo, 0);
        }

        // Holds every frame drained in this call, and the reset makes the next call start from an
        // empty stream.
        byte[] temp = outputStream.toByteArray();
        outputStream.flush();
        outputStream.reset();

        return temp;

    }

    public void close() {
        try {
            codec.stop();
            codec.release();
            outputStream.flush();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public AacEncode() {
        try {
            codec = MediaCodec.createEncoderByType("audio/mp4a-latm");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Index 0 selects 8000 from this table, and the bitrate index below selects 16000.
        int[] sampleRateArray = new int[]{8000, 11025, 22050, 44100, 48000};
        int sampleRateIndex = 0; // 8000
        int SAMPLE_RATE = sampleRateArray[sampleRateIndex];
        int CHANNEL_COUNT = 1;


        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, SAMPLE_RATE, CHANNEL_COUNT);
        int[] audioBitrateArray = new int[]{16000, 64000, 96000, 128000};
        int audioBitrateIndex = 0;
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_BIT_RATE, audioBitrateArray[audioBitrateIndex]);
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024 * 1024);

        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        codec.start();
        // Fetched once after start; offerEncoder indexes these arrays with the buffer indices the
        // codec returns.
        inputBuffers = codec.getInputBuffers();
        outputBuffers = codec.getOutputBuffers();
        bufferInfo = new MediaCodec.BufferInfo();
    }
}
