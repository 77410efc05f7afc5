/*
 * STAND-IN (stubs/): the virtual-app engine top.niunaijun.blackbox is a host program that can't be
 * had here, so this plain stand-in keeps only the members the app calls. It records the packages
 * "installed" per user in the app's files folder (blackbox/<user>/<package>, holding the APK path
 * it was cloned from), "launches" a package by starting its launch intent through the Android
 * framework, and reports failures the way the engine does (InstallResult.success/msg, false).
 * Nothing runs inside a sandbox: no process, no hook, no library is loaded.
 */
package top.niunaijun.blackbox;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import top.niunaijun.blackbox.entity.pm.InstallResult;

public class BlackBoxCore {

    /** The Google services packages that installGms clones from the host. */
    private static final String[] GMS_PACKAGES = {
            "com.google.android.gms", "com.google.android.gsf", "com.android.vending"};

    private static final BlackBoxCore sInstance = new BlackBoxCore();

    private Context context;

    public static BlackBoxCore get() {
        return sInstance;
    }

    /** Keeps the host's context; the engine requires this from Application.attachBaseContext. */
    public void doAttachBaseContext(Context base) {
        context = base;
    }

    /** Prepares the engine's storage; the engine requires this from Application.onCreate. */
    public void doCreate() {
        if (context == null) {
            throw new IllegalStateException("doAttachBaseContext was not called");
        }
        userDir(0).mkdirs();
    }

    /** True in the host's own process (the engine's sandbox processes carry other names). */
    public boolean isMainProcess() {
        return context == null || context.getPackageName().equals(Application.getProcessName());
    }

    public boolean isInstalled(String packageName, int userId) {
        return packageName != null && new File(userDir(userId), packageName).isFile();
    }

    /** Clones a package that the host has installed. */
    public InstallResult installPackageAsUser(String packageName, int userId) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            String apk = info.applicationInfo != null ? info.applicationInfo.sourceDir : null;
            return record(packageName, apk == null ? "" : apk, userId);
        } catch (PackageManager.NameNotFoundException e) {
            return failure("package not installed on host: " + packageName);
        }
    }

    /** Installs an APK file. */
    public InstallResult installPackageAsUser(File apk, int userId) {
        PackageInfo info = apk != null && apk.isFile()
                ? context.getPackageManager().getPackageArchiveInfo(apk.getAbsolutePath(), 0) : null;
        if (info == null || info.packageName == null) {
            return failure("invalid apk: " + apk);
        }
        return record(info.packageName, apk.getAbsolutePath(), userId);
    }

    public void uninstallPackageAsUser(String packageName, int userId) {
        new File(userDir(userId), packageName).delete();
    }

    /** The packages installed for {@code userId}, as the host's PackageManager describes them. */
    public List<PackageInfo> getInstalledPackages(int flags, int userId) {
        List<PackageInfo> out = new ArrayList<>();
        String[] names = userDir(userId).list();
        if (names == null) return out;
        for (String name : names) {
            PackageInfo info;
            try {
                info = context.getPackageManager().getPackageInfo(name, flags);
            } catch (PackageManager.NameNotFoundException e) {
                info = new PackageInfo();
                info.packageName = name;
            }
            out.add(info);
        }
        return out;
    }

    /** Starts the package's launcher activity; false when it isn't installed here or has none. */
    public boolean launchApk(String packageName, int userId) {
        if (!isInstalled(packageName, userId)) return false;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) return false;
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(launch);
        return true;
    }

    /** Nothing runs inside this stand-in, so there is nothing to stop. */
    public void stopPackage(String packageName, int userId) {
    }

    /** Wipes the package's data in the sandbox, which this stand-in keeps none of; the install stays. */
    public void clearPackage(String packageName, int userId) {
    }

    /** The engine can only clone Google services when the host has them. */
    public boolean isSupportGms() {
        return isHostInstalled(GMS_PACKAGES[0]);
    }

    public boolean isInstallGms(int userId) {
        return isInstalled(GMS_PACKAGES[0], userId);
    }

    /** Clones the host's Google services packages into the sandbox. */
    public InstallResult installGms(int userId) {
        if (!isSupportGms()) {
            return failure("GMS not available on host");
        }
        InstallResult result = null;
        for (String pkg : GMS_PACKAGES) {
            if (!isHostInstalled(pkg)) continue;
            result = installPackageAsUser(pkg, userId);
            if (!result.success) return result;
        }
        return result;
    }

    public boolean uninstallGms(int userId) {
        for (String pkg : GMS_PACKAGES) {
            uninstallPackageAsUser(pkg, userId);
        }
        return true;
    }

    private boolean isHostInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static InstallResult failure(String msg) {
        InstallResult result = new InstallResult();
        result.msg = msg;
        return result;
    }

    private InstallResult record(String packageName, String apkPath, int userId) {
        File dir = userDir(userId);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, packageName))) {
            out.write(apkPath.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            return failure(e.getMessage());
        }
        InstallResult result = new InstallResult();
        result.success = true;
        return result;
    }

    private File userDir(int userId) {
        return new File(context.getFilesDir(), "blackbox/" + userId);
    }
}
