/*
 * Shows a crash report passed in by intent and, when an existing archive path is also passed,
 * offers a button that unpacks it. onCreate reads both extras once and keeps the archive in
 * crashZipFile, where null hides the extract button and makes extraction do nothing. Extraction
 * writes into a new timestamped folder under the app-specific downloads directory and reports the
 * outcome by toast. Closing ends the whole task stack and the process instead of returning to the
 * crashed app.
 */
package com.syterix.injector.crash;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.syterix.injector.R;
import com.syterix.injector.databinding.ActivityCrashBinding;
import com.syterix.injector.util.InjectorPublicDownloads;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashActivity extends AppCompatActivity {
    /**
     * Both extras are read as strings: the report text and the absolute path of the crash archive.
     */
    public static final String EXTRA_REPORT = "crash_report";
    public static final String EXTRA_ZIP_PATH = "crash_zip_path";

    private ActivityCrashBinding binding;
    /**
     * Non-null only when the passed path named an existing regular file when the activity was
     * created.
     */
    private File crashZipFile;

    /**
     * Unpacks the crash archive into the app's external downloads folder and, when it holds a
     * crash report, also copies that report into the public downloads.
     */
    private void extractCrashZip() {
        if (crashZipFile == null) {
            return;
        }
        try {
            File rootDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (rootDir == null) {
                Toast.makeText(this, R.string.crash_extract_failed, Toast.LENGTH_LONG).show();
                return;
            }
            // The same second-resolution stamp names both the extract folder and the public report
            // copy, so the two can be matched.
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            File outDir = new File(new File(rootDir, "com.syterix.injector_logcat"), "fmt_crash_extract_" + timestamp);
            // mkdirs returns false when the folder already exists, so the isDirectory check
            // accepts a folder reused by a second extraction within the same second.
            if (!outDir.mkdirs() && !outDir.isDirectory()) {
                Toast.makeText(this, R.string.crash_extract_failed, Toast.LENGTH_LONG).show();
                return;
            }
            CrashReportArchive.unzipToDirectory(crashZipFile, outDir);
            StringBuilder msg = new StringBuilder(getString(R.string.crash_extract_ok, outDir.getAbsolutePath()));
            File reportFile = new File(outDir, "crash_report.txt");
            if (reportFile.isFile()) {
                String fileName = "fmt_crash_report_" + timestamp + ".txt";
                String publicUri = InjectorPublicDownloads.copyPlainFileToPublicDownloads(
                        this,
                        reportFile,
                        fileName,
                        "text/plain"
                );
                // A null URI means no public copy was made, and the toast then names only the
                // private folder.
                if (publicUri != null) {
                    msg.append("\n\n").append(getString(R.string.crash_extract_public_hint, publicUri));
                }
            }
            Toast.makeText(this, msg.toString(), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Any failure in unzipping or copying ends in the same generic failure toast.
            Toast.makeText(this, R.string.crash_extract_failed, Toast.LENGTH_LONG).show();
        }
    }

    void onExtractZipClicked(View v) {
        extractCrashZip();
    }

    void onCloseClicked(View v) {
        finishAffinity();
        // finishAffinity alone leaves the process running, so it is also killed and no state from
        // the crashed run survives.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCrashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String crashReport = getIntent().getStringExtra(EXTRA_REPORT);
        // A missing report extra shows a fixed fallback message instead of an empty view.
        String reportText = crashReport == null ? getString(R.string.crash_no_details) : crashReport;
        binding.crashReport.setText(reportText);

        String zipPath = getIntent().getStringExtra(EXTRA_ZIP_PATH);
        if (zipPath != null) {
            crashZipFile = new File(zipPath);
            if (!crashZipFile.isFile()) {
                crashZipFile = null;
            }
        } else {
            crashZipFile = null;
        }

        binding.btnExtractZip.setOnClickListener(v -> onExtractZipClicked(v));
        binding.btnClose.setOnClickListener(v -> onCloseClicked(v));
        // This matches the early return in extractCrashZip, so the button only appears when there
        // is an archive to unpack.
        if (crashZipFile == null) {
            binding.btnExtractZip.setVisibility(View.GONE);
        }
    }

}
