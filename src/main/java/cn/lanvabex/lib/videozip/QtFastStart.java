package cn.lanvabex.lib.videozip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Moves an MP4's moov atom ahead of its mdat atom so that playback can start while the file downloads.
 * The chunk offsets (stco/co64) inside moov are shifted by the moov size. Returns false, writing
 * nothing, when the file has no moov or moov already comes first.
 */
public final class QtFastStart {
    private QtFastStart() {
    }

    public static boolean fastStart(File in, File out) throws IOException {
        try (RandomAccessFile input = new RandomAccessFile(in, "r")) {
            long length = input.length();
            long moovStart = -1;
            long moovSize = 0;
            long mdatStart = -1;
            long pos = 0;
            while (pos + 8 <= length) {
                input.seek(pos);
                long size = input.readInt() & 0xffffffffL;
                int type = input.readInt();
                if (size == 1) {
                    size = input.readLong();
                } else if (size == 0) {
                    size = length - pos;
                }
                if (size < 8) {
                    return false;
                }
                if (type == fourCc("moov")) {
                    moovStart = pos;
                    moovSize = size;
                } else if (type == fourCc("mdat") && mdatStart < 0) {
                    mdatStart = pos;
                }
                pos += size;
            }
            if (moovStart < 0 || mdatStart < 0 || moovStart < mdatStart || moovSize > Integer.MAX_VALUE) {
                return false;
            }
            ByteBuffer moov = ByteBuffer.allocate((int) moovSize);
            input.getChannel().read(moov, moovStart);
            shiftOffsets(moov, 8, (int) moovSize, moovSize);
            moov.rewind();
            try (FileOutputStream os = new FileOutputStream(out); FileChannel output = os.getChannel();
                 FileChannel source = new FileInputStream(in).getChannel()) {
                source.transferTo(0, mdatStart, output);
                output.write(moov);
                source.transferTo(mdatStart, moovStart - mdatStart, output);
                source.transferTo(moovStart + moovSize, length - moovStart - moovSize, output);
            }
            return true;
        }
    }

    /** Adds delta to every chunk offset in the atoms between from and to (a container's children). */
    private static void shiftOffsets(ByteBuffer buffer, int from, int to, long delta) throws IOException {
        int pos = from;
        while (pos + 8 <= to) {
            int size = buffer.getInt(pos);
            int type = buffer.getInt(pos + 4);
            if (size < 8 || pos + size > to) {
                throw new IOException("bad atom in moov");
            }
            if (type == fourCc("trak") || type == fourCc("mdia") || type == fourCc("minf") || type == fourCc("stbl")) {
                shiftOffsets(buffer, pos + 8, pos + size, delta);
            } else if (type == fourCc("stco")) {
                int count = buffer.getInt(pos + 12);
                for (int i = 0; i < count; i++) {
                    int at = pos + 16 + i * 4;
                    long offset = (buffer.getInt(at) & 0xffffffffL) + delta;
                    if (offset > 0xffffffffL) {
                        throw new IOException("chunk offset overflows stco");
                    }
                    buffer.putInt(at, (int) offset);
                }
            } else if (type == fourCc("co64")) {
                int count = buffer.getInt(pos + 12);
                for (int i = 0; i < count; i++) {
                    int at = pos + 16 + i * 8;
                    buffer.putLong(at, buffer.getLong(at) + delta);
                }
            }
            pos += size;
        }
    }

    private static int fourCc(String name) {
        return (name.charAt(0) << 24) | (name.charAt(1) << 16) | (name.charAt(2) << 8) | name.charAt(3);
    }
}
