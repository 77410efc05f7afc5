/*
 * Tests GlobalCrashHandler as installed at application start. crashOnMainThread hands it an
 * exception that has a cause and returns the intent it started. Each test then opens CrashActivity
 * with that intent to check the report text and diagnostics, the extraction into a time-stamped
 * folder together with the public copy, the close button, and the hidden extract button when the
 * archive cannot be written. A last check calls InjectorPublicDownloads on a file that does not
 * exist.
 */
package com.syterix.injector.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syterix.injector.R;
import com.syterix.injector.util.InjectorPublicDownloads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Hands an exception of the main thread to the default handler, as the runtime does when
     * nothing catches it, and returns the intent that the handler started. The handler passes the
     * crash on to the previous default, Robolectric's own (pom.xml turns it on), which only logs.
     */
    private Intent crashOnMainThread() {
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue("installed at start", handler instanceof GlobalCrashHandler);
        // The exception carries an IOException cause, so the report must show both the top
        // exception and a "Caused by" section.
        handler.uncaughtException(Looper.getMainLooper().getThread(),
                new IllegalStateException("boom", new IOException("disk full")));
        // The handler starts the crash screen through the application, and the intent it builds is
        // what the tests open.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CrashActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private static CrashActivity open(Intent intent) {
        return Robolectric.buildActivity(CrashActivity.class, intent).setup().get();
    }

    @Test
    public void uncaughtExceptionOpensCrashScreenWithReportAndDiagnostics() {
        CrashActivity activity = open(crashOnMainThread());
        String shown = ((TextView) activity.findViewById(R.id.crash_report)).getText().toString();
        assertTrue(shown, shown.contains("java.lang.IllegalStateException: boom"));
        assertTrue(shown, shown.contains("Caused by ─") && shown.contains("java.io.IOException: disk full"));
        assertTrue(shown, shown.contains("─── Diagnostics"));
        assertTrue(shown, shown.contains("Network :\n  activeNetwork : "));
        assertTrue(shown, shown.contains("  restrictBackgroundStatus : "));
        assertTrue(shown, shown.contains("Permissions (runtime check, uid="));
        assertTrue(shown, shown.contains("  INTERNET : "));
        assertTrue(shown, shown.contains("  REQUEST_INSTALL_PACKAGES (canRequestPackageInstalls) : "));
        // The button is visible because the archive was written; the last test shows it hidden
        // when writing fails.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_extract_zip).getVisibility());
    }

    @Test
    public void extractUnpacksIntoNewStampedFolderAndToastsIt() throws IOException {
        Intent intent = crashOnMainThread();
        CrashActivity activity = open(intent);
        activity.findViewById(R.id.btn_extract_zip).performClick();

        // A single extraction leaves exactly one folder under the app-specific downloads root. Its
        // name is fmt_crash_extract_ followed by 8 digits, an underscore and 6 digits.
        File root = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "com.syterix.injector_logcat");
        File[] dirs = root.listFiles();
        assertEquals(1, dirs.length);
        assertTrue(dirs[0].getName(), dirs[0].getName().matches("fmt_crash_extract_\\d{8}_\\d{6}"));
        String report = intent.getStringExtra(CrashActivity.EXTRA_REPORT);
        byte[] unpacked = Files.readAllBytes(new File(dirs[0], "crash_report.txt").toPath());
        // The unpacked report must equal the report extra byte for byte when decoded as UTF-8.
        assertEquals(report, new String(unpacked, StandardCharsets.UTF_8));
        String toast = ShadowToast.getTextOfLatestToast().toString();
        assertTrue(toast, toast.startsWith(app.getString(R.string.crash_extract_ok, dirs[0].getAbsolutePath())));
        // The toast ends with where the public copy went; that copy holds the report too.
        String hint = app.getString(R.string.crash_extract_public_hint, "");
        assertTrue(toast, toast.contains(hint));
        Uri publicCopy = Uri.parse(toast.substring(toast.indexOf(hint) + hint.length()));
        try (InputStream in = app.getContentResolver().openInputStream(publicCopy)) {
            assertEquals(report, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void closeEndsTheStackAndTheProcess() {
        CrashActivity activity = open(crashOnMainThread());
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
        // Under Robolectric, ShadowProcess only records the kill of the app's own pid, so the
        // assertion can run after it.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void archiveThatCannotBeWrittenHidesExtract() throws IOException {
        // A plain file where the archive folder goes makes writing the archive fail.
        assertTrue(new File(app.getCacheDir(), "crash").createNewFile());
        Intent intent = crashOnMainThread();
        // Without a zip path extra, the crash screen hides the extract button.
        assertNull(intent.getStringExtra(CrashActivity.EXTRA_ZIP_PATH));
        assertEquals(View.GONE, open(intent).findViewById(R.id.btn_extract_zip).getVisibility());
    }

    @Test
    public void publicCopyOfAMissingFileIsNoneAndDoesNotThrow() {
        // Copying a source file that does not exist returns null instead of throwing.
        assertNull(InjectorPublicDownloads.copyZipToPublicDownloads(app, new File(app.getCacheDir(), "none.zip"), "none.zip"));
    }
}
