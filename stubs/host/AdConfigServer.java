// Stand-in for the ad-config server, which can't be reached from here: a small HTTP server on
// loopback that answers GET /fan/id_ads.php?app_id=X with {"id_ads": ...}, the ad id that its
// table holds for X, or "Chua tao id" for an app that has none. The app's own URL reaches it
// through the JVM's standard proxy setting (http.proxyHost, http.proxyPort).
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdConfigServer implements HttpHandler {
    private final Map<String, String> adIds;
    private final HttpServer server;

    /**
     * Starts serving adIds, app id to ad id, on a free loopback port.
     */
    public AdConfigServer(Map<String, String> adIds) throws IOException {
        this.adIds = adIds;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/fan/id_ads.php", this);
        server.start();
    }

    /**
     * Points the JVM's HTTP proxy at this server.
     */
    public void useAsProxy() {
        System.setProperty("http.proxyHost", server.getAddress().getHostString());
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String appId = "";
        String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("app_id=")) {
                appId = pair.substring("app_id=".length());
            }
        }
        String adId = adIds.containsKey(appId) ? adIds.get(appId) : "Chua tao id";
        byte[] body;
        try {
            body = new JSONObject().put("id_ads", adId).toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
