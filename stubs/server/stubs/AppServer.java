// Stand-in for the app's own server (Config.REGISTER_URL, UPDATE_MAIL_URL, REFERRAL_FRIEND_URL,
// SEND_MAIL_URL, INSTALL_APP_URL): keeps the registered users and the sent mails in memory and
// answers the install offers from the data file /stubs/install_apps.json, whose icons it serves
// from /stubs/icons/. The app sends every parameter Base64-encoded and URL-escaped; as any HTTP
// server, this one URL-decodes the query values before their Base64 is decoded.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppServer {

    /** A registration as register.php keeps it. */
    public static class User {
        public String email, androidId, referralId, referralAndroidId, referralEmail, model, manufacturer, date;
    }

    /** A mail as sendmail.php was asked to send it. */
    public static class Mail {
        public String to, subject, appName, text;
    }

    public static final List<User> users = new CopyOnWriteArrayList<User>();
    public static final List<Mail> mails = new CopyOnWriteArrayList<Mail>();

    public static void register(final HttpServer server) {
        users.clear();
        mails.clear();
        server.createContext("/applock/register.php", new Handler() {
            String answer(Map<String, String> q) {
                User u = new User();
                u.email = q.get("emailid");
                u.androidId = q.get("androidid");
                u.referralId = q.get("refralid");
                u.referralAndroidId = q.get("refralandroidid");
                u.referralEmail = q.get("refralemailid");
                u.model = q.get("modelname");
                u.manufacturer = q.get("manufacturename");
                u.date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                users.add(u);
                return "200";
            }
        });
        server.createContext("/applock/updatemail.php", new Handler() {
            String answer(Map<String, String> q) {
                String code = "404";
                for (User u : users) {
                    if (u.androidId.equals(q.get("androidid"))) {
                        u.email = q.get("newemailid");
                        code = "200";
                    }
                }
                return code;
            }
        });
        server.createContext("/applock/getrefferalfriend.php", new Handler() {
            String answer(Map<String, String> q) throws Exception {
                JSONArray friends = new JSONArray();
                for (User u : users) {
                    if (u.referralAndroidId.equals(q.get("androidid"))
                            || u.referralEmail.equalsIgnoreCase(q.get("emailid"))) {
                        friends.put(new JSONObject().put("email_id", u.email).put("model_Name", u.model)
                                .put("manufacture_name", u.manufacturer).put("dates", u.date));
                    }
                }
                return new JSONObject().put("errorCode", "200").put("statusfor", "" + friends.length())
                        .put("FriendList", friends).toString();
            }
        });
        server.createContext("/applock/sendmail.php", new Handler() {
            String answer(Map<String, String> q) {
                Mail m = new Mail();
                m.to = q.get("to");
                m.subject = q.get("subject");
                m.appName = q.get("appname");
                m.text = q.get("desc");
                mails.add(m);
                return "200";
            }
        });
        server.createContext("/applock/installappapi.php", new Handler() {
            String answer(Map<String, String> q) throws Exception {
                JSONArray apps = new JSONArray(new String(StandIns.read("/stubs/install_apps.json"), "UTF-8"));
                String icons = "http://127.0.0.1:" + server.getAddress().getPort() + "/applock/icons/";
                for (int i = 0; i < apps.length(); i++) {
                    JSONObject app = apps.getJSONObject(i);
                    app.put("app_icon", icons + app.getString("app_icon"));
                }
                return new JSONObject().put("errorCode", "200").put("first", apps).toString();
            }
        });
        server.createContext("/applock/icons/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                String name = ex.getRequestURI().getPath().substring("/applock/icons/".length());
                byte[] png = name.matches("[\\w-]+\\.png") ? StandIns.read("/stubs/icons/" + name) : null;
                // Sent as plain bytes: the app reads an icon with URL.getContent() as a stream,
                // which the host JVM would give as an image producer for image/png.
                StandIns.send(ex, png == null ? 404 : 200, "application/octet-stream", png == null ? new byte[0] : png);
            }
        });
    }

    /** Answers a GET whose query values are Base64, decoded here before answer() sees them. */
    abstract static class Handler implements HttpHandler {
        abstract String answer(Map<String, String> query) throws Exception;

        public void handle(HttpExchange ex) throws IOException {
            Map<String, String> query = new HashMap<String, String>();
            byte[] body;
            int code = 200;
            try {
                for (Map.Entry<String, String> pair : StandIns.query(ex.getRequestURI().getRawQuery()).entrySet()) {
                    query.put(pair.getKey(), new String(Base64.getDecoder().decode(pair.getValue()), "UTF-8"));
                }
                body = answer(query).getBytes("UTF-8");
            } catch (Exception e) {
                code = 400;
                body = e.toString().getBytes("UTF-8");
            }
            StandIns.send(ex, code, "text/plain", body);
        }
    }
}
