/*
 * STAND-IN (stubs/): the app's remote config endpoint (injector_app_config_api.php), which can't be
 * had here. It answers GET with data/config.json as it stands: the remote flags (kill switch and
 * its message, disabled modules, admin alert), the catalog JSON epoch and the library cache epochs
 * (Unix seconds). A run or test raises or lowers them by rewriting the data file.
 */
package com.syterix.standin;

final class ConfigApi {

    private ConfigApi() {}

    static void register(StandInServer server) {
        server.route("/injector_app_config_api.php",
                ex -> StandInServer.sendJson(ex, 200, server.readData("config.json")));
    }
}
