/*
 * Part of the stand-in for the native archive engine (see Engine). No served package writes RAR, so
 * this writes RAR 4 archives with stored (uncompressed) entries, after the public RAR 4 format: the
 * marker block, the archive header, one file header (HEAD_CRC = low 16 bits of the CRC32 of the
 * header, FILE_CRC = CRC32 of the data) before the data of each entry, and the end of archive
 * block. With a volume size the archive is split into name.partN.rar volumes.
 * With a password the data of each file is encrypted as RAR 3.x/4 does it: AES-128-CBC with a key and
 * IV made from the password (UTF-16LE) and an 8-byte salt by 0x40000 rounds of SHA-1, padded to 16
 * bytes, one stream across the volumes; the file header has the encrypted and salt flags and the
 * salt. With encryptHeaders every block after the archive header is the salt and the block encrypted.
 */
package archiveengine;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import rar.supper.core.RarCore;

final class RarWriter extends OutputStream implements Engine.Out {
    private static final byte[] MARKER = {0x52, 0x61, 0x72, 0x21, 0x1a, 0x07, 0x00};
    private static final int END_SIZE = 7;

    private final RarCore.LibCmdData cmd;
    private final String base;
    private final int digits;
    private long volSize;
    private boolean askVolume;
    private RandomAccessFile out;
    private final List<String> volumes = new ArrayList<>();
    // with a password: one salt for the archive, its key and IV, and whether headers are encrypted
    private final byte[] salt = new byte[8];
    private SecretKeySpec key;
    private IvParameterSpec iv;
    private final boolean encHeaders;

    // the entry being written, and its part in the current volume
    private byte[] name;
    private boolean unicode, dir, large, splitBefore, crypt;
    private long size, mtime, headPos, partSize, written;
    private Cipher data;
    private final CRC32 fileCrc = new CRC32();
    private final CRC32 partCrc = new CRC32();

    /** expected is about the size of all data, used to number the volumes. */
    RarWriter(RarCore.LibCmdData cmd, String path, long volSize, long expected, char[] password)
            throws IOException {
        this.cmd = cmd;
        if (password != null) {
            new SecureRandom().nextBytes(salt);
            deriveKey(password);
        }
        encHeaders = key != null && cmd.encryptHeaders;
        this.volSize = minSize(volSize);
        this.askVolume = cmd.volPause;
        base = path.regionMatches(true, path.length() - 4, ".rar", 0, 4) ? path.substring(0, path.length() - 4) : path;
        digits = String.valueOf(volSize > 0 ? expected / this.volSize + 1 : 1).length();
        openVolume(volSize > 0 ? volumeName(1) : path);
    }

    /** Volumes hold at least 64 KB, so that every one has room for a header and some data. */
    private static long minSize(long volSize) {
        return volSize > 0 ? Math.max(volSize, 0x10000) : 0;
    }

    private String volumeName(int number) {
        StringBuilder n = new StringBuilder(String.valueOf(number));
        while (n.length() < digits) {
            n.insert(0, '0');
        }
        return base + ".part" + n + ".rar";
    }

    private void openVolume(String path) throws IOException {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        out = new RandomAccessFile(file, "rw");
        out.setLength(0);
        volumes.add(path);
        out.write(MARKER);
        // archive header: volume, new volume naming and first volume flags for split archives
        int flags = (volSize > 0 ? 0x0001 | 0x0010 | (volumes.size() == 1 ? 0x0100 : 0) : 0) | (encHeaders ? 0x0080 : 0);
        block(0x73, flags, new byte[6]);
    }

    /** Closes this volume and opens the next one, after askCreateVolume when volumes pause. */
    private void nextVolume() throws IOException {
        endBlock(true);
        out.close();
        String next = volumeName(volumes.size() + 1);
        if (askVolume) {
            String answer = cmd.askCreateVolume(next, volSize);
            int bar = answer.indexOf('|');
            if (bar < 0) {
                cmd.setAbort();
                throw new IOException("cancelled");
            }
            askVolume = answer.charAt(0) != 'A';
            volSize = minSize(Long.parseLong(answer.substring(1, bar)));
            next = answer.substring(bar + 1);
        }
        openVolume(next);
    }

    private void block(int type, int flags, byte[] body) throws IOException {
        byte[] head = new byte[7 + body.length];
        head[2] = (byte) type;
        put(head, 3, flags, 2);
        put(head, 5, head.length, 2);
        System.arraycopy(body, 0, head, 7, body.length);
        CRC32 crc = new CRC32();
        crc.update(head, 2, head.length - 2);
        put(head, 0, crc.getValue(), 2);
        if (encHeaders && type != 0x73) {
            out.write(salt);
            head = cipher().update(Arrays.copyOf(head, stored(head.length) - 8));
        }
        out.write(head);
    }

    /** The size of a block of count bytes in the file: with encrypted headers, the salt and 16-byte blocks. */
    private int stored(int count) {
        return encHeaders ? 8 + (count + 15 & ~15) : count;
    }

    /** Key and IV after the RAR 3.x scheme: SHA-1 over 0x40000 rounds of password, salt and round number. */
    private void deriveKey(char[] password) throws IOException {
        byte[] raw = Arrays.copyOf(new String(password).getBytes(StandardCharsets.UTF_16LE), password.length * 2 + 8);
        System.arraycopy(salt, 0, raw, password.length * 2, 8);
        byte[] init = new byte[16];
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-1");
            for (int i = 0; i < 0x40000; i++) {
                sha.update(raw);
                sha.update(new byte[]{(byte) i, (byte) (i >> 8), (byte) (i >> 16)});
                if (i % 0x4000 == 0) {
                    // a byte of the IV: the lowest byte of the fifth word of the digest so far
                    init[i / 0x4000] = ((MessageDigest) sha.clone()).digest()[19];
                }
            }
            byte[] d = sha.digest();
            byte[] k = new byte[16];
            for (int i = 0; i < 16; i++) {
                // the first four words of the digest, each one low byte first
                k[i] = d[(i & ~3) + 3 - (i & 3)];
            }
            key = new SecretKeySpec(k, "AES");
            iv = new IvParameterSpec(init);
        } catch (GeneralSecurityException | CloneNotSupportedException e) {
            throw new IOException(e);
        }
    }

    private Cipher cipher() throws IOException {
        try {
            Cipher c = Cipher.getInstance("AES/CBC/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, key, iv);
            return c;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static void put(byte[] b, int pos, long value, int count) {
        for (int i = 0; i < count; i++) {
            b[pos + i] = (byte) (value >>> (8 * i));
        }
    }

    private void endBlock(boolean nextVolume) throws IOException {
        block(0x7b, 0x4000 | (nextVolume ? 0x0001 : 0), new byte[0]);
    }

    @Override
    public OutputStream begin(String entryName, boolean isDir, long entrySize, long entryTime, boolean encrypt)
            throws IOException {
        String n = entryName.replace('/', '\\');
        unicode = !n.matches("\\p{ASCII}*");
        if (unicode) {
            // the name in plain characters, a zero byte, then every character as two bytes:
            // high byte 0, and a flag byte 0xAA (four 16-bit characters) before each group of four
            int len = n.length();
            name = new byte[len + 2 + (len + 3) / 4 + 2 * len];
            int p = 0;
            for (int i = 0; i < len; i++) {
                char c = n.charAt(i);
                name[p++] = (byte) (c < 0x80 ? c : '_');
            }
            p += 2;
            for (int i = 0; i < len; i++) {
                if (i % 4 == 0) {
                    name[p++] = (byte) 0xaa;
                }
                name[p++] = (byte) n.charAt(i);
                name[p++] = (byte) (n.charAt(i) >> 8);
            }
        } else {
            name = n.getBytes(StandardCharsets.US_ASCII);
        }
        dir = isDir;
        size = isDir ? 0 : entrySize;
        mtime = entryTime;
        large = size > 0xffffffffL;
        splitBefore = false;
        crypt = encrypt && !isDir && key != null;
        data = crypt ? cipher() : null;
        written = 0;
        fileCrc.reset();
        if (volSize > 0 && out.getFilePointer() + stored(headSize()) + stored(END_SIZE) + (size > 0 ? 1 : 0)
                + (crypt ? 32 : 0) > volSize
                && out.getFilePointer() > MARKER.length + 13) {
            nextVolume();
        }
        startPart();
        return this;
    }

    private int headSize() {
        return 7 + 25 + (large ? 8 : 0) + name.length + (crypt ? 8 : 0);
    }

    private void startPart() throws IOException {
        headPos = out.getFilePointer();
        out.write(new byte[stored(headSize())]);
        partSize = 0;
        partCrc.reset();
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        while (len > 0) {
            // encrypted data comes out in 16-byte blocks and ends padded: room for both
            long room = volSize > 0 ? volSize - out.getFilePointer() - stored(END_SIZE) - (crypt ? 32 : 0)
                    : Long.MAX_VALUE;
            if (room <= 0) {
                // the rest of the entry goes on in a new part in the next volume
                writeHead(true);
                nextVolume();
                splitBefore = true;
                startPart();
                continue;
            }
            int n = (int) Math.min(len, room);
            fileCrc.update(b, off, n);
            written += n;
            if (data != null) {
                byte[] c = data.update(b, off, n);
                if (c != null) {
                    store(c, 0, c.length);
                }
            } else {
                store(b, off, n);
            }
            off += n;
            len -= n;
        }
    }

    /** Writes data as it is stored; the CRC of a part is that of its stored data. */
    private void store(byte[] b, int off, int n) throws IOException {
        out.write(b, off, n);
        partCrc.update(b, off, n);
        partSize += n;
    }

    /** Writes the header of the current part in the room left before its data. */
    private void writeHead(boolean splitAfter) throws IOException {
        int flags = 0x8000 | (splitBefore ? 0x01 : 0) | (splitAfter ? 0x02 : 0) | (dir ? 0xe0 : 0)
                | (large ? 0x100 : 0) | (unicode ? 0x200 : 0) | (crypt ? 0x04 | 0x400 : 0);
        byte[] body = new byte[headSize() - 7];
        put(body, 0, partSize, 4);
        put(body, 4, size, 4);
        body[8] = 2; // host OS: Windows, with '\' in paths and DOS attributes
        // a part that goes on in the next volume holds the CRC of its own data
        put(body, 9, splitAfter ? partCrc.getValue() : fileCrc.getValue(), 4);
        put(body, 13, dosTime(mtime), 4);
        body[17] = (byte) (crypt ? 29 : 20); // version needed to extract: 2.0, 2.9 for AES encryption
        body[18] = 0x30; // method: store
        put(body, 19, name.length, 2);
        put(body, 21, dir ? 0x10 : 0x20, 4);
        int pos = 25;
        if (large) {
            put(body, 25, partSize >>> 32, 4);
            put(body, 29, size >>> 32, 4);
            pos = 33;
        }
        System.arraycopy(name, 0, body, pos, name.length);
        if (crypt) {
            System.arraycopy(salt, 0, body, pos + name.length, 8);
        }
        long end = out.getFilePointer();
        out.seek(headPos);
        block(0x74, flags, body);
        out.seek(end);
    }

    private static long dosTime(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int year = Math.max(c.get(Calendar.YEAR) - 1980, 0);
        return ((long) year << 25) | ((c.get(Calendar.MONTH) + 1) << 21) | (c.get(Calendar.DAY_OF_MONTH) << 16)
                | (c.get(Calendar.HOUR_OF_DAY) << 11) | (c.get(Calendar.MINUTE) << 5) | (c.get(Calendar.SECOND) / 2);
    }

    @Override
    public void end() throws IOException {
        if (data != null) {
            // the last block padded with zeros
            try {
                byte[] c = data.doFinal(new byte[(int) (-written & 15)]);
                store(c, 0, c.length);
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        writeHead(false);
    }

    @Override
    public List<String> finish() throws IOException {
        endBlock(false);
        out.close();
        return volumes;
    }

    @Override
    public void abandon() {
        try {
            out.close();
        } catch (IOException ignored) {
        }
        for (String volume : volumes) {
            new File(volume).delete();
        }
    }
}
