package com.syterix.injector.util;

import android.content.Context;
import android.util.Log;

/**
 * Records in the "fmt_settings" preferences that the MIUI autostart prompt has been shown.
 */
public final class BackgroundPermissionHelper {

    public static void markMiuiAutostartShown(Context context) {
        String state = "\u06df\u06e1\u06d7\u06db\u06da\u06df\u06e7\u06e2\u06e6\u06dc\u06d9\u06db\u06eb\u06e6\u06e1\u06df\u06e7\u06e8\u06dc\u06ec\u06e1\u06d8\u06d9\u06d6\u06e8\u06d6\u06e0\u06d8\u06d8\u06d7\u06e7\u06da\u06d7\u06dc\u06db\u06df\u06db\u06e8\u06d8";
        // The loop ends only through the returning case. A state string whose hash matches no case
        // falls to default and spins forever, so every assigned state must map to a case constant.
        while (true) {
            switch (state.hashCode() ^ 0x172 ^ 0x265 ^ 0x26e ^ 0x21de297f) {
                case -1308037368:
                    state = "\u06dc\u06eb\u06eb\u06e2\u06e8\u06e2\u06df\u06e5\u06e7\u06d8\u06e7\u06d6\u06dc\u06da\u06e5\u06e1\u06db\u06d8\u06d8\u06d6\u06ec\u06dc\u06d8\u06dc\u06d6\u06db\u06d8\u06da\u06d7\u06e1\u06ec\u06d8\u06dc\u06ec\u06e1\u06d8\u06eb\u06e4\u06e6\u06d8\u06e6\u06e0\u06da\u06d6\u06d7\u06d6\u06d8\u06e2\u06d7\u06ec\u06e7\u06e7\u06e1\u06d8\u06e1\u06da\u06db\u06e8\u06e7\u06da";
                    break;
                case -488813196:
                    Log.d("BgPermHelper", "markMiuiAutostartShown: key=" + miuiShownKey() + " marked");
                    state = "\u06e8\u06db\u06e6\u06e0\u06dc\u06d8\u06d6\u06d7\u06e8\u06e1\u06e5\u06d9\u06e4\u06e0\u06d9\u06e8\u06e8\u06e6\u06e5\u06d8\u06e6\u06e7\u06df\u06db\u06e7\u06e8\u06d8\u06e6\u06ec\u06e6\u06d8\u06d6\u06e5\u06d7\u06e7\u06e4\u06e1\u06e8\u06d8\u06dc\u06e8\u06df\u06ec";
                    break;
                case 1392347170:
                    return;
                case 2082729604:
                    // Mode 0 is Context.MODE_PRIVATE. apply() writes to disk asynchronously and
                    // reports no failure, unlike commit().
                    context.getSharedPreferences("fmt_settings", 0)
                            .edit().putBoolean(miuiShownKey(), true).apply();
                    state = "\u06dc\u06d9\u06d6\u06d8\u06db\u06e6\u06e6\u06d8\u06e6\u06ec\u06eb\u06da\u06db\u06da\u06e0\u06e5\u06da\u06df\u06dc\u06e2\u06d6\u06dc\u06d8\u06d9\u06da\u06db\u06e8\u06e8\u06e5\u06d8\u06ec\u06e8\u06da\u06d7\u06d7\u06e8\u06e1\u06ec\u06e4\u06ec\u06e7\u06e6\u06d8\u06e2\u06e5\u06e8\u06e7\u06eb\u06e2\u06d8\u06d6\u06da\u06d8\u06e2\u06db\u06d8\u06e8\u06e5\u06d8";
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Always returns the same key, so the write and the log name one entry. Changing the suffix
     * leaves flags stored under the old key behind.
     */
    private static String miuiShownKey() {
        while (true) {
            switch ("\u06d8\u06e8\u06e5\u06d8\u06e7\u06df\u06e5\u06d8\u06d8\u06e1\u06d7\u06e5\u06df\u06e8\u06ec\u06e7\u06d7\u06e4\u06da\u06e5\u06e4\u06da\u06ec\u06df\u06df\u06d8\u06d6\u06e4\u06d6\u06e7\u06d6\u06d9"
                    .hashCode() ^ 0x11b ^ 0x42 ^ 0x104 ^ 0x9099aed5) {
                case -1058969843:
                    return "miui_autostart_shown_v19";
                default:
                    break;
            }
        }
    }
}
