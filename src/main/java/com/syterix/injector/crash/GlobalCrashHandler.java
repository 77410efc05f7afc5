/*
 * Installs a process-wide uncaught exception handler that, on a crash, writes a text report,
 * archives it and opens CrashActivity with the report. install() runs once at startup and puts
 * this handler in front of whatever default handler was already set. When a crash happens,
 * uncaughtException() calls buildReport(), then CrashReportArchive, then launchCrashActivity().
 * After that it always passes the crash on to the previous handler, or kills the process if there
 * was none.
 */
package com.syterix.injector.crash;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import top.niunaijun.blackbox.BlackBoxCore;

/**
 * Default uncaught exception handler for the injector's main process:
 * builds a text crash report, archives it and launches the crash report UI.
 */
public final class GlobalCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "FMT_Crash";
    /**
     * Application context taken at install time and used for diagnostics, archiving and starting
     * the crash activity, so the handler never holds on to an Activity.
     */
    private final Context appContext;
    /**
     * The default handler that was in place before install; it may be null, and it is called after
     * the report so the normal crash handling still runs.
     */
    private final Thread.UncaughtExceptionHandler previousHandler;

    private GlobalCrashHandler(Context context, Thread.UncaughtExceptionHandler previous) {
        this.appContext  = context;
        this.previousHandler = previous;
    }

    /**
     * Installs the crash handler as the default handler, in the main process only.
     */
    public static void install(Context context) {
        // If the process-type check throws, the catch only logs a warning and installation goes
        // ahead as if this were the main process.
        try {
            // BlackBox sandbox / server processes keep the system handler
            if (!BlackBoxCore.get().isMainProcess()) {
                Log.i(TAG, "Handler crash injecteur non install\u00e9 ici (processus BlackBox sandbox ou serveur : laisser le handler syst\u00e8me \u00e9vite d\u2019impacter le clone).");
                return;
            }
        } catch (Throwable t) {
            Log.w(TAG, "Type de processus BlackBox indisponible \u2014 installation du handler quand m\u00eame", t);
        }
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Prevents a second install from wrapping this handler around itself, which would make
        // each crash produce two reports.
        if (current instanceof GlobalCrashHandler) return;
        Thread.setDefaultUncaughtExceptionHandler(new GlobalCrashHandler(context.getApplicationContext(), current));
        Log.i(TAG, "GlobalCrashHandler install\u00e9 (processus principal uniquement)");
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Any failure while reporting is caught and logged so that the finally block is always
        // reached.
        try {
            // ── Build crash report ───────────────────────────────────────────────
            String report = buildReport(appContext, thread, throwable);
            Log.e(TAG, "Crash intercept\u00e9 :\n" + report);

            // ── Archive report and launch crash UI ───────────────────────────────
            launchCrashActivity(report, CrashReportArchive.writeReportZip(appContext, report));

        } catch (Throwable t) {
            Log.e(TAG, "Erreur dans GlobalCrashHandler lui-m\u00eame", t);
        } finally {
            // With no earlier handler, the process kills itself so it does not keep running after
            // an uncaught exception.
            if (previousHandler != null) previousHandler.uncaughtException(thread, throwable);
            else android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private static String buildReport(Context context, Thread thread, Throwable throwable) {
        StringWriter sw = new StringWriter(8192);
        PrintWriter pw = new PrintWriter(sw);

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        String now = sdf.format(new Date());

        pw.println("═══════════════════════════════");
        pw.println("  FMT Injector — Rapport crash");
        pw.println("═══════════════════════════════");
        pw.println();
        pw.println("Date     : " + now);
        pw.println("Version  : 3.0.6 (19)");
        pw.println("Android  : " + android.os.Build.VERSION.RELEASE + "  (API " + android.os.Build.VERSION.SDK_INT + ")");
        pw.println("Appareil : " + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL);
        pw.println("ABI      : " + String.join(", ", android.os.Build.SUPPORTED_ABIS));
        pw.println("Thread   : " + thread.getName() + " (" + thread.getId() + ")");
        pw.println();
        pw.println("─── Exception ─────────────────");
        throwable.printStackTrace(pw);

        // At most 5 levels of causes
        Throwable cause = throwable.getCause();
        int depth = 0;
        // Prints at most five causes; for example, with a chain of seven causes, depth stops the
        // loop after the fifth and the last two are left out.
        while (cause != null && depth < 5) {
            pw.println();
            pw.println("─── Caused by ─────────────────");
            cause.printStackTrace(pw);
            cause = cause.getCause();
            depth++;
        }

        // If the extended diagnostics fail, a placeholder section is written instead, so the
        // report is still returned.
        try {
            CrashReportDiagnostics.append(context, pw);
        } catch (Throwable t) {
            pw.println();
            pw.println("─── Diagnostics ─────────────────");
            pw.println("(failed to append extended diagnostics)");
        }

        pw.flush();
        return sw.toString();
    }

    private void launchCrashActivity(String report, File reportFile) {
        try {
            Intent intent = new Intent(appContext, CrashActivity.class);
            intent.putExtra("crash_report", report);
            // The zip path extra is only added when the archive exists as a regular file.
            if (reportFile != null && reportFile.isFile()) {
                intent.putExtra("crash_zip_path", reportFile.getAbsolutePath());
            }
            // NEW_TASK is required to start an activity from a non-Activity context, and
            // CLEAR_TASK removes any existing activities from that task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            appContext.startActivity(intent);
        } catch (Throwable t) {
            Log.e(TAG, "Impossible de lancer CrashActivity", t);
        }
    }
}
