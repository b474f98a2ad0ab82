package server;

import com.zalbezo.gp.utils.AesUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the game server's payment paths (GameServer hands them here): the Google purchase
 * verification, the order report (credits each order once), the credited-order check, the Google
 * order fix, a user's payments, and the Alipay / WeChat order signing that AliPayHelper.payUrl and
 * WeChatPayHelper.payUrl point at (a run sets those fields to this server's /pay/alipay, /pay/wechat).
 * It holds no Google key: verification refuses unless a test's or run's own call sets verificationPasses.
 * Order ids and amounts the SDK sends AES-encrypted (as the game hands them over) are read decrypted.
 */
public class Payments {
    public static volatile boolean verificationPasses = false;
    private static final Map<String, String[]> credited = new HashMap<String, String[]>(); // order id -> user, amount, mode
    private static final Set<String> creditedGoogleOrders = new HashSet<String>(); // Gorid of the orders credited through /pay/callback

    static synchronized String answer(String path, Map<String, String> p) throws Exception {
        switch (path) {
            case "/pay/googleVerify":
                return json("status", verificationPasses ? "1" : "0");
            case "/pay/callback": {
                Map<String, String> order = new HashMap<String, String>();
                for (String pair : p.get("Orderinfo").split("&")) {
                    int eq = pair.indexOf('=');
                    order.put(pair.substring(0, eq), pair.substring(eq + 1));
                }
                return credit(plain(order.get("Coorderid")), order.get("Lnid"), plain(order.get("Amount")), order.get("Mode"),
                        order.get("Gorid")) ? json("Status", "1", "Code", "100") : json("Status", "0", "Code", "409");
            }
            case "/pay/checkGooglePay":
                return json("Status", "1", "Code", credited.containsKey(p.get("")) ? "100" : "102");
            case "/pay/fix": // a Google order with no local record, keyed by the Google order id
                return credit(p.get(""), p.get("userid"), p.get("amount"), "1", null)
                        ? json("Status", "1", "Code", "100") : json("Status", "0", "Code", "405");
            case "/pay/userPayData": {
                JSONArray data = new JSONArray();
                for (String[] c : credited.values()) {
                    if (c[0].equals(p.get("userid"))) {
                        data.put(new JSONObject().put("amount", c[1]).put("channel", c[2]));
                    }
                }
                return new JSONObject().put("Status", "1").put("Userid", p.get("userid")).put("Data", data).toString();
            }
            case "/pay/alipay":
                return json("orderinfo", "out_trade_no=" + p.get("cp_orderid") + "&total_amount=" + p.get("amount")
                        + "&subject=" + p.get("subject"));
            case "/pay/wechat":
                return json("Status", "1", "prepayid", "wx" + p.get("cp_orderid"), "package", "Sign=WXPay",
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            default:
                return null;
        }
    }

    private static boolean credit(String orderId, String user, String amount, String mode, String googleOrderId) {
        if (orderId == null || orderId.isEmpty() || credited.containsKey(orderId) || creditedGoogleOrders.contains(orderId)) {
            return false;
        }
        credited.put(orderId, new String[]{user, amount, mode});
        if (googleOrderId != null) {
            creditedGoogleOrders.add(googleOrderId);
        }
        return true;
    }

    private static String plain(String text) {
        try {
            return new AesUtil().decrypt(text);
        } catch (Exception e) {
            return text;
        }
    }

    private static String json(String... keyValues) {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return new JSONObject(map).toString();
    }
}
