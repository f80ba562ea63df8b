// Stands in for the house-ad server SMAdsController asks for an ad (SMAdsConfig.HOUSE_ADS_URL): it
// answers the ad in the data file houseads.properties (its image, which it also serves, and its
// click address) as the keys the ad library reads.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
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
                StandIns.send(exchange, 200, "application/json", json.getBytes("UTF-8"));
            }
        });
        server.createContext(IMAGES, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String name = exchange.getRequestURI().getPath().substring(IMAGES.length());
                if (!name.equals(ad().getProperty("image"))) {
                    StandIns.send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                StandIns.send(exchange, 200, "image/png", StandIns.read("/stubs/" + name));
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
}
