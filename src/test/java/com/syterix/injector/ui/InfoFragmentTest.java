/*
 * Shows InfoFragment built from an AppInfo parsed with Gson, then checks the version line, update
 * status, news card, device HWID row and copy button. The JSON gives a higher latest_version_code
 * than the running build, so the update-available text is expected.
 */
package com.syterix.injector.ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syterix.injector.R;
import com.syterix.injector.model.AppInfo;
import com.syterix.injector.util.DeviceHwid;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoFragmentTest {

    @Test
    public void showsItsRowsAndCopiesTheHwid() {
        Application app = RuntimeEnvironment.getApplication();
        // news_title has spaces around it to check trimming, and there is no news body, so the
        // body view must be gone.
        AppInfo info = new Gson().fromJson("{\"latest_version_code\":20,\"latest_version_name\":\"3.1.0\","
                + "\"show_news_banner\":true,\"news_title\":\" Maintenance tonight \"}", AppInfo.class);
        PageHost host = PageHost.show(InfoFragment.newInstance(info));

        // The current-version line depends on the build's own version name and code, expected here
        // as 3.0.6 and 19.
        assertEquals(app.getString(R.string.info_version_line, "3.0.6", 19), text(host, R.id.info_version_line));
        assertEquals(app.getString(R.string.info_update_available, "3.1.0"), text(host, R.id.info_update_status));
        assertEquals(View.VISIBLE, host.findViewById(R.id.card_server_news).getVisibility());
        assertEquals("Maintenance tonight", text(host, R.id.info_news_title));
        assertEquals(View.GONE, host.findViewById(R.id.info_news_body).getVisibility());
        String hwid = DeviceHwid.get(app);
        assertEquals(hwid, text(host, R.id.info_device_hwid));

        // Copying must put the HWID as the first item of the primary clip and show a confirmation
        // toast.
        host.findViewById(R.id.btn_copy_hwid).performClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(hwid, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.info_hwid_copied), ShadowToast.getTextOfLatestToast());
    }

    private static String text(PageHost host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }
}
