/*
 * Holds one app's ApplicationInfo with a display label, a version name and a long version code,
 * all fixed at construction. The getters hand back each value, and getPackageName reads the name
 * from the stored ApplicationInfo instead of keeping its own copy. Each getter runs the same loop:
 * it hashes a local state string, XORs the hash with constants and switches on the result. In each
 * getter, one case returns the value and another only swaps in a new state string.
 */
package com.syterix.injector.util;

import android.content.pm.ApplicationInfo;

/**
 * No setters exist and every field is final, so an entry cannot be pointed at different values
 * after construction.
 */
public final class HostUserAppEntry {
    private final String versionName;
    /**
     * Stored as a long, matching the constructor parameter, so no narrowing happens between input
     * and getVersionCode.
     */
    private final long versionCode;
    private final ApplicationInfo applicationInfo;
    private final String label;

    /**
     * The parameter order differs from the field order: applicationInfo, label, versionName,
     * versionCode. Nothing is checked, so nulls are stored as given.
     */
    public HostUserAppEntry(ApplicationInfo applicationInfo, String label, String versionName, long versionCode) {
        this.applicationInfo = applicationInfo;
        this.label = label;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    public ApplicationInfo getApplicationInfo() {
        String state = "\u06e2\u06eb\u06da\u06dc\u06db\u06ec\u06db\u06d9\u06e8\u06d8\u06e0\u06e6\u06d6\u06da\u06e0\u06d8\u06d8\u06dc\u06e1\u06da\u06e4\u06e8\u06e7\u06d8\u06eb\u06e5\u06d6\u06d8\u06d6\u06df\u06d9\u06d9\u06eb\u06e5\u06d8\u06e4\u06eb\u06e0\u06e2\u06e1\u06e1\u06d7\u06e8\u06e2\u06ec\u06df\u06e5\u06d8\u06d8\u06e1\u06e6\u06d8\u06ec\u06e1\u06e6\u06d8\u06df\u06eb\u06db\u06da\u06dc";
        while (true) {
            // The case labels only match for the exact string and XOR constants used here. A hash
            // that hits no case leaves the state as it is and the loop spins again.
            switch (state.hashCode() ^ 0x44 ^ 0x3fb ^ 0x13a ^ 0x7cab154f) {
                case -1777357508:
                    // This returns the stored reference itself. A caller that changes its public
                    // fields also changes what getPackageName reports later.
                    return this.applicationInfo;
                case 517194262:
                    state = "\u06d7\u06dc\u06e5\u06d8\u06df\u06d7\u06e1\u06d8\u06e1\u06ec\u06e6\u06e0\u06e4\u06e0\u06e5\u06d6\u06d6\u06d8\u06df\u06e7\u06db\u06ec\u06d7\u06e1\u06df\u06d6\u06dc\u06d8\u06e7\u06eb\u06e6\u06d8\u06e6\u06e5\u06d7\u06d9\u06e0\u06ec\u06dc\u06ec\u06e5\u06d8\u06d8\u06e1\u06e7\u06e6\u06e2\u06d9";
                    break;
            }
        }
    }

    public String getLabel() {
        String state = "\u06da\u06d9\u06e5\u06df\u06eb\u06e5\u06eb\u06eb\u06d8\u06ec\u06dc\u06ec\u06e6\u06e4\u06e7\u06da\u06dc\u06e5\u06d8\u06d8\u06e4\u06d8\u06e0\u06e2\u06e0\u06e2\u06df\u06e8\u06d8\u06e5\u06d7\u06df\u06e8\u06e8\u06e5\u06eb\u06da\u06d8";
        while (true) {
            switch (state.hashCode() ^ 0x49 ^ 0x1cd ^ 0x2c ^ 0xef36219c) {
                case -1959569985:
                    state = "\u06d6\u06eb\u06ec\u06df\u06ec\u06e8\u06d8\u06d9\u06e1\u06e7\u06d8\u06e1\u06db\u06dc\u06d6\u06d8\u06e5\u06d8\u06d9\u06e4\u06e8\u06d8\u06d9\u06db\u06eb\u06db\u06db\u06e7\u06df\u06e5\u06d8\u06e7\u06d9\u06d7\u06e0\u06d6\u06d8\u06e6\u06e7\u06e8\u06d8\u06d9\u06e5\u06e7\u06e2\u06e7\u06d8\u06d8\u06e6\u06e1\u06da\u06e4\u06e1\u06ec";
                    break;
                case -1661980025:
                    // This may be null if null was passed to the constructor, since the label is
                    // never checked or defaulted.
                    return this.label;
            }
        }
    }

    public String getPackageName() {
        String state = "\u06db\u06e2\u06e2\u06e5\u06eb\u06e1\u06e4\u06e8\u06db\u06e6\u06eb\u06eb\u06e8\u06dc\u06db\u06e6\u06e8\u06dc\u06d9\u06ec\u06e5\u06d8\u06e0\u06e6\u06eb\u06e5\u06e8\u06ec\u06eb\u06d9\u06e7\u06d8\u06dc\u06d8\u06d8\u06db\u06e1\u06d8\u06db\u06da\u06d6\u06db\u06e2\u06e0\u06e0\u06e7\u06d7\u06db\u06d9\u06e1\u06d8\u06e8\u06db\u06d8\u06d8";
        while (true) {
            switch (state.hashCode() ^ 0x59 ^ 0x1d9 ^ 0x254 ^ 0xa0a21574) {
                case -691194507:
                    state = "\u06df\u06e5\u06e1\u06e6\u06df\u06e6\u06d7\u06e8\u06d8\u06e2\u06df\u06e8\u06e6\u06d8\u06da\u06d6\u06ec\u06e4\u06e1\u06d6\u06e4\u06e5\u06db\u06e2\u06d8\u06e0\u06e2\u06d7\u06da\u06dc\u06d8\u06db\u06e4\u06dc\u06d8\u06eb\u06e4\u06d6\u06ec\u06df\u06e6\u06df\u06e7\u06df\u06ec\u06dc\u06e8\u06d8\u06eb\u06e7\u06d9";
                    break;
                case 1299222401:
                    // applicationInfo is dereferenced on every call. If null was passed to the
                    // constructor, this throws NullPointerException rather than returning null.
                    return this.applicationInfo.packageName;
            }
        }
    }

    public long getVersionCode() {
        String state = "\u06db\u06e0\u06d7\u06e1\u06e6\u06e0\u06d9\u06e2\u06eb\u06e2\u06e1\u06eb\u06e1\u06e6\u06d9\u06e5\u06ec\u06d6\u06d8\u06da\u06e8\u06e7\u06d8\u06d8\u06e7\u06e7\u06d8\u06eb\u06df\u06d8\u06e8\u06dc\u06d8\u06e0\u06ec\u06df\u06e2\u06e7\u06e4";
        while (true) {
            switch (state.hashCode() ^ 0x44 ^ 0x1f8 ^ 0x354 ^ 0x8e7e8a5a) {
                case -284081750:
                    // The value is returned exactly as given, with no check on sign or range.
                    return this.versionCode;
                case 1222218535:
                    state = "\u06db\u06e5\u06e7\u06ec\u06db\u06e1\u06d8\u06dc\u06eb\u06e6\u06d6\u06e7\u06d8\u06d9\u06d9\u06e7\u06e0\u06e6\u06e7\u06e1\u06d8\u06e1\u06ec\u06e2\u06d7\u06d8\u06d7\u06eb\u06d7\u06d7\u06dc\u06e6\u06d7\u06da\u06db\u06d7\u06d8\u06e8\u06eb\u06dc\u06e6\u06e8\u06ec";
                    break;
            }
        }
    }

    public String getVersionName() {
        String state = "\u06da\u06dc\u06e1\u06df\u06df\u06e6\u06d8\u06dc\u06eb\u06d8\u06d8\u06e2\u06e0\u06ec\u06e7\u06e2\u06df\u06e8\u06e8\u06df\u06d9\u06ec\u06d9\u06d6\u06d9\u06e0\u06e4\u06e0\u06dc\u06d8\u06db\u06eb\u06e4\u06e1\u06d8\u06d9\u06d6\u06e8\u06ec\u06e0\u06d7\u06e8\u06d8\u06d9\u06d7\u06d7";
        while (true) {
            switch (state.hashCode() ^ 0x2e4 ^ 0x8c ^ 0xef ^ 0x6566a2d5) {
                case -1327082040:
                    // The value is returned as stored, so it may be null if the constructor
                    // received null.
                    return this.versionName;
                case 157688652:
                    state = "\u06df\u06d6\u06e6\u06e6\u06db\u06e6\u06d8\u06d6\u06e6\u06e7\u06d8\u06e1\u06e4\u06e8\u06d8\u06df\u06e1\u06e4\u06e4\u06db\u06ec\u06e5\u06d9\u06d9\u06e7\u06d8\u06d8\u06df\u06d6\u06e4\u06e5\u06e4\u06dc\u06d8\u06e4\u06da\u06d9\u06e0\u06ec\u06e0";
                    break;
            }
        }
    }
}
