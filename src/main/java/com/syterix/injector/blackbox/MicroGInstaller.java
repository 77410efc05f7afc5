/*
 * Installs microG replacements for three Google package names into the BlackBox sandbox.
 * installSync first copies a bundled APK from assets into the cache dir and, only if that fails,
 * queries a GitHub releases API URL, picks a download link from the JSON and downloads it to the
 * same cache file. The file is then handed to BlackBoxCore.installPackageAsUser and deleted.
 * install runs installSync on the caller's executor and posts progress, error or success to the
 * caller's main-thread handler. MICROG_MAP is the shared lookup table that every entry point
 * consults first.
 */
package com.syterix.injector.blackbox;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.syterix.injector.util.BlackBoxPackageHelper;
import com.syterix.injector.util.EndpointSettings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;

import top.niunaijun.blackbox.BlackBoxCore;
import top.niunaijun.blackbox.entity.pm.InstallResult;

/**
 * Installe microG dans le bac à sable BlackBox.
 * 
 * Ordre de recherche :
 *  1.  assets/microg/&lt;fichier&gt;.apk    ← embarqué dans l'APK Injector (priorité)
 *  2.  Téléchargement automatique depuis GitHub Releases si l'asset est absent
 *
 * Fichiers attendus dans assets/microg/ :
 *   GmsCore.apk
 *   GsfProxy.apk
 *   com.android.vending.apk   (FakeStore)
 *
 * Téléchargements (fallback si les assets sont absents) :
 *   GmsCore  → github.com/microg/GmsCore/releases/latest
 *   GsfProxy → github.com/microg/GmsCore/releases/latest
 *   FakeStore→ github.com/microg/FakeStore/releases/latest
 */
public final class MicroGInstaller {

    private static final String TAG        = "MicroGInstaller";
    private static final String ASSETS_DIR = "microg";

    /**
     * GMS and GSF share the GmsCore release endpoint and differ only by asset name; the store
     * replacement has its own endpoint.
     */
    private static final String API_GMSCORE  = "https://api.github.com/repos/microg/GmsCore/releases/latest";
    private static final String API_FAKESTORE = "https://api.github.com/repos/microg/FakeStore/releases/latest";

    /**
     * install calls these through the supplied Handler, so implementations run on that handler's
     * thread.
     */
    public interface Callback {
        void onSuccess(String packageName, String versionName);
        void onError(String packageName, String msg);
        void onProgress(String packageName, String step);
    }

    /** Map package → [URL API, nom de fichier dans assets/ ou null pour &lt;package&gt;.apk] */
    private static final Map<String, String[]> MICROG_MAP = new HashMap<>();
    static {
        // Each value is {releases API URL, asset file name}; index 0 feeds resolveDownloadUrl and
        // index 1 both the assets lookup and the release-asset match.
        MICROG_MAP.put("com.google.android.gms",
                new String[]{API_GMSCORE,   "GmsCore.apk"});
        MICROG_MAP.put("com.google.android.gsf",
                new String[]{API_GMSCORE,   "GsfProxy.apk"});
        // A null asset name means the bundled file is "<package>.apk" and the download takes the
        // first .apk in the release.
        MICROG_MAP.put("com.android.vending",
                new String[]{API_FAKESTORE, null});
    }

    private MicroGInstaller() {}

    /**
     * True only for the three keys of MICROG_MAP.
     */
    public static boolean hasMicroG(String pkg) {
        return MICROG_MAP.containsKey(pkg);
    }

    /** Vérifie si l'APK microG est disponible dans assets/microg/ */
    public static boolean isAvailableInAssets(Context ctx, String pkg) {
        String[] info = MICROG_MAP.get(pkg);
        if (info == null) return false;
        // Example: "com.android.vending" has no asset name, so the path becomes
        // "microg/com.android.vending.apk".
        String assetPath = ASSETS_DIR + "/" + (info[1] != null ? info[1] : pkg + ".apk");
        try {
            // Opening and closing the stream is enough to test presence; an IOException is read as
            // "absent".
            InputStream in = ctx.getAssets().open(assetPath);
            in.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // ── Installation synchrone (à appeler depuis un thread de fond) ───────────

    /**
     * Tente d'installer l'APK microG depuis assets/ en priorité,
     * sinon tente de résoudre l'URL de téléchargement.
     * @param progress callback de progression (peut être null)
     */
    public static InstallResult installSync(
            Context ctx, String pkg, int userId, ProgressLog progress) {
        // An unknown package yields null, the same value as any failure, so callers cannot tell
        // the cases apart.
        String[] info = MICROG_MAP.get(pkg);
        if (info == null) return null;

        try {
            // ── 1. Priorité : APK embarqué dans assets/ ────────────────────────
            if (progress != null) progress.log("Extraction de l'APK embarqué…");
            // Returns null when the asset cannot be opened or copied, which triggers the download
            // branch.
            File apk = extractFromAssets(ctx, pkg, info[1]);

            // ── 2. Fallback : téléchargement GitHub ───────────────────────────
            if (apk == null) {
                Log.i(TAG, pkg + " non trouvé dans assets → téléchargement GitHub…");
                if (progress != null) progress.log("Résolution de la version microG…");
                // The API URL from the map is passed through EndpointSettings.resolve before the
                // request is made.
                String url = resolveDownloadUrl(EndpointSettings.resolve(ctx, info[0]), info[1]);
                if (url == null) {
                    Log.w(TAG, "installSync: URL non résolue pour " + pkg);
                    return null;
                }
                Log.i(TAG, pkg + " → microG URL : " + url);
                if (progress != null) progress.log("Téléchargement microG…");
                apk = downloadApk(ctx, pkg, url);
            }

            // The download can also return null (non-200 status or I/O error), so this check
            // covers both sources.
            if (apk == null) return null;
            if (progress != null) progress.log("Installation dans le bac à sable…");

            // The temporary APK is deleted whatever the install outcome; the delete result is
            // ignored.
            InstallResult ir = BlackBoxCore.get().installPackageAsUser(apk, userId);
            apk.delete();
            return ir;
        } catch (Throwable t) {
            Log.e(TAG, "installSync exception pour " + pkg, t);
            return null;
        }
    }

    /** Interface de log de progression synchrone. */
    public interface ProgressLog {
        void log(String step);
    }

    // ── Extraction depuis assets/ ─────────────────────────────────────────────

    /**
     * Extrait l'APK depuis assets/ vers le cache dir si disponible.
     * Retourne null si l'asset n'existe pas.
     */
    private static File extractFromAssets(Context ctx, String pkg, String assetName) {
        String filename = assetName != null ? assetName : (pkg + ".apk");
        String assetPath = ASSETS_DIR + "/" + filename;
        // Same cache name as downloadApk uses, e.g. "microg_com.google.android.gms.apk", so each
        // attempt overwrites the previous file.
        File out = new File(ctx.getCacheDir(), "microg_" + pkg + ".apk");

        // The output file is only created after the asset opens, so a missing asset never creates
        // a new file.
        try (InputStream in = ctx.getAssets().open(assetPath);
             FileOutputStream fos = new FileOutputStream(out)) {

            byte[] buf = new byte[16384];
            int n;
            long total = 0;
            // Copies in 16 KB chunks until read returns -1 at end of stream.
            while ((n = in.read(buf)) != -1) {
                fos.write(buf, 0, n);
                total += n;
            }
            // The size is integer-divided: 1500 bytes logs as 1 KB.
            Log.i(TAG, "Asset extrait : " + assetPath
                    + " → " + (total / 1024) + " KB");
            return out;
        } catch (IOException e) {
            // Asset absent — c'est normal, on passera au téléchargement
            Log.d(TAG, "Asset absent : " + assetPath + " (fallback: téléchargement)");
            // Removes a partly written or stale copy so nothing incomplete is installed later.
            if (out.exists()) out.delete();
            return null;
        }
    }

    // ── Installation asynchrone ───────────────────────────────────────────────

    public static void install(Context ctx, String pkg, int userId,
                               ExecutorService exec, Handler main, Callback cb) {
        // The error is posted rather than called directly so the callback always runs on the
        // handler's thread.
        if (!hasMicroG(pkg)) {
            main.post(() -> cb.onError(pkg, "Pas de remplacement microG pour " + pkg));
            return;
        }

        exec.execute(() -> {
            InstallResult r = installSync(ctx, pkg, userId,
                    step -> main.post(() -> cb.onProgress(pkg, step)));
            // Null covers an unknown package, an unresolved URL, a failed download or an exception
            // inside installSync.
            if (r == null) {
                main.post(() -> cb.onError(pkg, "Échec (résolution URL ou téléchargement)"));
            } else if (r.success) {
                // The version is read on the worker thread, before posting, so the main thread
                // does no package lookup.
                String ver = BlackBoxPackageHelper.versionName(pkg, userId);
                main.post(() -> cb.onSuccess(pkg, ver));
            } else {
                // A failed install with no message still reports a non-null error string.
                String err = r.msg != null ? r.msg : "Erreur inconnue";
                main.post(() -> cb.onError(pkg, err));
            }
        });
    }

    // ── Résolution URL depuis GitHub API ──────────────────────────────────────

    private static String resolveDownloadUrl(String apiUrl, String assetName) {
        try {
            HttpURLConnection conn = openConnection(apiUrl);
            // openConnection returns null on a malformed URL or open failure.
            if (conn == null) return null;

            // getResponseCode sends the request; only 200 is accepted.
            int code = conn.getResponseCode();
            if (code != 200) {
                Log.w(TAG, "GitHub API HTTP " + code + " pour " + apiUrl);
                conn.disconnect();
                return null;
            }

            StringBuilder sb = new StringBuilder();
            // Lines are joined without separators, which is harmless for JSON.
            try (BufferedReader br = new BufferedReader(
                    new InputStreamReader(conn.getInputStream(), "UTF-8"))) {
                String line;
                while ((line = br.readLine()) != null) sb.append(line);
            }
            conn.disconnect();

            JSONObject json = new JSONObject(sb.toString());
            // A missing "assets" array or missing name/URL field throws a JSONException, caught
            // below, giving null.
            JSONArray  arr  = json.getJSONArray("assets");
            for (int i = 0; i < arr.length(); i++) {
                JSONObject a    = arr.getJSONObject(i);
                String     name = a.getString("name");
                String     dlUrl = a.getString("browser_download_url");
                // First pass: exact case-insensitive name match, or with no asset name the first
                // entry ending in ".apk".
                if (assetName != null) {
                    if (assetName.equalsIgnoreCase(name)) return dlUrl;
                } else {
                    if (name.toLowerCase().endsWith(".apk")) return dlUrl;
                }
            }
            // Second pass, only for named assets: loose match on the name without ".apk", e.g.
            // "GsfProxy.apk" gives "gsfproxy", which matches "gsfproxy-release.apk".
            if (assetName != null) {
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject a    = arr.getJSONObject(i);
                    String     name = a.getString("name");
                    String     dlUrl = a.getString("browser_download_url");
                    if (name.toLowerCase().contains(
                            assetName.replace(".apk", "").toLowerCase())
                            && name.toLowerCase().endsWith(".apk")) return dlUrl;
                }
            }
            // Reached when neither pass matched; with a null asset name it logs 'null'.
            Log.w(TAG, "Asset '" + assetName + "' introuvable dans la release GitHub");
        } catch (Exception e) {
            Log.e(TAG, "resolveDownloadUrl erreur : " + e.getMessage());
        }
        return null;
    }

    // ── Téléchargement APK ────────────────────────────────────────────────────

    private static File downloadApk(Context ctx, String pkg, String urlStr) {
        File out = new File(ctx.getCacheDir(), "microg_" + pkg + ".apk");
        try {
            URL url = new URL(urlStr);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // The read timeout is twice that of the JSON request (120 s vs 60 s) since APK bodies
            // are much larger.
            conn.setConnectTimeout(15_000);
            conn.setReadTimeout(120_000);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("User-Agent", "FMT-Injector/1.0");
            conn.setRequestProperty("Accept", "application/octet-stream");

            int code = conn.getResponseCode();
            Log.d(TAG, "download " + pkg + " HTTP " + code);
            // Redirects are followed first, so this status is that of the final response.
            if (code != 200) { conn.disconnect(); return null; }

            try (InputStream in  = conn.getInputStream();
                 FileOutputStream fos = new FileOutputStream(out)) {
                byte[] buf = new byte[16384];
                int n; long total = 0;
                while ((n = in.read(buf)) != -1) {
                    fos.write(buf, 0, n);
                    total += n;
                }
                Log.i(TAG, pkg + " téléchargé : " + (total / 1024)
                        + " KB → " + out.getAbsolutePath());
            }
            conn.disconnect();
            return out;
        } catch (Exception e) {
            Log.e(TAG, "downloadApk " + pkg + " erreur : " + e.getMessage());
            // A partial download is removed so a later install never picks up a truncated APK.
            if (out.exists()) out.delete();
            return null;
        }
    }

    // ── Utilitaires ───────────────────────────────────────────────────────────

    private static HttpURLConnection openConnection(String urlStr) {
        // Only configures the connection; the network request happens at the caller's
        // getResponseCode.
        try {
            URL url = new URL(urlStr);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setConnectTimeout(15_000);
            c.setReadTimeout(60_000);
            c.setRequestProperty("Accept", "application/json");
            c.setRequestProperty("User-Agent", "FMT-Injector/1.0");
            return c;
        } catch (Exception e) {
            Log.e(TAG, "openConnection erreur : " + e.getMessage());
            return null;
        }
    }
}
