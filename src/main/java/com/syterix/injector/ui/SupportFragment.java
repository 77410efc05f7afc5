/*
 * Builds a support screen that collects an issue description, reproduction steps, an optional
 * contact and a target package. It packs a text report, a logcat tail, a runtime snapshot and
 * copies of local tombstone folders into a timestamped ZIP in the cache directory, then offers it
 * through the system share sheet. The target dropdown starts with the app's own package and is
 * filled in the background with catalog games. An export validates the form, builds the ZIP,
 * clears local tombstones, shares, then copies the ZIP to public Downloads on a worker thread.
 * Other buttons re-share the newest cached ZIP or delete tombstones, ZIPs and work directories.
 */
package com.syterix.injector.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.R;
import com.syterix.injector.blackbox.BlackBoxGmsAutoInstaller;
import com.syterix.injector.crash.CrashReportDiagnostics;
import com.syterix.injector.data.CatalogFetchResult;
import com.syterix.injector.databinding.FragmentSupportBinding;
import com.syterix.injector.model.RemoteGameEntry;
import com.syterix.injector.util.DeviceHwid;
import com.syterix.injector.util.FragmentUi;
import com.syterix.injector.util.InjectorPublicDownloads;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SupportFragment extends Fragment {

    /**
     * Count of most recent log lines requested through logcat's -t option; the same value is
     * echoed in the logcat file header.
     */
    private static final int LOGCAT_TAIL_LINES = 25_000;

    /**
     * Package ID written into the report; reset to the app's own package whenever the dropdown is
     * rebuilt, and changed only by an item click.
     */
    private String selectedPackageId = "com.syterix.injector";
    /**
     * Maps each dropdown label to its package ID; insertion order keeps the app entry first, and
     * using labels as keys drops catalog entries that would show identical text.
     */
    private final Map<String, String> supportTargets = new LinkedHashMap<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is local and captured by the listeners, so each view creation wires its own
        // handlers to its own views.
        FragmentSupportBinding binding = FragmentSupportBinding.inflate(inflater, container, false);

        initSupportTargetDropdown(binding);

        binding.btnSupportExportDiagnostic.setOnClickListener(v -> {
            // Export proceeds only when both the issue and steps fields are non-blank after
            // trimming.
            if (!validateSupportFormForZipExport(binding)) {
                return;
            }
            exportAndShareDiagnostic(binding);
        });
        binding.btnSupportAttachLastDiagnostic.setOnClickListener(v -> shareLatestDiagnosticZip());
        binding.btnSupportResetDiagnostics.setOnClickListener(v -> resetDiagnostics());

        return binding.getRoot();
    }

    /**
     * Shows the app entry at once, then swaps in the full list after a catalog fetch on a
     * background thread; the UI update is posted back through FragmentUi.postSafely rather than
     * run on the worker.
     */
    private void initSupportTargetDropdown(@NonNull FragmentSupportBinding binding) {
        // Clearing first keeps labels from an earlier view creation out of the map.
        supportTargets.clear();
        final String appLabel = getString(R.string.app_name) + " (com.syterix.injector)";
        supportTargets.put(appLabel, "com.syterix.injector");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(
                requireContext(),
                android.R.layout.simple_list_item_1,
                new ArrayList<>(supportTargets.keySet())
        );
        binding.acSupportPackage.setAdapter(adapter);
        binding.acSupportPackage.setText(appLabel, false);
        // A threshold of 1 starts filtering after a single typed character.
        binding.acSupportPackage.setThreshold(1);
        // Open the list on tap or when the field gets focus.
        binding.acSupportPackage.setOnClickListener(v -> binding.acSupportPackage.showDropDown());
        binding.acSupportPackage.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) binding.acSupportPackage.showDropDown();
        });
        // Matches the label set above, so the report targets the app until the user picks another
        // item.
        selectedPackageId = "com.syterix.injector";

        binding.acSupportPackage.setOnItemClickListener((parent, view, position, id) -> {
            String selected = adapter.getItem(position);
            if (selected != null) {
                // Falls back to the app package if the clicked label is missing from the map.
                selectedPackageId = supportTargets.getOrDefault(selected, "com.syterix.injector");
            }
        });

        // Populate the dropdown with the catalog games ("Name (package)"), sorted after the app entry.
        final Context catalogCtx = requireContext().getApplicationContext();
        // The catalog fetch runs off the main thread; any failure is swallowed, leaving only the
        // app entry in the list.
        new Thread(() -> {
            try {
                CatalogFetchResult res = InjectorApplication.from(catalogCtx).catalogRepository().fetchCatalog(false);
                // A null result becomes an empty list, which leaves just the app entry.
                final List<RemoteGameEntry> games = res != null ? res.getGames() : Collections.emptyList();
                FragmentUi.postSafely(this, () -> {
                    List<String> labels = new ArrayList<>();
                    for (RemoteGameEntry g : games) {
                        // Entries without a usable package ID are skipped because the ID is what
                        // the report records.
                        if (g == null || g.getPackageId() == null || g.getPackageId().trim().isEmpty()) continue;
                        // Example: name "Foo" with package "a.b" gives "Foo (a.b)"; an entry with
                        // no name gives "a.b (a.b)".
                        String label = (g.getName() != null ? g.getName() : g.getPackageId())
                                + " (" + g.getPackageId() + ")";
                        // A repeated label keeps the first package ID and is listed only once.
                        if (!supportTargets.containsKey(label)) {
                            supportTargets.put(label, g.getPackageId());
                            labels.add(label);
                        }
                    }
                    // The adapter is rebuilt with the app entry first and catalog labels sorted
                    // case-insensitively after it; the map's order is not used for display.
                    adapter.clear();
                    adapter.add(appLabel);
                    Collections.sort(labels, String.CASE_INSENSITIVE_ORDER);
                    adapter.addAll(labels);
                    adapter.notifyDataSetChanged();
                });
            } catch (Throwable ignored) {
            }
        }, "SupportCatalogTargets").start();
    }

    /**
     * Returns false and shows a toast when issue or steps is blank; contact and package are not
     * checked.
     */
    private boolean validateSupportFormForZipExport(@NonNull FragmentSupportBinding binding) {
        final String issue = textOrEmpty(binding.etSupportIssue.getText());
        final String steps = textOrEmpty(binding.etSupportSteps.getText());
        if (TextUtils.isEmpty(issue) || TextUtils.isEmpty(steps)) {
            Toast.makeText(requireContext(), R.string.support_form_incomplete, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Assembles plain text: device and OS facts, locale, device ID, three GMS preference values,
     * then the form fields, with any blank field printed as "n/a".
     */
    private String buildReport(@NonNull FragmentSupportBinding binding) {
        // Uses the first configured locale, or the JVM default when the locale list is empty.
        final Locale locale = requireContext().getResources().getConfiguration().getLocales().isEmpty()
                ? Locale.getDefault()
                : requireContext().getResources().getConfiguration().getLocales().get(0);
        final String issue = textOrEmpty(binding.etSupportIssue.getText());
        final String pkg = selectedPackageId;
        final String steps = textOrEmpty(binding.etSupportSteps.getText());
        final String contact = textOrEmpty(binding.etSupportContact.getText());
        // Defaults apply when keys are absent: provider "google", auto-install false,
        // cloud-sync-only true.
        final String provider = BlackBoxGmsAutoInstaller.prefs(requireContext())
                .getString("gms_provider", "google");
        final boolean autoGms = BlackBoxGmsAutoInstaller.prefs(requireContext())
                .getBoolean("auto_install_gms", false);
        final boolean cloudSyncOnly = BlackBoxGmsAutoInstaller.prefs(requireContext())
                .getBoolean("gms_cloud_sync_only", true);

        StringBuilder sb = new StringBuilder();
        sb.append("=== FMT Bug Report ===\n");
        sb.append("App version: 3.0.6 (19)\n");
        sb.append("Device: ").append(Build.MANUFACTURER).append(" ").append(Build.MODEL).append("\n");
        sb.append("Android: ").append(Build.VERSION.RELEASE).append(" (SDK ").append(Build.VERSION.SDK_INT).append(")\n");
        sb.append("Locale: ").append(locale.toLanguageTag()).append("\n");
        sb.append("HWID: ").append(DeviceHwid.get(requireContext())).append("\n");
        sb.append("GMS provider: ").append(provider).append("\n");
        sb.append("Auto GMS: ").append(autoGms).append("\n");
        sb.append("Cloud-sync-only: ").append(cloudSyncOnly).append("\n");
        sb.append("--------------------------------\n");
        sb.append("Issue: ").append(TextUtils.isEmpty(issue) ? "n/a" : issue).append("\n");
        sb.append("Package: ").append(TextUtils.isEmpty(pkg) ? "n/a" : pkg).append("\n");
        sb.append("Steps:\n").append(TextUtils.isEmpty(steps) ? "n/a" : steps).append("\n");
        sb.append("Contact: ").append(TextUtils.isEmpty(contact) ? "n/a" : contact).append("\n");
        return sb.toString();
    }

    /**
     * The ZIP is built before local tombstones are deleted, so they are copied into it first and
     * survive if building throws. Any exception from building, clearing or sharing lands in the
     * catch and shows the failure toast.
     */
    private void exportAndShareDiagnostic(@NonNull FragmentSupportBinding binding) {
        try {
            File zip = createDiagnosticZip(binding);
            clearLocalTombstones();
            shareZip(zip);
            Toast.makeText(requireContext(), R.string.support_export_success, Toast.LENGTH_SHORT).show();
            final String zipName = zip.getName();
            final Context appCtx = requireContext().getApplicationContext();
            // The copy to public Downloads runs on its own thread; a null path from the copy shows
            // the skipped message, otherwise the path is shown.
            new Thread(() -> {
                final String publicPath = InjectorPublicDownloads
                        .copyZipToPublicDownloads(appCtx, zip, zipName);
                FragmentUi.postSafely(SupportFragment.this, () -> {
                    if (publicPath != null) {
                        Toast.makeText(requireContext(),
                                getString(R.string.support_export_public_downloads_ok, publicPath),
                                Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(requireContext(), R.string.support_export_public_downloads_skipped, Toast.LENGTH_LONG).show();
                    }
                });
            }, "FmtDiagnosticPublicCopy").start();
        } catch (Throwable t) {
            // Falls back to the exception class name when there is no message.
            String msg = t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName();
            Toast.makeText(requireContext(), getString(R.string.support_export_failed, msg), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Re-shares the most recently modified diagnostic ZIP from the cache without building a new
     * one.
     */
    private void shareLatestDiagnosticZip() {
        try {
            File latest = findLatestDiagnosticZip();
            if (latest == null || !latest.isFile()) {
                Toast.makeText(requireContext(), R.string.support_export_no_previous_zip, Toast.LENGTH_SHORT).show();
                return;
            }
            shareZip(latest);
        } catch (Throwable t) {
            String msg = t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName();
            Toast.makeText(requireContext(), getString(R.string.support_export_failed, msg), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Deletes tombstones, then cached ZIPs, then export work directories; an exception stops the
     * remaining steps and shows the failure toast.
     */
    private void resetDiagnostics() {
        try {
            clearLocalTombstones();
            clearDiagnosticZips();
            clearDiagnosticWorkdirs();
            Toast.makeText(requireContext(), R.string.support_reset_diagnostics_success, Toast.LENGTH_SHORT).show();
        } catch (Throwable t) {
            String msg = t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName();
            Toast.makeText(requireContext(), getString(R.string.support_export_failed, msg), Toast.LENGTH_LONG).show();
        }
    }

    private File createDiagnosticZip(@NonNull FragmentSupportBinding binding) throws IOException {
        // The work directory and the ZIP share one second-resolution stamp, named
        // diagnostic_export_<stamp> and diagnostic_<stamp>.zip; two exports in the same second
        // reuse the directory and overwrite the ZIP.
        final String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File baseDir = new File(requireContext().getCacheDir(), "diagnostic_export_" + stamp);
        // mkdirs returns false when the directory already exists, so the isDirectory check accepts
        // an existing one.
        if (!baseDir.mkdirs() && !baseDir.isDirectory()) {
            throw new IOException("Cannot create diagnostic directory");
        }

        File report = new File(baseDir, "report.txt");
        writeText(report, buildReport(binding));

        File logcat = new File(baseDir, "logcat.txt");
        // The logcat read runs synchronously here, on the thread that called the export.
        writeText(logcat, captureLogcat());

        File runtime = new File(baseDir, "runtime_diagnostics.txt");
        writeText(runtime, buildRuntimeDiagnostics());

        File tombstonesOut = new File(baseDir, "tombstones");
        if (!tombstonesOut.mkdirs() && !tombstonesOut.isDirectory()) {
            throw new IOException("Cannot create tombstones directory");
        }
        // Produces tombstones/external and tombstones/internal subfolders only for sources that
        // exist.
        copyTombstonesTo(tombstonesOut);

        File zip = new File(requireContext().getCacheDir(), "diagnostic_" + stamp + ".zip");
        // The work directory stays in the cache after zipping; resetDiagnostics removes it.
        zipDirectory(baseDir, zip);
        return zip;
    }

    private void copyTombstonesTo(File dstDir) throws IOException {
        // The external location is skipped when getExternalFilesDir returns null, for example when
        // shared storage is unavailable.
        File externalBase = requireContext().getExternalFilesDir(null);
        File external = externalBase != null
                ? new File(externalBase, "tombstones")
                : null;
        File internal = new File(requireContext().getFilesDir(), "tombstones");

        copyDirIfExists(external, new File(dstDir, "external"));
        copyDirIfExists(internal, new File(dstDir, "internal"));
    }

    /**
     * Empties both tombstone folders but keeps the folders themselves.
     */
    private void clearLocalTombstones() {
        File externalBase = requireContext().getExternalFilesDir(null);
        File external = externalBase != null
                ? new File(externalBase, "tombstones")
                : null;
        File internal = new File(requireContext().getFilesDir(), "tombstones");
        deleteChildren(external);
        deleteChildren(internal);
    }

    private void clearDiagnosticZips() {
        File cache = requireContext().getCacheDir();
        // Matches diagnostic_<stamp>.zip; work directories share the prefix but lack the .zip
        // suffix, so they are not deleted here.
        File[] zips = cache.listFiles((dir, name) -> name.startsWith("diagnostic_") && name.endsWith(".zip"));
        if (zips == null) return;
        for (File f : zips) {
            //noinspection ResultOfMethodCallIgnored
            f.delete();
        }
    }

    private void clearDiagnosticWorkdirs() {
        File cache = requireContext().getCacheDir();
        File[] dirs = cache.listFiles((dir, name) -> name.startsWith("diagnostic_export_"));
        if (dirs == null) return;
        for (File d : dirs) {
            // Contents go first because File.delete fails on a non-empty directory.
            deleteChildren(d);
            //noinspection ResultOfMethodCallIgnored
            d.delete();
        }
    }

    private void shareZip(File zip) {
        // The authority is the package name plus ".fileprovider", which must match a FileProvider
        // the app declares with a path covering the cache directory, or this call throws.
        Uri uri = FileProvider.getUriForFile(
                requireContext(),
                requireContext().getPackageName() + ".fileprovider",
                zip
        );
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("application/zip");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_SUBJECT, "FMT-Injector Diagnostic");
        share.putExtra(Intent.EXTRA_TEXT, "FMT-Injector diagnostic ZIP (logcat + report.txt + runtime data).");
        // The read grant lets the receiving app open the content URI without storage permission.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, getString(R.string.support_export_diagnostic)));
    }

    private File findLatestDiagnosticZip() {
        File cache = requireContext().getCacheDir();
        File[] zips = cache.listFiles((dir, name) -> name.startsWith("diagnostic_") && name.endsWith(".zip"));
        if (zips == null || zips.length == 0) return null;
        // A descending comparator on modification time puts the newest ZIP at index 0; returns
        // null when none exist.
        Arrays.sort(zips, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        return zips[0];
    }

    /**
     * Recursively mirrors src into dst; a null or non-directory source is a no-op and dst is not
     * created.
     */
    private void copyDirIfExists(@Nullable File src, @NonNull File dst) throws IOException {
        if (src == null || !src.isDirectory()) return;
        if (!dst.mkdirs() && !dst.isDirectory()) {
            throw new IOException("Cannot create destination " + dst.getAbsolutePath());
        }
        File[] files = src.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                copyDirIfExists(f, new File(dst, f.getName()));
            } else if (f.isFile()) {
                copyFile(f, new File(dst, f.getName()));
            }
        }
    }

    /**
     * Runs logcat with the tail count and threadtime format and reads its output until end of
     * stream; on failure the error is appended after whatever was read, so text is always
     * returned.
     */
    private String captureLogcat() {
        SimpleDateFormat isoUtc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        isoUtc.setTimeZone(TimeZone.getTimeZone("UTC"));
        String header =
                "# Logcat FMT Injector — export diagnostic\n"
                        + "# Généré (UTC): " + isoUtc.format(new Date()) + "\n"
                        + "# Version: 3.0.6 (19)\n"
                        + "# Android: API " + Build.VERSION.SDK_INT + " — "
                        + Build.MANUFACTURER + " " + Build.MODEL + "\n"
                        + "# Dernières lignes: " + LOGCAT_TAIL_LINES + " (logcat -t)\n"
                        + "#---\n";
        StringBuilder out = new StringBuilder(header);
        Process p = null;
        try {
            p = new ProcessBuilder("logcat", "-t", String.valueOf(LOGCAT_TAIL_LINES), "-v", "threadtime").start();
            try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = br.readLine()) != null) {
                    out.append(line).append('\n');
                }
            }
        } catch (Throwable t) {
            out.append("logcat capture failed: ").append(t.getMessage()).append('\n');
        } finally {
            if (p != null) {
                // Destroying in finally ends the process even when reading throws.
                p.destroy();
            }
        }
        return out.toString();
    }

    /**
     * Runtime snapshot written by {@link CrashReportDiagnostics}.
     */
    private String buildRuntimeDiagnostics() {
        StringWriter sw = new StringWriter(4096);
        PrintWriter pw = new PrintWriter(sw);
        try {
            CrashReportDiagnostics.append(requireContext().getApplicationContext(), pw);
        } catch (Throwable t) {
            pw.println("runtime_diagnostics build failed: " + (t.getMessage() != null ? t.getMessage() : t.getClass().getSimpleName()));
        }
        pw.flush();
        return sw.toString();
    }

    private void writeText(@NonNull File file, @NonNull String text) throws IOException {
        // Writes UTF-8 and replaces any existing content; closing the writer flushes it.
        try (PrintWriter pw = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))) {
            pw.print(text);
        }
    }

    private void copyFile(@NonNull File src, @NonNull File dst) throws IOException {
        try (FileInputStream fis = new FileInputStream(src);
             FileOutputStream fos = new FileOutputStream(dst)) {
            // Copies in 8 KB chunks until read returns -1 at end of file.
            byte[] buf = new byte[8192];
            int r;
            while ((r = fis.read(buf)) != -1) {
                fos.write(buf, 0, r);
            }
        }
    }

    /**
     * Entry names are relative to srcDir, so the ZIP holds report.txt and tombstones/... without
     * the work directory name.
     */
    private void zipDirectory(@NonNull File srcDir, @NonNull File zipFile) throws IOException {
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zipFile))) {
            zipRecursive(srcDir, srcDir, zos);
        }
    }

    private void zipRecursive(@NonNull File root, @NonNull File current, @NonNull ZipOutputStream zos) throws IOException {
        File[] files = current.listFiles();
        if (files == null) return;
        for (File file : files) {
            // Backslashes become forward slashes so entry names use ZIP separators; directories
            // get no entry of their own, so empty folders do not appear.
            String rel = root.toPath().relativize(file.toPath()).toString().replace('\\', '/');
            if (file.isDirectory()) {
                zipRecursive(root, file, zos);
            } else {
                zos.putNextEntry(new ZipEntry(rel));
                try (FileInputStream fis = new FileInputStream(file)) {
                    byte[] buf = new byte[8192];
                    int r;
                    while ((r = fis.read(buf)) != -1) {
                        zos.write(buf, 0, r);
                    }
                }
                zos.closeEntry();
            }
        }
    }

    /**
     * Depth-first delete that leaves dir itself; a null, missing or non-directory argument does
     * nothing.
     */
    private void deleteChildren(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory()) return;
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) deleteChildren(f);
            //noinspection ResultOfMethodCallIgnored
            f.delete();
        }
    }

    private static String textOrEmpty(@Nullable CharSequence cs) {
        // Null becomes an empty string and other text is trimmed, so whitespace-only input counts
        // as empty.
        return cs == null ? "" : cs.toString().trim();
    }
}
