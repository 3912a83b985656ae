// Stand-in for the channel-reader library that reads a packaging channel from an APK
// (no registry serves it). Only the members the project calls.
package com.leon.channel.reader;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ChannelReader {

    /** ID of the APK Signing Block pair whose value is the channel (UTF-8). */
    public static final int CHANNEL_BLOCK_ID = 0x43484E4C;

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final byte[] SIG_BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.US_ASCII);

    /** The channel stored under CHANNEL_BLOCK_ID in the APK Signing Block, or null. */
    public static String getChannelByV2(File apk) {
        if (apk == null || !apk.isFile()) {
            return null;
        }
        try (RandomAccessFile raf = new RandomAccessFile(apk, "r")) {
            long eocd = findEocd(raf);
            if (eocd < 0) {
                return null;
            }
            long cdOffset = read(raf, eocd + 16, 4).getInt() & 0xFFFFFFFFL;
            if (cdOffset < 32 || cdOffset > eocd) {
                return null;
            }
            byte[] magic = new byte[16];
            raf.seek(cdOffset - 16);
            raf.readFully(magic);
            if (!Arrays.equals(magic, SIG_BLOCK_MAGIC)) {
                return null;
            }
            // The block size counts everything after its leading size field, magic included.
            long size = read(raf, cdOffset - 24, 8).getLong();
            long blockStart = cdOffset - size - 8;
            if (size < 24 || blockStart < 0 || read(raf, blockStart, 8).getLong() != size) {
                return null;
            }
            long pos = blockStart + 8;
            long end = cdOffset - 24;
            while (pos + 12 <= end) {
                long len = read(raf, pos, 8).getLong();
                if (len < 4 || len > end - pos - 8) {
                    return null;
                }
                int id = read(raf, pos + 8, 4).getInt();
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[(int) (len - 4)];
                    raf.seek(pos + 12);
                    raf.readFully(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                pos += 8 + len;
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    /** The zip comment as the channel (UTF-8, trimmed), or null when empty or unreadable. */
    public static String getChannelByV1(File apk) {
        if (apk == null || !apk.isFile()) {
            return null;
        }
        try (RandomAccessFile raf = new RandomAccessFile(apk, "r")) {
            long eocd = findEocd(raf);
            if (eocd < 0) {
                return null;
            }
            int commentLength = read(raf, eocd + 20, 2).getShort() & 0xFFFF;
            byte[] comment = new byte[commentLength];
            raf.seek(eocd + EOCD_MIN_SIZE);
            raf.readFully(comment);
            String channel = new String(comment, StandardCharsets.UTF_8).trim();
            return channel.isEmpty() ? null : channel;
        } catch (IOException e) {
            return null;
        }
    }

    /** Offset of the End of Central Directory record, searching back over a comment of up to 65535 bytes. */
    private static long findEocd(RandomAccessFile raf) throws IOException {
        long fileLength = raf.length();
        if (fileLength < EOCD_MIN_SIZE) {
            return -1;
        }
        int tailLength = (int) Math.min(fileLength, EOCD_MIN_SIZE + 0xFFFF);
        ByteBuffer tail = read(raf, fileLength - tailLength, tailLength);
        for (int i = tailLength - EOCD_MIN_SIZE; i >= 0; i--) {
            if (tail.getInt(i) == EOCD_SIGNATURE
                    && (tail.getShort(i + 20) & 0xFFFF) == tailLength - EOCD_MIN_SIZE - i) {
                return fileLength - tailLength + i;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile raf, long offset, int length) throws IOException {
        byte[] bytes = new byte[length];
        raf.seek(offset);
        raf.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
