// Stand-in for the app's server (its back end): a small working replacement on the JDK HttpServer.
// Routes: POST /app/api/<name>.do (the newer version's api/ApiClient, see AppApi),
// POST /api/*.html and /tfApi/*.html (the older version, see OldAccountApi, OldLoanApi and
// OldCenterApi), GET /paymobile/api/pay/request (the payment gateway's page, see OldLoanApi.payPage),
// GET /mobile/getBanners.json, the update file at /download/, images at /images/.
// Its files (data.json, private_key.txt, public_key.txt) are read from stubs/server under the
// working directory (the repository root).
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public class StubServer {
    static final Path DIR = Path.of("stubs", "server");

    private final HttpServer http;
    private final PrivateKey privateKey;
    private final String publicKey;
    private final AppApi app;
    private final OldAccountApi oldAccount;
    private final OldLoanApi oldLoan;
    private final OldCenterApi oldCenter;

    private StubServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(key("private_key.txt"))));
        publicKey = key("public_key.txt");
        String data = Files.readString(DIR.resolve("data.json")).replace("{base}", baseUrl());
        app = new AppApi(JsonParser.parseString(data).getAsJsonObject(), baseUrl());
        oldAccount = new OldAccountApi(app);
        oldLoan = new OldLoanApi(app, oldAccount);
        oldCenter = new OldCenterApi(app, oldAccount);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) throws Exception {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public String publicKey() {
        return publicKey;
    }

    public synchronized String lastSmsCode(String phone) {
        return app.lastSmsCode(phone);
    }

    /** Pays an order of a payment page (tender, charge, withdraw, realNameAuth, bindCard) with its own amount. */
    public synchronized boolean pay(String orderId) {
        return app.pay(orderId, null);
    }

    /** Pays an order with the amount given (charge and withdraw send no amount). */
    public synchronized boolean pay(String orderId, double money) {
        return app.pay(orderId, money);
    }

    public synchronized String lastOrderId() {
        return app.lastOrderId;
    }

    /** The feedback the newer version sent (feedback.do): title and content of each. */
    public synchronized List<Map<String, String>> feedbacks() {
        return new ArrayList<>(app.feedbacks);
    }

    /** The feedback the older version sent (api/putSuggest.html): suggestion and contact of each. */
    public synchronized List<Map<String, String>> suggestions() {
        return new ArrayList<>(oldAccount.suggestions);
    }

    public void stop() {
        http.stop(0);
    }

    private static String key(String file) throws IOException {
        return Files.readAllLines(DIR.resolve(file)).stream().filter(l -> !l.startsWith("#")).findFirst().orElse("").trim();
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            synchronized (this) {
                if (path.startsWith("/app/api/") && path.endsWith(".do")) {
                    String name = path.substring(9, path.length() - 3);
                    String reply = app.call(name, decrypt(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                    send(ex, 200, AppApi.PAGES.contains(name) ? "text/html; charset=utf-8" : "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
                } else if ((path.startsWith("/api/") || path.startsWith("/tfApi/")) && path.endsWith(".html")) {
                    String name = path.substring(path.indexOf('/', 1) + 1, path.length() - 5);
                    Map<String, String> form = form(ex.getRequestURI().getRawQuery());
                    form.putAll(form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                    String reply = oldAccount.call(name, form);
                    if (reply == null) {
                        reply = oldLoan.call(name, form);
                    }
                    if (reply == null) {
                        reply = oldCenter.call(name, form);
                    }
                    if (reply == null) {
                        send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                    } else {
                        send(ex, 200, reply.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
                    }
                } else if (path.equals("/paymobile/api/pay/request")) {
                    send(ex, 200, "text/html; charset=utf-8", oldLoan.payPage(form(ex.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/mobile/getBanners.json")) {
                    JsonObject o = new JsonObject();
                    o.addProperty("status", "success");
                    o.add("list", app.data.get("banners"));
                    send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
                } else if (path.startsWith("/download/")) {
                    // The body is a short line of text, not an Android package, though it is sent
                    // as application/vnd.android.package-archive, so a client that downloads this
                    // update receives a file that is not an installable package.
                    send(ex, 200, "application/vnd.android.package-archive", "stand-in update package\n".getBytes(StandardCharsets.UTF_8));
                } else if (path.startsWith("/images/") && path.endsWith(".png")) {
                    byte[] head = app.heads.get(path.substring(8, path.length() - 4));
                    // Any .png path under /images/ gets a 200 reply: stored bytes from app.heads
                    // when that name has an entry, otherwise a picture drawn here in one colour
                    // taken from the path's hash, so a name with no stored image still gets a
                    // picture instead of a 404.
                    send(ex, 200, "image/png", head != null ? head : image(path));
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** The body ApiClient sends: Base64 (newlines allowed) of 128-byte RSA/PKCS1 blocks of the JSON params; null if unreadable. */
    private JsonObject decrypt(String body) {
        try {
            byte[] in = Base64.getDecoder().decode(body.replaceAll("\\s", ""));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < in.length; i += 128) {
                out.write(cipher.doFinal(in, i, Math.min(128, in.length - i)));
            }
            return JsonParser.parseString(out.toString(StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }

    /** The parameters of a query string or form body. */
    private static Map<String, String> form(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** A plain one-colour picture for banners, heads and managers' photos. */
    private static byte[] image(String path) throws IOException {
        boolean banner = path.contains("banner");
        BufferedImage img = new BufferedImage(banner ? 640 : 100, banner ? 260 : 100, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = img.getGraphics();
        g.setColor(new Color(Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f)));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.baseUrl());
        System.out.println("-Dbeikejinfu.server=" + server.baseUrl() + " -Dbeikejinfu.publicKey=" + server.publicKey());
    }
}
