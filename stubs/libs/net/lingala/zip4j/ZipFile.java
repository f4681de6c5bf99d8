// Stand-in for the app's modified zip4j ZipFile (not served: it has extractAll(Context, String)): built on zip4j's served streams.
package net.lingala.zip4j;

import android.content.Context;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.io.inputstream.ZipInputStream;
import net.lingala.zip4j.io.outputstream.ZipOutputStream;
import net.lingala.zip4j.model.LocalFileHeader;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionMethod;
import net.lingala.zip4j.tasks.ExtractAllFilesTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** A zip archive on disk: written whole by addFile/addFolder, read whole by extractAll. */
public class ZipFile {
    private final File zipFile;
    private char[] password;
    private Charset charset = StandardCharsets.UTF_8;

    public ZipFile(File zipFile) {
        this.zipFile = zipFile;
    }

    public void setCharset(Charset charset) {
        this.charset = charset;
    }

    public void setPassword(char[] password) {
        this.password = password;
    }

    public void addFile(File file, ZipParameters parameters) throws ZipException {
        write(file, parameters);
    }

    /** Adds the folder with everything in it, under the folder's own name. */
    public void addFolder(File folder, ZipParameters parameters) throws ZipException {
        write(folder, parameters);
    }

    private void write(File source, ZipParameters parameters) throws ZipException {
        // Each call opens the archive file afresh and overwrites it, so a second addFile or
        // addFolder replaces what the first wrote; zip4j's ZipFile adds to an existing archive
        // instead.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile), password, charset)) {
            // The folder's own name is always the root of the entries, even when
            // setIncludeRootFolder(false) is set on the parameters, which zip4j honours by leaving
            // the root folder out.
            add(out, source, source.getName(), parameters);
        } catch (IOException e) {
            throw new ZipException(e);
        }
    }

    private void add(ZipOutputStream out, File file, String name, ZipParameters parameters) throws IOException {
        ZipParameters entry = new ZipParameters(parameters);
        entry.setLastModifiedFileTime(file.lastModified());
        if (file.isDirectory()) {
            entry.setFileNameInZip(name + "/");
            entry.setEncryptFiles(false);
            entry.setCompressionMethod(CompressionMethod.STORE);
            out.putNextEntry(entry);
            out.closeEntry();
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    add(out, child, name + "/" + child.getName(), parameters);
                }
            }
            return;
        }
        entry.setFileNameInZip(name);
        out.putNextEntry(entry);
        try (InputStream in = new FileInputStream(file)) {
            copy(in, out);
        }
        out.closeEntry();
    }

    /** True when the file starts with a zip signature (a local file header or an empty archive's end record). */
    public boolean isValidZipFile() {
        // Only the first four bytes are checked; zip4j reads the archive's headers, so a truncated
        // file that merely begins with a signature passes here but not there.
        int signature = signature(0);
        return signature == 0x04034b50 || signature == 0x06054b50;
    }

    /** True when an entry is encrypted (bit 0 of its general purpose flag in the central directory). */
    public boolean isEncrypted() {
        try (RandomAccessFile file = new RandomAccessFile(zipFile, "r")) {
            long end = file.length() - 22;
            while (end >= 0 && signature(end) != 0x06054b50) {
                end--;
            }
            // An unreadable file or one with no end record gives false here, where zip4j's
            // isEncrypted throws a ZipException.
            if (end < 0) {
                return false;
            }
            file.seek(end + 10);
            int entries = Short.toUnsignedInt(Short.reverseBytes(file.readShort()));
            file.seek(end + 16);
            long offset = Integer.toUnsignedLong(Integer.reverseBytes(file.readInt()));
            for (int i = 0; i < entries && signature(offset) == 0x02014b50; i++) {
                file.seek(offset + 8);
                int flags = Short.reverseBytes(file.readShort());
                file.seek(offset + 28);
                int lengths = Short.toUnsignedInt(Short.reverseBytes(file.readShort()))
                        + Short.toUnsignedInt(Short.reverseBytes(file.readShort()))
                        + Short.toUnsignedInt(Short.reverseBytes(file.readShort()));
                if ((flags & 1) != 0) {
                    return true;
                }
                offset += 46 + lengths;
            }
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    private int signature(long offset) {
        try (RandomAccessFile file = new RandomAccessFile(zipFile, "r")) {
            file.seek(offset);
            byte[] bytes = new byte[4];
            file.readFully(bytes);
            return (bytes[0] & 0xff) | (bytes[1] & 0xff) << 8 | (bytes[2] & 0xff) << 16 | (bytes[3] & 0xff) << 24;
        } catch (IOException e) {
            return 0;
        }
    }

    /** Extracts every entry under destination, counting the extracted files in ExtractAllFilesTask.mUnZipProgress. */
    public void extractAll(Context context, String destination) throws ZipException {
        File root = new File(destination);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile), password, charset)) {
            LocalFileHeader header;
            while ((header = in.getNextEntry()) != null) {
                File target = new File(root, header.getFileName());
                if (!target.getCanonicalPath().startsWith(root.getCanonicalPath())) {
                    throw new ZipException("illegal entry: " + header.getFileName());
                }
                if (header.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    copy(in, out);
                }
                ExtractAllFilesTask.mUnZipProgress++;
            }
        } catch (IOException e) {
            throw e instanceof ZipException ? (ZipException) e : new ZipException(e);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
