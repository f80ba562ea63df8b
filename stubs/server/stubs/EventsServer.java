// Stands in for the ad library's events server (SMAdsConfig.EVENTS_URL, GET ?smid=&appname=&event=, as
// SMEventHandling sends INSTALL, OPEN and click events). It keeps every event it gets, in the order they
// came, and answers the number it now holds.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class EventsServer {

    /** What each call carried: smid, appname and event. */
    public static final List<Map<String, String>> received =
            Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public static void register(HttpServer server) {
        received.clear();
        server.createContext("/appevents/index.php", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> event = StandIns.query(exchange.getRequestURI().getRawQuery());
                if (!event.containsKey("event")) {
                    StandIns.send(exchange, 400, "text/plain", "no event".getBytes("UTF-8"));
                    return;
                }
                received.add(event);
                StandIns.send(exchange, 200, "text/plain", String.valueOf(received.size()).getBytes("UTF-8"));
            }
        });
    }

    /** The events held, in order. */
    public static List<String> events() {
        List<String> events = new ArrayList<String>();
        synchronized (received) {
            for (Map<String, String> event : received) {
                events.add(event.get("event"));
            }
        }
        return events;
    }
}
