package com.syterix.injector.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.Nullable;

/**
 * One app installed in the BlackBox sandbox, as the tester page lists it: its package, the label
 * and icon source the host's PackageManager knows (a clone whose app left the host has none), and
 * its version.
 */
public final class SandboxAppEntry {
    private final String packageName;
    private final String label;
    @Nullable private final ApplicationInfo applicationInfo;
    @Nullable private final String versionName;

    public SandboxAppEntry(PackageInfo info, PackageManager pm) {
        packageName = info.packageName;
        applicationInfo = info.applicationInfo;
        versionName = info.versionName;
        CharSequence l = applicationInfo != null ? applicationInfo.loadLabel(pm) : null;
        label = l != null ? l.toString() : packageName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    @Nullable
    public ApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    /** "package\nversion", or null when the version is unknown (the row then shows the package). */
    @Nullable
    public CharSequence getSubtitleLine() {
        return versionName != null ? packageName + "\n" + versionName : null;
    }
}
