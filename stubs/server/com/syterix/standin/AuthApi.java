/*
 * STAND-IN (stubs/): the app's API for sign-in and billing (injector_api.php), which can't be had
 * here. Plain: accounts registered through it live in memory for this server run; a wrong name or
 * password gets the app's invalid-credentials error; guests get random tokens; the session ping
 * answers 401 for a session revoked through /standin/revoke; the licence status is never paid;
 * the shop plans come from data/plans.json ("{base}" stands for this server's address) and its
 * checkout page (/shop.php) takes no payment; serial codes never redeem.
 * Requests (as data.AuthRepository sends them): ?action=NAME, parameters as a form POST, the
 * session as "Authorization: Bearer TOKEN" or "X-Guest-Token: TOKEN"; answers are JSON, failures
 * a non-2xx status with {"error": "..."}.
 * Revoke for a run or test: GET /standin/revoke?token=TOKEN, or without token every session.
 */
package com.syterix.standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class AuthApi {

    private static final String LICENCE = "{\"premium\":false,\"premium_expired\":false,\"premium_expires_at\":\"\"}";

    private final StandInServer server;
    /** username -> {email, password}. */
    private final Map<String, String[]> accounts = new ConcurrentHashMap<>();
    /** live session token -> username ("" for a guest). */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();

    private AuthApi(StandInServer server) {
        this.server = server;
    }

    static void register(StandInServer server) {
        AuthApi api = new AuthApi(server);
        server.route("/injector_api.php", api::api);
        server.route("/standin/revoke", api::revoke);
        server.route("/shop.php", ex -> StandInServer.send(ex, 200, "text/html; charset=utf-8",
                ("<html><body><p>Stand-in checkout: no payment is taken here.</p>"
                        + "<a href=\"/shop.php?payment_return=1\">Back to the app</a></body></html>")
                        .getBytes(StandardCharsets.UTF_8)));
    }

    private void api(HttpExchange ex) throws IOException {
        Map<String, String> q = StandInServer.params(ex.getRequestURI().getRawQuery());
        Map<String, String> p = StandInServer.params(StandInServer.body(ex));
        String user = p.getOrDefault("username", "");
        String password = p.getOrDefault("password", "");
        String session = sessions.get(sessionToken(ex));
        switch (q.getOrDefault("action", "")) {
            case "login":
                String name = accountName(user, password);
                if (name == null) {
                    StandInServer.sendJson(ex, 401, "{\"error\":\"INVALID_CREDENTIALS\"}");
                    return;
                }
                String token = UUID.randomUUID().toString();
                sessions.put(token, name);
                StandInServer.sendJson(ex, 200, "{\"token\":\"" + token + "\"}");
                return;
            case "register":
                String email = p.getOrDefault("email", "");
                if (user.isEmpty() || email.isEmpty() || password.isEmpty()) {
                    StandInServer.sendJson(ex, 400, "{\"error\":\"Username, email and password are required\"}");
                } else if (!password.equals(p.get("password_confirm"))) {
                    StandInServer.sendJson(ex, 400, "{\"error\":\"Passwords do not match\"}");
                } else if (accounts.containsKey(user)) {
                    StandInServer.sendJson(ex, 409, "{\"error\":\"Username already taken\"}");
                } else if (accounts.values().stream().anyMatch(a -> a[0].equalsIgnoreCase(email))) {
                    StandInServer.sendJson(ex, 409, "{\"error\":\"Email already in use\"}");
                } else {
                    accounts.put(user, new String[] {email, password});
                    StandInServer.sendJson(ex, 200, "{\"ok\":true}");
                }
                return;
            case "guest":
                String guest = UUID.randomUUID().toString();
                sessions.put(guest, "");
                StandInServer.sendJson(ex, 200, "{\"guest_token\":\"" + guest + "\"}");
                return;
            case "session":
                if (session == null) {
                    StandInServer.sendJson(ex, 401, "{\"error\":\"SESSION_REVOKED\"}");
                } else {
                    StandInServer.sendJson(ex, 200, "{\"ok\":true}");
                }
                return;
            case "guest_download":
                StandInServer.sendJson(ex, 200, "{\"allowed\":" + "".equals(session) + "}");
                return;
            case "license_status":
                if (accountName(user, password) == null) {
                    StandInServer.sendJson(ex, 401, "{\"error\":\"INVALID_CREDENTIALS\"}");
                } else {
                    StandInServer.sendJson(ex, 200, LICENCE);
                }
                return;
            case "shop_plans":
                StandInServer.sendJson(ex, 200, server.readData("plans.json").replace("{base}", server.baseUrl()));
                return;
            case "redeem":
                if (session == null || session.isEmpty()) {
                    StandInServer.sendJson(ex, 401, "{\"error\":\"SESSION_REVOKED\"}");
                } else {
                    StandInServer.sendJson(ex, 400, "{\"error\":\"Invalid or already used code\"}");
                }
                return;
            default:
                if (KeyApi.answer(ex, q.getOrDefault("action", ""))) return;
                StandInServer.sendJson(ex, 400, "{\"error\":\"Unknown action\"}");
        }
    }

    private void revoke(HttpExchange ex) throws IOException {
        String token = StandInServer.params(ex.getRequestURI().getRawQuery()).get("token");
        if (token == null) sessions.clear();
        else sessions.remove(token);
        StandInServer.sendJson(ex, 200, "{\"ok\":true}");
    }

    /** The account whose name or e-mail and password match, else null. */
    private String accountName(String user, String password) {
        for (Map.Entry<String, String[]> a : accounts.entrySet()) {
            boolean named = a.getKey().equals(user) || a.getValue()[0].equalsIgnoreCase(user);
            if (named && a.getValue()[1].equals(password)) return a.getKey();
        }
        return null;
    }

    private static String sessionToken(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) return auth.substring(7).trim();
        String guest = ex.getRequestHeaders().getFirst("X-Guest-Token");
        return guest == null ? "" : guest;
    }
}
