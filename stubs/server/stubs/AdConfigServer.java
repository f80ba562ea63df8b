// Stands in for the ad library's configuration server (SMAdsConfig.VERSION_URL and POLICY_URL):
// version.php answers the version of the ad policy in the data file smads-policy.json, text.php
// that policy.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AdConfigServer {

    private static final Pattern VERSION = Pattern.compile(
            "\"Verssion\"\\s*:\\s*\\{\\s*\"version\"\\s*:\\s*\"?(\\d+)");

    public static void register(HttpServer server) {
        server.createContext("/smads/version.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Matcher m = VERSION.matcher(policy());
                StandIns.send(exchange, 200, "text/plain", (m.find() ? m.group(1) : "0").getBytes("UTF-8"));
            }
        });
        server.createContext("/smads/text.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                StandIns.send(exchange, 200, "text/plain", policy().getBytes("UTF-8"));
            }
        });
    }

    // The policy on one line: the library reads only the first line of an answer.
    private static String policy() throws IOException {
        StringBuilder text = new StringBuilder();
        BufferedReader in = new BufferedReader(new InputStreamReader(
                AdConfigServer.class.getResourceAsStream("/stubs/smads-policy.json"), "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            text.append(line.trim());
        }
        in.close();
        return text.toString();
    }
}
