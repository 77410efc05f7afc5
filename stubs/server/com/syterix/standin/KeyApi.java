/*
 * STAND-IN (stubs/): the licence (mod key) part of the app's API (injector_api.php), which can't
 * be had here. A licence server stand-in always refuses: the key step is never reported completed
 * (action=mod_key_status answers {"completed":false}) and no key is ever handed out
 * (action=mod_key_init answers 403), so no typed key matches. It shares injector_api.php with
 * AuthApi, which hands it the actions it doesn't answer itself.
 */
package com.syterix.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

final class KeyApi {

    private KeyApi() {}

    /** Answers a key action; false for any other action. */
    static boolean answer(HttpExchange ex, String action) throws IOException {
        switch (action) {
            case "mod_key_status":
                StandInServer.sendJson(ex, 200, "{\"completed\":false}");
                return true;
            case "mod_key_init":
                StandInServer.sendJson(ex, 403, "{\"error\":\"KEY_STEP_NOT_COMPLETED\"}");
                return true;
            default:
                return false;
        }
    }
}
