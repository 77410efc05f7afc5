package com.syterix.injector.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.syterix.injector.model.RemoteGameEntry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.ByteString;

/**
 * Downloads the games' mod libraries (.so) into the app's storage and tells whether a file on disk
 * is still current. One file per game, ABI and URL under files/mod_so/&lt;package&gt;/&lt;abi&gt;/, and
 * per variant under files/mod_so/&lt;package&gt;/variants/&lt;variant&gt;/&lt;abi&gt;/; beside each a ".meta"
 * note of the URL, SHA-256 and catalog revision it was fetched for. A download lands only when its
 * SHA-256 matches the catalog's, so a corrupted file never replaces a good one. The server can
 * invalidate the cached libraries with a timestamp (all of them, or one game's): each newer
 * timestamp than the last one applied deletes those files once, so they are fetched again.
 */
public class SoDownloadManager {

    private static final String TAG = "FMT_SoDownload";
    private static final String ROOT = "mod_so";
    private static final String VARIANTS = "variants";
    private static final String PREFS = "fmt_so_cache";
    private static final String KEY_GLOBAL_EPOCH = "global_invalidated_at";

    /** Bytes read so far and the announced total (-1 when the server gives none). */
    public interface ProgressListener {
        void onProgress(long read, long total);
    }

    /** Called before each new attempt after a failed one. */
    public interface RetryListener {
        void onRetry(int nextAttempt, int maxAttempts, String reason);
    }

    /**
     * Lets the user stop a running download. A cancelled download fails with an IOException whose
     * message says "cancelled", which the screens tell apart from an error.
     */
    public static final class DownloadHandle {
        private volatile boolean cancelled;
        private volatile Call call;

        public void cancel() {
            cancelled = true;
            Call c = call;
            if (c != null) c.cancel();
        }
    }

    private volatile OkHttpClient http;
    private volatile int maxAttempts = 3;
    private volatile long retryBaseDelayMs = 700L;

    public SoDownloadManager(OkHttpClient http) {
        this.http = http;
    }

    public void setHttpClient(OkHttpClient http) {
        this.http = http;
    }

    /** Each failed attempt waits {@code baseDelayMs} times its number before the next one. */
    public void setDownloadRetryPolicy(int maxAttempts, long baseDelayMs) {
        this.maxAttempts = Math.max(1, maxAttempts);
        this.retryBaseDelayMs = baseDelayMs;
    }

    public File localSoFile(Context ctx, String pkg, String url, boolean use64) {
        return new File(new File(packageDir(ctx, pkg), abiDir(use64)), fileName(url));
    }

    public File localSoFileForVariant(Context ctx, String pkg, String variantName, String url, boolean use64) {
        return new File(new File(variantDir(ctx, pkg, variantName), abiDir(use64)), fileName(url));
    }

    /** A file for this URL and ABI is on disk, current or not. */
    public boolean isAlreadyDownloaded(Context ctx, String pkg, String url, boolean use64) {
        File f = localSoFile(ctx, pkg, url, use64);
        return f.isFile() && f.length() > 0;
    }

    /** True when the file is missing or was fetched for another URL, hash or revision. */
    public boolean needsDownload(Context ctx, String pkg, String url, boolean use64,
                                 String expectedSha256, String revisionToken) {
        return isStale(localSoFile(ctx, pkg, url, use64), url, expectedSha256, revisionToken);
    }

    public boolean needsDownloadVariant(Context ctx, String pkg, String variantName, String url,
                                        boolean use64, String expectedSha256, String revisionToken) {
        return isStale(localSoFileForVariant(ctx, pkg, variantName, url, use64),
                url, expectedSha256, revisionToken);
    }

    public void downloadIfMissing(Context ctx, String pkg, String url, boolean use64,
                                  String expectedSha256, String revisionToken,
                                  ProgressListener progress) throws IOException {
        downloadIfMissing(ctx, pkg, url, use64, expectedSha256, revisionToken, progress, null, null);
    }

    /** Does nothing when the file on disk is current. */
    public void downloadIfMissing(Context ctx, String pkg, String url, boolean use64,
                                  String expectedSha256, String revisionToken,
                                  ProgressListener progress, DownloadHandle handle,
                                  RetryListener retry) throws IOException {
        File dest = localSoFile(ctx, pkg, url, use64);
        if (!isStale(dest, url, expectedSha256, revisionToken)) return;
        download(dest, url, expectedSha256, revisionToken, progress, handle, retry);
    }

    public void downloadVariant(Context ctx, String pkg, String variantName, String url, boolean use64,
                                String expectedSha256, String revisionToken,
                                ProgressListener progress, DownloadHandle handle,
                                RetryListener retry) throws IOException {
        download(localSoFileForVariant(ctx, pkg, variantName, url, use64),
                url, expectedSha256, revisionToken, progress, handle, retry);
    }

    /** Keeps only {@code keepVariant}'s files among the game's variants. */
    public void enforceSingleVariantCache(Context ctx, String pkg, String keepVariant) {
        File[] dirs = new File(packageDir(ctx, pkg), VARIANTS).listFiles();
        if (dirs == null) return;
        for (File d : dirs) {
            if (!d.getName().equals(safeName(keepVariant))) deleteTree(d);
        }
    }

    /** Deletes every library of the game (plain and variants), so the next launch fetches them again. */
    public void deleteLocalFiles(Context ctx, String pkg) {
        deleteTree(packageDir(ctx, pkg));
        Log.i(TAG, "Fichiers .so supprimés pkg=" + pkg);
    }

    /** The catalog's global invalidation: drops the libraries of the catalog's games. */
    public void applyRemoteInvalidation(Context ctx, long globalInvalidatedAt, List<RemoteGameEntry> games) {
        if (!advanceEpoch(ctx, KEY_GLOBAL_EPOCH, globalInvalidatedAt)) return;
        for (RemoteGameEntry g : games) deleteLocalFiles(ctx, g.getPackageId());
    }

    /** The remote config's invalidations: all libraries, then each listed game's (package to timestamp). */
    public void applyRemoteInvalidationFromConfig(Context ctx, long globalInvalidatedAt, Map<String, Long> gamesCache) {
        if (advanceEpoch(ctx, KEY_GLOBAL_EPOCH, globalInvalidatedAt)) {
            deleteTree(new File(ctx.getFilesDir(), ROOT));
            Log.i(TAG, "Cache .so invalidé (global " + globalInvalidatedAt + ")");
        }
        for (Map.Entry<String, Long> e : gamesCache.entrySet()) {
            if (e.getValue() != null && advanceEpoch(ctx, "game:" + e.getKey(), e.getValue())) {
                deleteLocalFiles(ctx, e.getKey());
            }
        }
    }

    /** Records {@code at} under {@code key} and returns true when it is newer than the last one. */
    private static boolean advanceEpoch(Context ctx, String key, long at) {
        SharedPreferences prefs = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (at <= prefs.getLong(key, 0L)) return false;
        prefs.edit().putLong(key, at).apply();
        return true;
    }

    private void download(File dest, String url, String expectedSha256, String revisionToken,
                          ProgressListener progress, DownloadHandle handle,
                          RetryListener retry) throws IOException {
        int attempts = maxAttempts;
        for (int attempt = 1; ; attempt++) {
            try {
                fetch(dest, url, expectedSha256, revisionToken, progress, handle);
                Log.i(TAG, "Téléchargé " + dest.getAbsolutePath());
                return;
            } catch (IOException e) {
                if (handle != null && handle.cancelled) {
                    throw new IOException("Download cancelled", e);
                }
                if (attempt >= attempts) throw e;
                Log.w(TAG, "Tentative " + attempt + "/" + attempts + " échouée : " + e.getMessage());
                if (retry != null) retry.onRetry(attempt + 1, attempts, e.getMessage());
                try {
                    Thread.sleep(retryBaseDelayMs * attempt);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    throw new InterruptedIOException("Download cancelled");
                }
            }
        }
    }

    /** One attempt: into a ".part" file, which replaces the destination once its hash matches. */
    private void fetch(File dest, String url, String expectedSha256, String revisionToken,
                       ProgressListener progress, DownloadHandle handle) throws IOException {
        dest.getParentFile().mkdirs();
        File part = new File(dest.getPath() + ".part");
        MessageDigest sha = sha256();
        Call call = http.newCall(new Request.Builder().url(url).build());
        if (handle != null) {
            handle.call = call;
            if (handle.cancelled) call.cancel();
        }
        try (Response response = call.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            long total = body.contentLength();
            long read = 0;
            byte[] buf = new byte[16 * 1024];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                for (int n; (n = in.read(buf)) != -1; ) {
                    if (handle != null && handle.cancelled) throw new IOException("Download cancelled");
                    out.write(buf, 0, n);
                    sha.update(buf, 0, n);
                    read += n;
                    if (progress != null) progress.onProgress(read, total);
                }
            }
        } catch (IOException e) {
            part.delete();
            throw e;
        }
        String actual = ByteString.of(sha.digest()).hex();
        if (expectedSha256 != null && !expectedSha256.equalsIgnoreCase(actual)) {
            part.delete();
            throw new IOException("SHA-256 mismatch for " + dest.getName()
                    + ": expected " + expectedSha256 + ", got " + actual);
        }
        if (!part.renameTo(dest)) {
            part.delete();
            throw new IOException("Cannot move " + part + " to " + dest);
        }
        Properties meta = new Properties();
        meta.setProperty("url", url);
        meta.setProperty("sha256", actual);
        meta.setProperty("rev", revisionToken == null ? "" : revisionToken);
        try (OutputStream out = new FileOutputStream(metaFile(dest))) {
            meta.store(out, null);
        }
    }

    private static boolean isStale(File f, String url, String expectedSha256, String revisionToken) {
        if (!f.isFile() || f.length() == 0) return true;
        Properties meta = new Properties();
        try (InputStream in = new FileInputStream(metaFile(f))) {
            meta.load(in);
        } catch (IOException e) {
            return true;
        }
        return !url.equals(meta.getProperty("url"))
                || (expectedSha256 != null && !expectedSha256.equalsIgnoreCase(meta.getProperty("sha256")))
                || !(revisionToken == null ? "" : revisionToken).equals(meta.getProperty("rev", ""));
    }

    private static File metaFile(File so) {
        return new File(so.getPath() + ".meta");
    }

    private static File packageDir(Context ctx, String pkg) {
        return new File(new File(ctx.getFilesDir(), ROOT), safeName(pkg));
    }

    private static File variantDir(Context ctx, String pkg, String variantName) {
        return new File(new File(packageDir(ctx, pkg), VARIANTS), safeName(variantName));
    }

    private static String abiDir(boolean use64) {
        return use64 ? "arm64-v8a" : "armeabi-v7a";
    }

    /** The URL's last path segment, which names the library. */
    private static String fileName(String url) {
        String name = url == null ? null : Uri.parse(url).getLastPathSegment();
        return name == null || name.isEmpty() ? "libmod.so" : safeName(name);
    }

    private static String safeName(String s) {
        return String.valueOf(s).replaceAll("[^A-Za-z0-9._-]", "_");
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) deleteTree(c);
        }
        f.delete();
    }

    private static MessageDigest sha256() {
        try {
            return MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
