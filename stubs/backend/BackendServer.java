// Stand-in for the app's HTTP JSON backend (POST <api.base><path>, see api/ApiHttpClient), which cannot be reached from here: a small local server on 127.0.0.1 with the same envelope and endpoints, state kept in memory, seeded from stubs/backend/seed.json.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * HTTP side: every POST under /app/api/ carries a JSON body ("sid" in it, or header sessionId) and
 * gets HTTP 200 with {"code","message","data"}; GET /app/api/article/{name} serves the article
 * pages and GET /files/{name} the images (uploaded ones, else a small solid PNG per name).
 */
public class BackendServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;

    private BackendServer(HttpServer http, ExecutorService pool, Backend backend) {
        this.http = http;
        this.pool = pool;
        this.backend = backend;
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            String seedPath = System.getProperty("backend.seed", "stubs/backend/seed.json");
            JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8), Feature.OrderedField);
            Backend backend = new Backend("http://127.0.0.1:" + http.getAddress().getPort() + "/", seed);
            ExecutorService pool = Executors.newFixedThreadPool(4);
            BackendServer server = new BackendServer(http, pool, backend);
            http.createContext("/app/api/", server::api);
            http.createContext("/files/", server::file);
            http.createContext("/app/notify/", server::notify);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String apiBase() {
        return "http://127.0.0.1:" + port() + "/app/api/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend api base: " + server.apiBase());
    }

    private void api(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/app/api/".length());
            if ("GET".equals(ex.getRequestMethod())) {
                String page = path.startsWith("article/") ? backend.articlePage(path.substring(8)) : null;
                send(ex, page == null ? 404 : 200, "text/html;charset=utf-8",
                        (page == null ? "<html><body>404</body></html>" : page).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            JSONObject reply;
            JSONObject body = null;
            try {
                body = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
            } catch (Exception e) {
                // not JSON: answered below like any other business error
            }
            if (body == null) {
                reply = Backend.envelope("1000", "请求格式错误", new JSONObject());
            } else {
                String sid = body.getString("sid");
                if (sid == null || sid.isEmpty()) {
                    sid = ex.getRequestHeaders().getFirst("sessionId");
                }
                reply = backend.handle(path, body, sid);
            }
            System.out.println("[backend] POST " + path + " -> " + reply.getString("code") + " " + reply.getString("message"));
            send(ex, 200, "application/json;charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json;charset=utf-8",
                    Backend.envelope("1000", "服务器错误", new JSONObject()).toJSONString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** POST /app/notify/{alipay|wechat} with out_trade_no=OID: the payment provider's notice that an order is paid. */
    private void notify(HttpExchange ex) throws IOException {
        String payType = ex.getRequestURI().getPath().substring("/app/notify/".length());
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String oid = body.replaceAll(".*out_trade_no=([^&]*).*", "$1");
        boolean done = backend.providerPaid(oid, payType);
        System.out.println("[backend] notify " + payType + " " + oid + " -> " + (done ? "paid" : "refused"));
        send(ex, 200, "text/plain", (done ? "success" : "fail").getBytes(StandardCharsets.UTF_8));
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes = backend.files.get(name);
        if (bytes == null && name.endsWith(".png") && name.length() > 4) {
            bytes = png(name.substring(0, name.length() - 4));
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A 96x64 PNG of one colour taken from the name, so each placeholder image is told apart. */
    static byte[] png(String name) throws IOException {
        int w = 96, h = 64, hash = name.hashCode();
        int rgb = ((96 + (hash & 0x7f)) << 16) | ((96 + ((hash >> 8) & 0x7f)) << 8) | (96 + ((hash >> 16) & 0x7f));
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(new byte[]{(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
