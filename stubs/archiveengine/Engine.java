/*
 * Stand-in for the native archive engine libsupperrar.so, outside code that no registry serves.
 * stubs/jni/supperrar.c hands every native method of rar.supper.core.RarCore to the static method of
 * the same name here, which runs on the calling thread. ZIP goes through zip4j, RAR reading through
 * junrar (RAR 4 and older) and RAR writing through RarWriter (RAR 4, stored entries). Prompts, progress
 * and errors go back through the callbacks of RarCore.LibCmdData, errors with the Notice codes that
 * RarCore turns into messages.
 */
package archiveengine;

import com.github.junrar.Archive;
import com.github.junrar.exception.RarException;
import com.github.junrar.rarfile.BaseBlock;
import com.github.junrar.rarfile.EndArcHeader;
import com.github.junrar.rarfile.FileHeader;
import com.github.junrar.rarfile.MainHeader;
import com.github.junrar.rarfile.UnrarHeadertype;
import com.github.junrar.volume.FileVolume;
import com.github.junrar.volume.VolumeHelper;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.headers.HeaderReader;
import net.lingala.zip4j.io.inputstream.ZipInputStream;
import net.lingala.zip4j.io.outputstream.SplitOutputStream;
import net.lingala.zip4j.io.outputstream.ZipOutputStream;
import net.lingala.zip4j.model.LocalFileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.model.enums.EncryptionMethod;
import net.lingala.zip4j.util.Zip4jUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import rar.supper.core.ListItem;
import rar.supper.core.RarCore;
import rar.supper.core.msg.Notice;

import unnamed.PasswordType;

public final class Engine {
    private static final byte[] RAR_MARK = {0x52, 0x61, 0x72, 0x21, 0x1a, 0x07};
    /** ZIP compression level by compMethod 1 (fastest) to 5 (best); 0 stores. */
    private static final CompressionLevel[] LEVELS = {CompressionLevel.NORMAL, CompressionLevel.FASTEST,
            CompressionLevel.FAST, CompressionLevel.NORMAL, CompressionLevel.MAXIMUM, CompressionLevel.ULTRA};
    /** Archives opened by libArcOpen, by handle; handles up to LIBARCOPEN_MAXERROR are error codes. */
    private static final Map<Long, Arc> OPEN = new HashMap<>();
    private static long lastHandle = RarCore.LIBARCOPEN_MAXERROR;

    private Engine() {
    }

    public static String libGetAllArcExt() {
        return "rar|zip";
    }

    public static int libGetBuildYear() {
        return 2025;
    }

    public static long libArcOpen(RarCore.LibCmdData cmd) {
        Job job = new Job(cmd, 0);
        Arc arc = open(job, cmd.arcName, false);
        if (arc == null) {
            return job.openError;
        }
        cmd.arcFormat = arc.format;
        cmd.rar4 = arc.format == 0;
        synchronized (OPEN) {
            OPEN.put(++lastHandle, arc);
            return lastHandle;
        }
    }

    public static int libArcGetItem(RarCore.LibCmdData cmd, long handle, ListItem item) {
        Arc arc;
        synchronized (OPEN) {
            arc = OPEN.get(handle);
        }
        if (arc == null) {
            return RarCore.FMTGETITEM_CODE.FMTGETITEM_READERROR.ordinal();
        }
        if (arc.next >= arc.items.size()) {
            return RarCore.FMTGETITEM_CODE.FMTGETITEM_EOF.ordinal();
        }
        Item it = arc.items.get(arc.next++);
        item.name = it.name;
        item.dir = it.dir;
        item.size = it.size;
        item.packedSize = it.packed;
        item.encrypted = it.encrypted;
        item.dictSize = it.dict;
        item.mtime = it.mtime;
        return RarCore.FMTGETITEM_CODE.FMTGETITEM_SUCCESS.ordinal();
    }

    public static void libArcClose(RarCore.LibCmdData cmd, long handle, RarCore.FmtArcInfo info) {
        Arc arc;
        synchronized (OPEN) {
            arc = OPEN.remove(handle);
        }
        if (arc != null && info != null) {
            arc.info(info);
        }
        close(arc);
    }

    public static String libGetComment(RarCore.LibCmdData cmd) {
        Arc arc = open(new Job(cmd, 0), cmd.arcName, true);
        try {
            return arc == null ? null : arc.comment(cmd);
        } catch (Exception e) {
            return null;
        } finally {
            close(arc);
        }
    }

    public static void libExtract(RarCore.LibCmdData cmd) {
        extract(cmd, cmd.arcName, cmd.fileNames, cmd.command.startsWith("T"));
    }

    /** Extracts (or tests) the entries of arcName that masks select; returns the errors reported. */
    static int extract(RarCore.LibCmdData cmd, String arcName, String[] masks, boolean test) {
        Job job = new Job(cmd, RarCore.JNI_PROGRESS_EXTRACT);
        Arc arc = open(job, arcName, true);
        if (arc == null) {
            return job.errors;
        }
        List<Item> selected = select(arc, masks);
        if (selected.isEmpty()) {
            job.msg(Notice.UIERROR_NOFILESTOEXTRACT, arcName);
        }
        for (Item it : selected) {
            job.total += it.size;
        }
        job.shown = new File(arcName).length();
        String dest = test ? "" : slash(cmd.destPath);
        try {
            extractItems(job, arc, selected, dest, test);
        } finally {
            close(arc);
        }
        return job.errors;
    }

    private static void extractItems(Job job, Arc arc, List<Item> selected, String dest, boolean test) {
        RarCore.LibCmdData cmd = job.cmd;
        String arcName = arc.path;
        for (Item it : selected) {
            if (job.stopped()) {
                break;
            }
            File target = null;
            if (!test) {
                if (cmd.noPath && it.dir) {
                    continue;
                }
                target = new File(dest + (cmd.noPath ? it.name.substring(it.name.lastIndexOf('/') + 1) : it.name));
                if (!inside(target, dest)) {
                    job.msg(Notice.UIERROR_INVALIDNAME, arcName, it.name);
                    continue;
                }
                if (it.dir) {
                    if (!target.isDirectory() && !target.mkdirs()) {
                        job.msg(Notice.UIERROR_DIRCREATE, arcName, target.getPath());
                    }
                    continue;
                }
                if (target.exists()) {
                    target = replace(job, target, it);
                    if (target == null) {
                        if (!job.aborted) {
                            cmd.startFileExtract(it.name, false, false, true);
                        }
                        job.done += it.size;
                        continue;
                    }
                }
            } else if (it.dir) {
                continue;
            }
            if (!cmd.startFileExtract(it.name, !test, test, false)) {
                break;
            }
            unpack(job, arc, it, target);
        }
    }

    /** The file to write in place of the existing target, after the overwrite mode or askReplace; null to skip. */
    private static File replace(Job job, File target, Item it) {
        RarCore.LibCmdData cmd = job.cmd;
        while (target.exists()) {
            if (cmd.overwriteMode == 'Y') {
                return target;
            }
            if (cmd.overwriteMode == 'N') {
                return null;
            }
            String answer = cmd.askReplace(target.getPath(), it.size, it.mtime / 1000, false);
            if (answer.equals("Y") || answer.equals("AY")) {
                return target;
            }
            if (answer.equals("N") || answer.equals("AN")) {
                return null;
            }
            if (answer.equals("AR")) {
                return freeName(target);
            }
            if (!answer.startsWith("R")) {
                // "C": cancel the whole command
                job.aborted = true;
                cmd.setAbort();
                return null;
            }
            File renamed = new File(answer.substring(1));
            target = renamed.isAbsolute() ? renamed : new File(target.getParentFile(), answer.substring(1));
        }
        return target;
    }

    /** name(1).ext, name(2).ext and so on: the first that does not exist. */
    private static File freeName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String stem = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; ; i++) {
            File candidate = new File(file.getParentFile(), stem + "(" + i + ")" + ext);
            if (!candidate.exists()) {
                return candidate;
            }
        }
    }

    /** Writes one entry to target, or only reads it through its checksum when target is null. */
    private static void unpack(Job job, Arc arc, Item it, File target) {
        if (it.encrypted && !password(job, arc, it.name)) {
            // a cancelled password prompt cancels the command
            job.aborted = true;
            job.cmd.setAbort();
            return;
        }
        OutputStream file = null;
        if (target != null) {
            File parent = target.getParentFile();
            try {
                parent.mkdirs();
                file = new FileOutputStream(target);
            } catch (IOException e) {
                job.msg(Notice.UIERROR_FILECREATE, arc.path, target.getPath());
                return;
            }
        }
        Sink sink = new Sink(job, file);
        boolean ok = false;
        try {
            arc.copy(it, sink);
            ok = true;
        } catch (Exception e) {
            if (!job.stopped()) {
                failed(job, arc, it, e, sink.writeFailed ? target : null);
            }
        } finally {
            close(file);
        }
        if (target == null) {
            return;
        }
        if (ok) {
            target.setLastModified(it.mtime);
            job.cmd.fileNotify(target.getPath(), false);
        } else if (job.aborted || !job.cmd.keepBroken) {
            target.delete();
        }
    }

    /** Reports why an entry did not read (or, with target, did not write); a wrong password is asked again. */
    private static void failed(Job job, Arc arc, Item it, Exception e, File target) {
        if (target != null) {
            job.msg(Notice.UIERROR_FILEWRITE, arc.path, target.getPath());
        } else if (e instanceof ZipException && ((ZipException) e).getType() == ZipException.Type.WRONG_PASSWORD) {
            job.msg(Notice.UIERROR_BADPSW, arc.path, it.name);
            arc.setPassword(null);
        } else if (it.encrypted) {
            job.msg(Notice.UIERROR_CHECKSUMENC, arc.path, it.name);
            arc.setPassword(null);
        } else {
            job.msg(Notice.UIERROR_CHECKSUM, arc.path, it.name);
        }
    }

    /** Gives arc a password for an encrypted entry: the command's own, or one that getPassword asks for. */
    private static boolean password(Job job, Arc arc, String name) {
        if (arc.password == null) {
            char[] given = job.cmd.password;
            arc.setPassword(given != null && given.length > 0 ? given
                    : ask(job.cmd, PasswordType.UIPASSWORD_FILE.ordinal(), name));
        }
        return arc.password != null;
    }

    /** The password that getPassword returns, or null when it is cancelled. */
    private static char[] ask(RarCore.LibCmdData cmd, int type, String name) {
        char[] buf = new char[256];
        if (!cmd.getPassword(type, name, buf)) {
            return null;
        }
        int len = 0;
        while (len < buf.length && buf[len] != 0) {
            len++;
        }
        return Arrays.copyOf(buf, len);
    }

    public static void libAdd(RarCore.LibCmdData cmd) {
        Job job = new Job(cmd, RarCore.JNI_PROGRESS_ADD);
        String arcName = cmd.arcName;
        File arcFile = new File(arcName);
        int format = cmd.arcFormat == 0 ? 0 : 1;
        List<Source> src = new ArrayList<>();
        for (String path : cmd.fileNames) {
            File file = new File(path);
            if (file.exists()) {
                collect(file, file.getName(), arcFile, src);
            } else {
                job.msg(Notice.UIERROR_FILEOPEN, arcName, path);
            }
        }
        if (src.isEmpty()) {
            job.msg(Notice.UIERROR_NOFILESTOADD, arcName);
            return;
        }
        cmd.startArchiveTitle('A', arcName);
        char[] password = cmd.password != null && cmd.password.length > 0 ? cmd.password : null;
        // adding to an existing archive rewrites it with its other entries
        Arc old = null;
        Map<Item, String> keep = new LinkedHashMap<>();
        if (arcFile.exists()) {
            old = open(job, arcName, true);
            if (old == null) {
                return;
            }
            Set<String> names = new HashSet<>();
            for (Source s : src) {
                names.add(s.name);
            }
            for (Item it : old.items) {
                if (!names.contains(it.name)) {
                    keep.put(it, it.name);
                }
            }
        }
        List<String> volumes = store(job, format, arcName, old, keep, src, password);
        if (volumes == null) {
            return;
        }
        for (String volume : volumes) {
            cmd.addMessage(Notice.UIEVENT_NEWARCHIVE.ordinal(), new String[]{volume}, new int[0]);
            cmd.fileNotify(volume, false);
        }
        if (cmd.testArchived && job.errors == 0) {
            job.errors += extract(cmd, volumes.get(0), new String[]{"*"}, true);
        }
        if (cmd.deleteFiles && job.errors == 0 && !job.stopped()) {
            // children come after their folder in src, so they go first
            for (int i = src.size() - 1; i >= 0; i--) {
                File file = src.get(i).file;
                if (file.delete()) {
                    cmd.fileNotify(file.getPath(), false);
                }
            }
        }
    }

    /** The file or folder and everything below it, but not the archive being written. */
    private static void collect(File file, String name, File arcFile, List<Source> list) {
        if (file.getAbsoluteFile().equals(arcFile.getAbsoluteFile())) {
            return;
        }
        list.add(new Source(file, name));
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                collect(child, name + "/" + child.getName(), arcFile, list);
            }
        }
    }

    public static void libDelete(RarCore.LibCmdData cmd) {
        Job job = new Job(cmd, RarCore.JNI_PROGRESS_PROCESS);
        Arc arc = open(job, cmd.arcName, true);
        if (arc == null) {
            return;
        }
        List<Item> drop = select(arc, cmd.fileNames);
        if (drop.isEmpty()) {
            job.msg(Notice.UIERROR_NOFILESTODELETE, cmd.arcName);
            close(arc);
            return;
        }
        for (Item it : drop) {
            cmd.startFileDelete(it.name, false, false);
        }
        if (arc.format == 1) {
            List<String> names = new ArrayList<>();
            for (Item it : drop) {
                names.add(((net.lingala.zip4j.model.FileHeader) it.header).getFileName());
            }
            try {
                ((ZipArc) arc).zip.removeFiles(names);
            } catch (ZipException e) {
                job.msg(Notice.UIERROR_FILEWRITE, cmd.arcName, cmd.arcName);
            }
            close(arc);
            return;
        }
        Set<Item> dropped = new HashSet<>(drop);
        Map<Item, String> keep = new LinkedHashMap<>();
        for (Item it : arc.items) {
            if (!dropped.contains(it)) {
                keep.put(it, it.name);
            }
        }
        store(job, arc.format, arc.path, arc, keep, new ArrayList<Source>(), null);
    }

    public static void libRename(RarCore.LibCmdData cmd) {
        Job job = new Job(cmd, RarCore.JNI_PROGRESS_PROCESS);
        String from = trimSlash(cmd.fileNames[0]);
        String to = trimSlash(cmd.fileNames[1]);
        cmd.startArchiveTitle('U', cmd.arcName);
        Arc arc = open(job, cmd.arcName, true);
        if (arc == null) {
            return;
        }
        // a folder takes everything below it along
        Map<Item, String> names = new LinkedHashMap<>();
        for (Item it : arc.items) {
            names.put(it, it.name.equals(from) ? to
                    : it.name.startsWith(from + "/") ? to + it.name.substring(from.length()) : it.name);
        }
        store(job, arc.format, arc.path, arc, names, new ArrayList<Source>(), null);
    }

    public static void libRepair(RarCore.LibCmdData cmd) {
        Job job = new Job(cmd, RarCore.JNI_PROGRESS_PROCESS);
        String arcName = cmd.arcName;
        String out = slash(cmd.destPath) + "fixed." + new File(arcName).getName();
        job.msg(Notice.UIMSG_BUILD, new File(out).getName());
        Arc arc;
        try {
            arc = isRar(arcName) ? new RarArc(cmd, arcName) : new ZipScanArc(arcName);
        } catch (Exception e) {
            job.msg(Notice.UIERROR_BADARCHIVE, arcName);
            return;
        }
        // first find the entries that still read whole, then write them
        for (Item it : arc.items) {
            job.total += it.size;
        }
        job.shown = job.total;
        Map<Item, String> good = new LinkedHashMap<>();
        for (Item it : arc.items) {
            if (job.stopped()) {
                close(arc);
                return;
            }
            try {
                if (!it.dir) {
                    arc.copy(it, new Sink(job, null));
                }
                good.put(it, it.name);
                job.msg(Notice.UIMSG_FOUND, it.name);
            } catch (Exception e) {
                if (!job.aborted) {
                    job.msg(Notice.UIERROR_CHECKSUM, arcName, it.name);
                }
            }
        }
        if (good.isEmpty()) {
            job.msg(Notice.UIERROR_NOFILESREPAIRED);
            close(arc);
            return;
        }
        List<String> written = store(job, arc.format, out, arc, good, new ArrayList<Source>(), null);
        if (written != null) {
            cmd.fileNotify(out, false);
        }
    }

    /**
     * Writes the entries of keep (arc's, under new names) and then src into a new archive at path. An
     * existing file at path (arc's own one too) is replaced only once the new archive is whole. Returns
     * the volumes written, or null after an error or an abort.
     */
    private static List<String> store(Job job, int format, String path, Arc arc, Map<Item, String> keep,
                                      List<Source> src, char[] password) {
        RarCore.LibCmdData cmd = job.cmd;
        job.done = 0;
        job.total = 0;
        for (Item it : keep.keySet()) {
            job.total += it.size;
            if (it.encrypted && format == 0) {
                // RarWriter encrypts only new entries, and an encrypted entry is not written out in the clear
                job.msg(Notice.UIERROR_ENCRNOTSUPPORTED, arc.path, it.name);
                close(arc);
                return null;
            }
            if (it.encrypted && !password(job, arc, it.name)) {
                close(arc);
                return null;
            }
        }
        for (Source s : src) {
            job.total += s.file.isFile() ? s.file.length() : 0;
        }
        job.shown = job.total;
        if (arc != null && password == null) {
            password = arc.password;
        }
        File file = new File(path);
        boolean replace = file.exists();
        String outPath = replace ? path + ".tmp" : path;
        long volSize = replace ? 0 : cmd.volSize;
        Out out;
        try {
            out = format == 0 ? new RarWriter(cmd, outPath, volSize, job.total, password)
                    : new ZipOut(outPath, volSize, password, src.isEmpty() ? 3 : cmd.compMethod);
        } catch (IOException e) {
            job.msg(Notice.UIERROR_FILECREATE, path, outPath);
            close(arc);
            return null;
        }
        Sink sink = null;
        String reading = null;
        Notice readError = null;
        List<String> volumes = null;
        try {
            for (Map.Entry<Item, String> e : keep.entrySet()) {
                Item it = e.getKey();
                if (job.stopped()) {
                    break;
                }
                cmd.startFileDelete(e.getValue(), false, true);
                sink = new Sink(job, out.begin(e.getValue(), it.dir, it.size, it.mtime, it.encrypted));
                reading = it.name;
                readError = Notice.UIERROR_CHECKSUM;
                if (!it.dir) {
                    arc.copy(it, sink);
                }
                reading = null;
                out.end();
            }
            for (Source s : src) {
                if (job.stopped()) {
                    break;
                }
                boolean dir = s.file.isDirectory();
                InputStream in;
                try {
                    in = dir ? null : new FileInputStream(s.file);
                } catch (IOException e) {
                    job.msg(Notice.UIERROR_FILEOPEN, path, s.file.getPath());
                    continue;
                }
                cmd.startFileAdd(s.name, false, false, false);
                try {
                    sink = new Sink(job, out.begin(s.name, dir, dir ? 0 : s.file.length(), s.file.lastModified(),
                            password != null));
                    reading = s.file.getPath();
                    readError = Notice.UIERROR_FILEREAD;
                    if (in != null) {
                        pump(in, sink);
                    }
                    reading = null;
                    out.end();
                } finally {
                    close(in);
                }
            }
            if (!job.stopped()) {
                volumes = out.finish();
            }
        } catch (Exception e) {
            if (!job.stopped()) {
                if (reading == null || sink.writeFailed) {
                    job.msg(Notice.UIERROR_FILEWRITE, path, outPath);
                } else {
                    job.msg(readError, path, reading);
                }
            }
        }
        close(arc);
        if (volumes == null) {
            out.abandon();
            return null;
        }
        if (replace) {
            if (!new File(outPath).renameTo(file)) {
                job.msg(Notice.UIERROR_FILERENAME, path, outPath, path);
                return null;
            }
            volumes.set(0, path);
        }
        return volumes;
    }

    public static void libBenchmark(RarCore.LibCmdData cmd) {
        // compresses and unpacks a block of generated text per thread, round after round
        final byte[] data = new byte[1 << 20];
        Random random = new Random(1);
        String[] words = {"archive ", "volume ", "header ", "block ", "data ", "entry ", "store ", "pack "};
        for (int i = 0; i < data.length; ) {
            byte[] word = words[random.nextInt(words.length)].getBytes(StandardCharsets.US_ASCII);
            for (int j = 0; j < word.length && i < data.length; j++) {
                data[i++] = random.nextInt(16) == 0 ? (byte) random.nextInt(256) : word[j];
            }
        }
        CRC32 crc = new CRC32();
        crc.update(data);
        final long expected = crc.getValue();
        int threads = Math.max(1, cmd.threads);
        ExecutorService pool = Executors.newFixedThreadPool(threads);
        long start = System.nanoTime();
        long last = start;
        long processed = 0;
        long reported = 0;
        long result = 0;
        boolean errors = false;
        try {
            while (!cmd.isAborted()) {
                List<Future<Boolean>> round = new ArrayList<>();
                for (int i = 0; i < threads; i++) {
                    round.add(pool.submit(() -> roundTrip(data, expected)));
                }
                for (Future<Boolean> f : round) {
                    errors |= !f.get();
                }
                processed += (long) threads * data.length;
                long now = System.nanoTime();
                if (now - last >= 250_000_000L) {
                    long speed = (processed - reported) * 1_000_000_000L / 1024 / (now - last);
                    // the resulting speed is the average over the first 100 MB
                    if (result == 0 && processed >= 100L << 20) {
                        result = processed * 1_000_000_000L / 1024 / (now - start);
                    }
                    cmd.benchmarkProgress(processed, speed, result, errors);
                    last = now;
                    reported = processed;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            pool.shutdownNow();
        }
    }

    private static boolean roundTrip(byte[] data, long expected) throws Exception {
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION);
        deflater.setInput(data);
        deflater.finish();
        byte[] packed = new byte[data.length + 1024];
        int size = deflater.deflate(packed);
        deflater.end();
        Inflater inflater = new Inflater();
        inflater.setInput(packed, 0, size);
        byte[] unpacked = new byte[data.length];
        int n = inflater.inflate(unpacked);
        inflater.end();
        CRC32 crc = new CRC32();
        crc.update(unpacked, 0, n);
        return n == data.length && crc.getValue() == expected;
    }

    // ---- reading archives

    private static boolean isRar(String path) throws IOException {
        byte[] head = new byte[RAR_MARK.length + 1];
        try (InputStream in = new FileInputStream(path)) {
            int n = in.read(head);
            return n == head.length && Arrays.equals(Arrays.copyOf(head, RAR_MARK.length), RAR_MARK);
        }
    }

    /**
     * Opens a RAR or ZIP archive, or returns null with job.openError set: LIBARCOPEN_OPENERROR with a
     * message when it cannot be read, LIBARCOPEN_BADARC (with a message if reportBad) when it is no
     * archive that this engine reads.
     */
    private static Arc open(Job job, String path, boolean reportBad) {
        job.openError = RarCore.LIBARCOPEN_OPENERROR;
        try {
            if (!isRar(path)) {
                return new ZipArc(path);
            }
            RarArc arc = new RarArc(job.cmd, path);
            if (arc.rar5) {
                close(arc);
                job.msg(Notice.UIERROR_NEWRARFORMAT, path);
                return null;
            }
            return arc;
        } catch (FileNotFoundException e) {
            job.msg(Notice.UIERROR_FILEOPEN, path, path);
        } catch (Exception e) {
            job.openError = RarCore.LIBARCOPEN_BADARC;
            if (reportBad) {
                job.msg(Notice.UIERROR_BADARCHIVE, path);
            }
        }
        return null;
    }

    /** The entries that masks select: "*", "folder/*", or entry names (a folder with all below it). */
    private static List<Item> select(Arc arc, String[] masks) {
        List<Item> list = new ArrayList<>();
        for (Item it : arc.items) {
            for (String m : masks) {
                String mask = trimSlash(m.replace('\\', '/'));
                if (mask.equals("*") || it.name.equals(mask) || it.name.startsWith(mask + "/")
                        || mask.endsWith("/*") && it.name.startsWith(mask.substring(0, mask.length() - 1))) {
                    list.add(it);
                    break;
                }
            }
        }
        return list;
    }

    /** One entry of an opened archive. */
    static final class Item {
        String name;
        boolean dir;
        boolean encrypted;
        long size;
        long packed;
        long mtime;
        int dict;
        Object header;
    }

    /** An opened archive: its entries and the way to read one. */
    abstract static class Arc implements Closeable {
        final String path;
        final int format;
        final List<Item> items = new ArrayList<>();
        char[] password;
        int next;

        Arc(String path, int format) {
            this.path = path;
            this.format = format;
        }

        void setPassword(char[] password) {
            this.password = password;
        }

        abstract void copy(Item it, OutputStream out) throws Exception;

        abstract void info(RarCore.FmtArcInfo info);

        abstract String comment(RarCore.LibCmdData cmd) throws Exception;
    }

    static final class ZipArc extends Arc {
        final ZipFile zip;

        ZipArc(String path) throws IOException {
            super(path, 1);
            zip = new ZipFile(path);
            for (net.lingala.zip4j.model.FileHeader h : zip.getFileHeaders()) {
                Item it = new Item();
                it.name = trimSlash(h.getFileName().replace('\\', '/'));
                it.dir = h.isDirectory();
                it.encrypted = h.isEncrypted();
                it.size = h.getUncompressedSize();
                it.packed = h.getCompressedSize();
                it.mtime = h.getLastModifiedTimeEpoch();
                it.dict = it.dir || h.getCompressionMethod() == CompressionMethod.STORE ? 0 : 32;
                it.header = h;
                items.add(it);
            }
        }

        @Override
        void setPassword(char[] password) {
            super.setPassword(password);
            zip.setPassword(password);
        }

        @Override
        void copy(Item it, OutputStream out) throws IOException {
            try (InputStream in = zip.getInputStream((net.lingala.zip4j.model.FileHeader) it.header)) {
                pump(in, out);
            }
        }

        @Override
        void info(RarCore.FmtArcInfo info) {
            info.arcType = "ZIP";
            info.algoName = "";
            info.hostOS = "";
            try {
                info.volume = zip.isSplitArchive();
                info.comment = zip.getComment() != null && !zip.getComment().isEmpty();
                if (!items.isEmpty()) {
                    net.lingala.zip4j.model.FileHeader h = (net.lingala.zip4j.model.FileHeader) items.get(0).header;
                    int os = h.getVersionMadeBy() >> 8;
                    info.hostOS = os == 3 ? "Unix" : os == 0 ? "Windows" : "";
                    info.unpVer = h.getVersionNeededToExtract() / 10 * 256 + h.getVersionNeededToExtract() % 10;
                }
            } catch (ZipException ignored) {
            }
        }

        @Override
        String comment(RarCore.LibCmdData cmd) throws ZipException {
            String comment = zip.getComment();
            return comment == null || comment.isEmpty() ? null : comment;
        }

        @Override
        public void close() throws IOException {
            zip.close();
        }
    }

    /** A RAR archive through junrar, every volume of a set opened from its first. */
    static final class RarArc extends Arc {
        final List<Archive> volumes = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        final boolean rar5;
        MainHeader main;

        RarArc(RarCore.LibCmdData cmd, String path) throws Exception {
            super(path, 0);
            byte[] head = new byte[8];
            try (InputStream in = new FileInputStream(path)) {
                in.read(head);
            }
            rar5 = head[6] == 1;
            if (rar5) {
                return;
            }
            Archive first = new Archive(new File(path));
            main = first.getMainHeader();
            if (main != null && main.isEncrypted()) {
                // the headers themselves are encrypted: junrar reads none without the password, and none or
                // broken ones with a wrong password, which is said (that also drops it from RarCore's
                // password cache) and asked again
                first.close();
                for (first = null; first == null; ) {
                    char[] p = ask(cmd, PasswordType.UIPASSWORD_ARCHIVE.ordinal(), path);
                    if (p == null) {
                        return;
                    }
                    password = p;
                    try {
                        first = new Archive(new File(path), new String(p));
                    } catch (RarException e) {
                        // first stays null
                    }
                    if (first == null || first.getFileHeaders().isEmpty()) {
                        Engine.close(first);
                        first = null;
                        cmd.addMessage(Notice.UIERROR_BADPSW.ordinal(), new String[]{path, path}, new int[0]);
                    }
                }
            }
            String name = path;
            for (Archive rar = first; rar != null; ) {
                volumes.add(rar);
                names.add(name);
                // junrar goes on with an entry split across volumes in the next one of this set
                rar.setVolumeManager((archive, last) -> new FileVolume(archive,
                        new File(names.get(names.indexOf(((FileVolume) last).getFile().getPath()) + 1))));
                for (FileHeader h : rar.getFileHeaders()) {
                    if (h.isSplitBefore()) {
                        continue;
                    }
                    Item it = new Item();
                    it.name = h.getFileName().replace('\\', '/');
                    it.dir = h.isDirectory();
                    it.encrypted = h.isEncrypted();
                    it.size = h.getFullUnpackSize();
                    it.packed = h.getFullPackSize();
                    it.mtime = h.getMTime() != null ? h.getMTime().getTime() : 0;
                    it.dict = it.dir ? 0 : 64 << ((h.getFlags() >> 5) & 7);
                    it.header = new Object[]{rar, h};
                    items.add(it);
                }
                String next = main != null && main.isMultiVolume()
                        ? VolumeHelper.nextVolumeName(name, !main.isNewNumbering()) : name;
                // a missing volume that the end block says follows is asked for; a cancelled prompt stops the job
                BaseBlock end = rar.getHeaders().get(rar.getHeaders().size() - 1);
                while (end instanceof EndArcHeader && (end.getFlags() & 1) != 0 && !new File(next).isFile()) {
                    String answer = cmd.askNextVolume(next);
                    if (!answer.startsWith("Y")) {
                        cmd.setAbort();
                        break;
                    }
                    next = answer.substring(1);
                }
                rar = null;
                if (!next.equals(name) && new File(next).isFile()) {
                    name = next;
                    rar = new Archive(new File(name), password == null ? null : new String(password));
                }
            }
        }

        @Override
        void setPassword(char[] password) {
            super.setPassword(password);
            for (Archive rar : volumes) {
                rar.setPassword(password == null ? null : new String(password));
            }
        }

        @Override
        void copy(Item it, OutputStream out) throws Exception {
            Object[] ref = (Object[]) it.header;
            ((Archive) ref[0]).extractFile((FileHeader) ref[1], out);
        }

        @Override
        void info(RarCore.FmtArcInfo info) {
            info.arcType = "RAR 4";
            info.algoName = "";
            info.hostOS = "";
            if (main != null) {
                info.solid = main.isSolid();
                info.volume = main.isMultiVolume();
                info.encHeaders = main.isEncrypted();
                info.comment = main.hasArchCmt() || cmtHeader() != null;
                info.recoverySize = main.isProtected() ? -1 : 0;
            }
            if (!items.isEmpty()) {
                FileHeader h = (FileHeader) ((Object[]) items.get(0).header)[1];
                info.hostOS = h.getHostOS() != null ? h.getHostOS().name() : "";
                info.unpVer = h.getUnpVersion() / 10 * 256 + h.getUnpVersion() % 10;
            }
        }

        /** The comment sub-block ("CMT") of a RAR 3 or 4 archive. */
        private FileHeader cmtHeader() {
            for (BaseBlock block : volumes.isEmpty() ? new ArrayList<BaseBlock>() : volumes.get(0).getHeaders()) {
                if (block instanceof FileHeader && block.getHeaderType() == UnrarHeadertype.NewSubHeader
                        && "CMT".equals(new String(((FileHeader) block).getFileNameByteArray(), StandardCharsets.US_ASCII))) {
                    return (FileHeader) block;
                }
            }
            return null;
        }

        @Override
        String comment(RarCore.LibCmdData cmd) throws Exception {
            FileHeader h = cmtHeader();
            if (h == null) {
                return null;
            }
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            volumes.get(0).extractFile(h, text);
            byte[] bytes = text.toByteArray();
            // sub-block flag 1 (in the attribute field) marks Unicode text; other text is in the archive's code page
            if ((h.getFileAttr() & 1) != 0) {
                return new String(bytes, StandardCharsets.UTF_16LE);
            }
            String decoded = cmd.charToWide(bytes, false);
            return decoded != null ? decoded : new String(bytes, StandardCharsets.ISO_8859_1);
        }

        @Override
        public void close() throws IOException {
            for (Archive rar : volumes) {
                rar.close();
            }
        }
    }

    /** A ZIP read from its local headers, as repair does when the central directory may be lost. */
    static final class ZipScanArc extends Arc {
        ZipScanArc(String path) throws IOException {
            super(path, 1);
            // an entry at each local header signature but those inside the data of the one before, where its
            // header gives the size (a stored one's is that of the file, a ZIP maybe): a damaged entry hides
            // none of those after it
            long end = 0;
            for (long pos : signatures(path)) {
                if (pos < end) {
                    continue;
                }
                try (InputStream in = from(path, pos)) {
                    LocalFileHeader h = new HeaderReader().readLocalFileHeader(in, StandardCharsets.UTF_8);
                    Item it = new Item();
                    it.name = trimSlash(h.getFileName().replace('\\', '/'));
                    it.dir = h.isDirectory();
                    it.encrypted = h.isEncrypted();
                    it.size = Math.max(h.getUncompressedSize(), 0);
                    it.mtime = Zip4jUtil.dosToExtendedEpochTme(h.getLastModifiedTime());
                    it.header = pos;
                    items.add(it);
                    end = pos + 30 + h.getFileNameLength() + h.getExtraFieldLength() + Math.max(h.getCompressedSize(),
                            h.getCompressionMethod() == CompressionMethod.STORE ? h.getUncompressedSize() : 0);
                } catch (IOException e) {
                    // no header that reads
                }
            }
        }

        /** Where "PK\3\4" stands in the file. */
        private static List<Long> signatures(String path) throws IOException {
            List<Long> list = new ArrayList<>();
            try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
                long pos = 0;
                for (int b, last = 0; (b = in.read()) != -1; pos++) {
                    last = last >>> 8 | b << 24;
                    if (last == 0x04034b50) {
                        list.add(pos - 3);
                    }
                }
            }
            return list;
        }

        /** The file from offset on. */
        private static InputStream from(String path, long offset) throws IOException {
            InputStream in = new FileInputStream(path);
            in.skip(offset);
            return in;
        }

        @Override
        void copy(Item it, OutputStream out) throws IOException {
            try (ZipInputStream in = new ZipInputStream(from(path, (Long) it.header), password)) {
                in.getNextEntry();
                pump(in, out);
            }
        }

        @Override
        void info(RarCore.FmtArcInfo info) {
        }

        @Override
        String comment(RarCore.LibCmdData cmd) {
            return null;
        }

        @Override
        public void close() {
        }
    }

    // ---- writing archives

    /** Where new entries go: a RAR 4 archive (RarWriter) or a ZIP one (ZipOut). */
    interface Out {
        /** Starts an entry; its data is then written to the stream returned. */
        OutputStream begin(String name, boolean dir, long size, long mtime, boolean encrypt) throws IOException;

        void end() throws IOException;

        /** Completes the archive and returns its volumes, the first one first. */
        List<String> finish() throws IOException;

        /** Removes what was written. */
        void abandon();
    }

    static final class ZipOut implements Out {
        private final String path;
        private final ZipOutputStream zip;
        private final int method;

        ZipOut(String path, long volSize, char[] password, int method) throws IOException {
            this.path = path;
            this.method = method;
            File file = new File(path);
            file.getAbsoluteFile().getParentFile().mkdirs();
            zip = new ZipOutputStream(volSize > 0 ? new SplitOutputStream(file, Math.max(volSize, 0x10000))
                    : new FileOutputStream(file), password);
        }

        @Override
        public OutputStream begin(String name, boolean dir, long size, long mtime, boolean encrypt)
                throws IOException {
            ZipParameters p = new ZipParameters();
            p.setFileNameInZip(dir ? name + "/" : name);
            p.setLastModifiedFileTime(mtime);
            p.setEntrySize(size);
            if (method == 0 || dir) {
                p.setCompressionMethod(CompressionMethod.STORE);
            } else {
                p.setCompressionLevel(LEVELS[Math.min(method, LEVELS.length - 1)]);
            }
            if (encrypt && !dir) {
                p.setEncryptFiles(true);
                p.setEncryptionMethod(EncryptionMethod.AES);
            }
            zip.putNextEntry(p);
            return zip;
        }

        @Override
        public void end() throws IOException {
            zip.closeEntry();
        }

        @Override
        public List<String> finish() throws IOException {
            zip.close();
            return parts();
        }

        /** path, then the volumes of a split archive: name.z01, name.z02 and so on. */
        private List<String> parts() {
            List<String> list = new ArrayList<>();
            list.add(path);
            String stem = path.substring(0, path.lastIndexOf('.') > path.lastIndexOf('/') ? path.lastIndexOf('.') : path.length());
            for (int i = 1; new File(stem + (i < 10 ? ".z0" : ".z") + i).exists(); i++) {
                list.add(stem + (i < 10 ? ".z0" : ".z") + i);
            }
            return list;
        }

        @Override
        public void abandon() {
            close(zip);
            for (String part : parts()) {
                new File(part).delete();
            }
        }
    }

    // ---- helpers

    /** The state of one command: its callbacks, the errors it reported and its progress. */
    static final class Job {
        final RarCore.LibCmdData cmd;
        final int progressCmd;
        int errors;
        long openError;
        boolean aborted;
        long done;
        long total;
        long shown;
        private long lastReport;

        Job(RarCore.LibCmdData cmd, int progressCmd) {
            this.cmd = cmd;
            this.progressCmd = progressCmd;
        }

        /** Reports a Notice; str[0] is the archive where the message names one. */
        void msg(Notice code, String... str) {
            if (code.ordinal() < Notice.UIMSG_FIRST.ordinal()) {
                errors++;
            }
            cmd.addMessage(code.ordinal(), str, new int[0]);
        }

        boolean stopped() {
            aborted |= cmd.isAborted();
            return aborted;
        }

        /** Counts n bytes of work, shows the progress now and then, and ends the work once aborted. */
        void step(long n) throws IOException {
            done += n;
            long now = System.currentTimeMillis();
            if (now - lastReport >= 100) {
                lastReport = now;
                cmd.totalProgress(progressCmd, total > 0 ? (long) (done * (double) shown / total) : 0, shown);
            }
            if (stopped()) {
                throw new IOException("aborted");
            }
        }
    }

    /** Hands data on to out (nowhere when testing) and counts it as the job's progress. */
    static final class Sink extends OutputStream {
        private final Job job;
        private final OutputStream out;
        boolean writeFailed;

        Sink(Job job, OutputStream out) {
            this.job = job;
            this.out = out;
        }

        @Override
        public void write(int b) throws IOException {
            write(new byte[]{(byte) b}, 0, 1);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            if (out != null) {
                try {
                    out.write(b, off, len);
                } catch (IOException e) {
                    writeFailed = true;
                    throw e;
                }
            }
            job.step(len);
        }
    }

    /** A file or folder to add, under its name in the archive. */
    static final class Source {
        final File file;
        final String name;

        Source(File file, String name) {
            this.file = file;
            this.name = name;
        }
    }

    private static void pump(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[0x10000];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
    }

    private static boolean inside(File target, String dest) {
        try {
            String folder = new File(dest).getCanonicalPath();
            String path = target.getCanonicalPath();
            return path.equals(folder) || path.startsWith(folder + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private static String slash(String path) {
        return path == null || path.isEmpty() || path.endsWith("/") ? (path == null ? "" : path) : path + "/";
    }

    private static String trimSlash(String name) {
        return name.endsWith("/") ? name.substring(0, name.length() - 1) : name;
    }

    private static void close(Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException ignored) {
        }
    }
}
