/*
 * Packs a crash report into a zip archive and unpacks such an archive again: GlobalCrashHandler
 * writes the archive when it catches a crash, and CrashActivity unpacks it into a folder that the
 * user can reach. The archive holds one entry, crash_report.txt.
 */
package com.syterix.injector.crash;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class CrashReportArchive {

    private static final String TAG = "FMT_Crash";
    /** The report's name inside the archive; CrashActivity looks for it after unpacking. */
    private static final String REPORT_ENTRY = "crash_report.txt";

    private CrashReportArchive() {}

    /**
     * Writes the report as crash_report.txt into a new stamped zip under the app's cache folder
     * (crash/crash_yyyyMMdd_HHmmss.zip) and returns it, or null when it could not be written: the
     * crash screen then opens without an archive.
     */
    public static File writeReportZip(Context context, String report) {
        File dir = new File(context.getCacheDir(), "crash");
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File zip = new File(dir, "crash_" + stamp + ".zip");
        try {
            if (!dir.mkdirs() && !dir.isDirectory()) {
                throw new IOException("Cannot create " + dir);
            }
            try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip))) {
                zos.putNextEntry(new ZipEntry(REPORT_ENTRY));
                zos.write(report.getBytes(StandardCharsets.UTF_8));
                zos.closeEntry();
            }
            return zip;
        } catch (IOException e) {
            Log.e(TAG, "Archive du rapport crash non \u00e9crite", e);
            //noinspection ResultOfMethodCallIgnored
            zip.delete();
            return null;
        }
    }

    /**
     * Unpacks every entry of the archive into dir, keeping the entries' relative paths.
     */
    public static void unzipToDirectory(File zipFile, File dir) throws IOException {
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
            byte[] buf = new byte[8192];
            for (ZipEntry entry; (entry = zis.getNextEntry()) != null; ) {
                File out = new File(dir, entry.getName());
                File parent = entry.isDirectory() ? out : out.getParentFile();
                if (!parent.mkdirs() && !parent.isDirectory()) {
                    throw new IOException("Cannot create " + parent);
                }
                if (entry.isDirectory()) continue;
                try (OutputStream os = new FileOutputStream(out)) {
                    for (int r; (r = zis.read(buf)) != -1; ) {
                        os.write(buf, 0, r);
                    }
                }
            }
        }
    }
}
