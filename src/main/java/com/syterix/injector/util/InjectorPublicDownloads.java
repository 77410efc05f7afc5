package com.syterix.injector.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a file of the app into the device's public Downloads folder, so that the user finds it
 * outside the app: through MediaStore from Android 10 on, as a plain file before. The crash screen
 * copies its report there and the support page its diagnostic zip. The public copy is only a second
 * copy beside the app's own file, so no failure is thrown to the caller.
 */
public final class InjectorPublicDownloads {

    private static final String TAG = "FMT_PublicDownloads";

    private InjectorPublicDownloads() {}

    /** Copies a zip archive; same contract as {@link #copyPlainFileToPublicDownloads}. */
    public static String copyZipToPublicDownloads(Context context, File zip, String displayName) {
        return copyPlainFileToPublicDownloads(context, zip, displayName, "application/zip");
    }

    /**
     * Copies source into the public Downloads under displayName and returns where the copy went
     * (its content URI, or its path before Android 10), or null when no copy was made. Never throws:
     * it runs on bare threads too.
     */
    public static String copyPlainFileToPublicDownloads(Context context, File source, String displayName, String mimeType) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Downloads.DISPLAY_NAME, displayName);
                values.put(MediaStore.Downloads.MIME_TYPE, mimeType);
                values.put(MediaStore.Downloads.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS);
                ContentResolver resolver = context.getContentResolver();
                Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
                if (uri == null) return null;
                try (InputStream in = new FileInputStream(source); OutputStream out = resolver.openOutputStream(uri)) {
                    copy(in, out);
                } catch (IOException | RuntimeException e) {
                    // No half-written entry is left in the Downloads.
                    resolver.delete(uri, null, null);
                    throw e;
                }
                return uri.toString();
            }
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            if (!dir.mkdirs() && !dir.isDirectory()) return null;
            File dest = new File(dir, displayName);
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
                copy(in, out);
            }
            return dest.getAbsolutePath();
        } catch (Throwable t) {
            Log.w(TAG, "Copie vers Download public impossible : " + displayName, t);
            return null;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int r; (r = in.read(buf)) != -1; ) {
            out.write(buf, 0, r);
        }
    }
}
