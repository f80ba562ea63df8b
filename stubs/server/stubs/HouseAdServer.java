// Stands in for the house-ad server SMAdsController asks for an ad (SMAdsConfig.HOUSE_ADS_URL): it
// answers the ad in the data file houseads.properties (its image, which it also serves, and its
// click address) as the keys the ad library reads.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class HouseAdServer {

    private static final String IMAGES = "/smads/houseads/";

    public static void register(HttpServer server) {
        server.createContext("/smads/houseads.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Properties ad = ad();
                String imageUrl = "http://" + exchange.getRequestHeaders().getFirst("Host")
                        + IMAGES + ad.getProperty("image");
                String json = "{\"AdsType\":\"URLMethod\",\"AdsUrl\":\"" + imageUrl
                        + "\",\"ClickUrl\":\"" + ad.getProperty("click") + "\",\"NetworkId\":\"103\"}";
                answer(exchange, 200, json.getBytes("UTF-8"), "application/json");
            }
        });
        server.createContext(IMAGES, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring(IMAGES.length());
                if (!name.equals(ad().getProperty("image"))) {
                    answer(exchange, 404, new byte[0], "text/plain");
                    return;
                }
                InputStream in = HouseAdServer.class.getResourceAsStream("/stubs/" + name);
                ByteArrayOutputStream image = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    image.write(buffer, 0, n);
                }
                in.close();
                answer(exchange, 200, image.toByteArray(), "image/png");
            }
        });
    }

    private static Properties ad() throws IOException {
        Properties ad = new Properties();
        InputStream in = HouseAdServer.class.getResourceAsStream("/stubs/houseads.properties");
        ad.load(in);
        in.close();
        return ad;
    }

    private static void answer(HttpExchange exchange, int status, byte[] body, String type)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
