// Stand-in for the game's Ogg Vorbis stream: decodes with JOrbis into 16-bit signed little-endian PCM.
package net.minecraft.client.sounds;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.Page;
import com.jcraft.jogg.StreamState;
import com.jcraft.jogg.SyncState;
import com.jcraft.jorbis.Block;
import com.jcraft.jorbis.Comment;
import com.jcraft.jorbis.DspState;
import com.jcraft.jorbis.Info;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import javax.sound.sampled.AudioFormat;

public class JOrbisAudioStream implements AudioStream {
    private final InputStream input;
    private final SyncState sync = new SyncState();
    private final StreamState stream = new StreamState();
    private final Page page = new Page();
    private final Packet packet = new Packet();
    private final Info info = new Info();
    private final DspState dsp = new DspState();
    private final Block block = new Block(dsp);
    private final AudioFormat format;
    private final float[][][] pcm = new float[1][][];
    private final int[] index;

    public JOrbisAudioStream(InputStream input) throws IOException {
        this.input = input;
        if (!nextPage()) {
            throw new IOException("Not an Ogg stream");
        }
        stream.init(page.serialno());
        stream.pagein(page);
        info.init();
        Comment comment = new Comment();
        comment.init();
        for (int i = 0; i < 3; i++) {
            if (!nextPacket() || info.synthesis_headerin(comment, packet) < 0) {
                throw new IOException("Invalid Ogg Vorbis header");
            }
        }
        dsp.synthesis_init(info);
        block.init(dsp);
        index = new int[info.channels];
        format = new AudioFormat(info.rate, 16, info.channels, true, false);
    }

    @Override
    public AudioFormat getFormat() {
        return format;
    }

    @Override
    public ByteBuffer read(int size) throws IOException {
        int frameBytes = 2 * info.channels;
        // The buffer holds size rounded down to whole 16-bit frames, and at least one frame, and
        // the loop below stops once it is full. For example, size 4097 with two channels gives
        // 1024 frames, or 4096 bytes. The game's stream instead reads whole decoded chunks until
        // it has at least size bytes, so it can return more.
        ByteBuffer out = ByteBuffer.allocateDirect(Math.max(size / frameBytes, 1) * frameBytes).order(ByteOrder.LITTLE_ENDIAN);
        while (out.remaining() >= frameBytes) {
            int samples = dsp.synthesis_pcmout(pcm, index);
            if (samples > 0) {
                int taken = Math.min(samples, out.remaining() / frameBytes);
                for (int i = 0; i < taken; i++) {
                    for (int channel = 0; channel < info.channels; channel++) {
                        int value = (int) (pcm[0][channel][index[channel] + i] * 32767.5F - 0.5F);
                        out.putShort((short) Math.max(-32768, Math.min(32767, value)));
                    }
                }
                dsp.synthesis_read(taken);
            } else if (!nextPacket()) {
                break;
            } else if (block.synthesis(packet) == 0) {
                dsp.synthesis_blockin(block);
            }
        }
        return out.flip();
    }

    private boolean nextPacket() throws IOException {
        while (true) {
            int result = stream.packetout(packet);
            if (result == 1) {
                return true;
            }
            if (result == 0) {
                if (!nextPage()) {
                    return false;
                }
                stream.pagein(page);
            }
        }
    }

    private boolean nextPage() throws IOException {
        while (true) {
            int result = sync.pageout(page);
            if (result == 1) {
                return true;
            }
            if (result == 0) {
                int offset = sync.buffer(4096);
                int read = input.read(sync.data, offset, 4096);
                if (read <= 0) {
                    return false;
                }
                sync.wrote(read);
            }
        }
    }

    @Override
    public void close() throws IOException {
        input.close();
    }
}
