package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zalbezo.gp.utils.AesUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the game maker's server (the GameConfig paths under the string zalbezo_url) and for
 * the Facebook Graph answer that ApiClient.bindFacebook reads (meta-data facebook_graph_url).
 * A plain JDK HTTP server on loopback; accounts and settings live in memory, so the answers follow
 * from the requests. What a game's operator would switch on the real server (active-info flags,
 * update switch, local currency, pay locks) is only what a test's or run's own call puts in settings.
 * Alone: java -cp <test classpath> server.GameServer [zalbezo_url]   (see README)
 */
public class GameServer {
    /** operator switches, by answer field: Share Invite Like cnpaymentflag rateflag paymentflag fbflag,
     *  switch isUpdate uprDesc urlBuildid, currency (local currency Code), lock_<userid> (pay lock "1") */
    public static final Map<String, String> settings = new ConcurrentHashMap<String, String>();
    private static final Map<String, String[]> users = new HashMap<String, String[]>(); // name -> password, email, uid
    private static final Map<String, String> uids = new HashMap<String, String>(); // google:/twitter:/facebook: id -> uid
    private static final Map<String, String> fbIds = new HashMap<String, String>(); // Graph: access token -> id
    private static final Set<String> giftReports = new HashSet<String>(); // serverid:roleid:Type reported
    private static int lastUid = 10000;
    private static HttpServer server;

    public static synchronized void start(String url) throws Exception {
        if (server != null) {
            return;
        }
        InetSocketAddress address = new InetSocketAddress(InetAddress.getLoopbackAddress(), URI.create(url).getPort());
        server = HttpServer.create(address, 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String answer;
                try {
                    answer = answer(exchange.getRequestURI().getPath(), params(exchange));
                } catch (Exception e) {
                    answer = null;
                }
                byte[] body = answer == null ? new byte[0] : answer.getBytes("UTF-8");
                exchange.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    public static void main(String[] args) throws Exception {
        String url = args.length > 0 ? args[0] : null;
        if (url == null) {
            String strings = new String(Files.readAllBytes(Paths.get("src/main/res/values/strings.xml")), "UTF-8");
            Matcher m = Pattern.compile("name=\"zalbezo_url\">([^<]+)<").matcher(strings);
            m.find();
            url = m.group(1);
        }
        start(url);
        System.out.println("game server stand-in on " + url);
    }

    /** one case per path (payment and gift paths go under their markers) */
    private static synchronized String answer(String path, Map<String, String> p) throws Exception {
        switch (path) {
            case "/user/register":
                return register(p);
            case "/user/login":
                return login(p);
            case "/user/getPwd": {
                String[] user = users.get(p.get("username"));
                boolean ok = user != null && user[1].equals(p.get("email"));
                return json("Status", ok ? "1" : "0", "Code", ok ? "100" : user == null ? "201" : "307");
            }
            case "/user/googleLogin":
                return external("google:" + p.get("userid"), "isnew", "1");
            case "/user/twitterLogin":
                return external("twitter:" + p.get("userID"), "Is_new", "1");
            case "/user/checkFacebook":
                return p.get("fb_id_0") == null ? json("Status", "0") : external("facebook:" + p.get("fb_id_0"), "Is_new", "2");
            case "/graph/me/ids_for_business":
                return graphIds(p.get("access_token"));
            case "/user/storeFacebook":
            case "/game/pushHdInfo":
                return json("Status", "1");
            case "/game/activeInfo":
                return json("Status", "1", "Share", get("Share"), "Invite", get("Invite"), "Like", get("Like"),
                        "cnpaymentflag", get("cnpaymentflag"), "rateflag", get("rateflag"),
                        "paymentflag", get("paymentflag"), "fbflag", get("fbflag"));
            case "/game/upgrade":
                return json("Status", "1", "switch", get("switch"), "isUpdate", get("isUpdate"),
                        "uprDesc", get("uprDesc"), "urlBuildid", p.get("currentbuildid"));
            case "/game/localCurrency":
                return json("Status", "1", "Code", get("currency"));
            case "/pay/checkLock":
                return json("Status", "1", "Islock", get("lock_" + p.get("userid")));
            // pay
            case "/pay/googleVerify":
            case "/pay/callback":
            case "/pay/checkGooglePay":
            case "/pay/fix":
            case "/pay/userPayData":
            case "/pay/alipay":
            case "/pay/wechat":
                return Payments.answer(path, p);

            // gift
            case "/game/fbLike":
                return giftInfo(p);

            default:
                return null;
        }
    }

    /** gift info for a role (operator settings Share, Invite: new-event values; Explain, Likelink, Shareimg);
     *  a page's report (Type like/share/invite) is kept, and a reported event answers "1" (no longer new) */
    private static String giftInfo(Map<String, String> p) {
        String role = p.get("serverid") + ":" + p.get("roleid") + ":";
        if (p.get("Type") != null) {
            giftReports.add(role + p.get("Type"));
        }
        String share = giftReports.contains(role + "share") ? "1" : get("Share");
        String invite = giftReports.contains(role + "invite") ? "1" : get("Invite");
        return json("Status", "1", "Code", "100", "Share", share, "Invite", invite, "Explain", get("Explain"),
                "Likelink", get("Likelink"), "Shareimg", get("Shareimg"));
    }

    private static String register(Map<String, String> p) {
        String name = p.get("Username");
        if (name == null || name.isEmpty()) {
            return json("Status", "0", "Code", "101");
        }
        if (p.get("Password") == null || p.get("Password").isEmpty()) {
            return json("Status", "0", "Code", "103");
        }
        if (users.containsKey(name)) {
            return json("Status", "0", "Code", "102");
        }
        String uid = String.valueOf(++lastUid);
        users.put(name, new String[]{p.get("Password"), p.get("Email"), uid});
        return json("Status", "1", "Code", "100", "Uid", uid);
    }

    private static String login(Map<String, String> p) throws Exception {
        String[] user = users.get(p.get("Username"));
        if (user == null) {
            return json("Status", "0", "Code", "201");
        }
        if (!user[0].equals(new AesUtil().decrypt(p.get("Password")))) {
            return json("Status", "0", "Code", "202");
        }
        return json("Status", "1", "Code", "100", "Uid", user[2]);
    }

    /** a stable uid per outside account; status is what that login's caller takes as success */
    private static String external(String account, String newField, String status) {
        boolean isNew = !uids.containsKey(account);
        if (isNew) {
            uids.put(account, String.valueOf(++lastUid));
        }
        String uid = uids.get(account);
        return json("Status", status, "Sdkuid", uid, "Uid", uid, newField, isNew ? "1" : "0");
    }

    /** Graph's ids_for_business: the id of the token's account for this app; no token: Graph's error object */
    private static String graphIds(String token) throws Exception {
        if (token == null || token.isEmpty()) {
            // This error goes out with HTTP 200 and without the type field, unlike Graph, which
            // answers it with status 400 and type OAuthException.
            JSONObject error = new JSONObject().put("message", "An active access token must be used").put("code", 2500);
            return new JSONObject().put("error", error).toString();
        }
        // Each new token gets a new id here, even for the same account, unlike Graph, where every
        // token of one user gives the same id for the app.
        if (!fbIds.containsKey(token)) {
            fbIds.put(token, String.valueOf(100000 + fbIds.size()));
        }
        JSONObject app = new JSONObject().put("id", get("facebook_app_id"));
        JSONObject id = new JSONObject().put("id", fbIds.get(token)).put("app", app);
        return new JSONObject().put("data", new JSONArray().put(id)).toString();
    }

    private static String get(String key) {
        String value = settings.get(key);
        return value == null ? "0" : value;
    }

    private static String json(String... keyValues) {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return new JSONObject(map).toString();
    }

    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        String query = exchange.getRequestURI().getRawQuery();
        String text = (query == null ? "" : query + "&") + body.toString("UTF-8");
        Map<String, String> params = new HashMap<String, String>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq >= 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
