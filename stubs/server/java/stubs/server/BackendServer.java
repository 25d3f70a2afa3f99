// Stands in for the app's backend servers (the *.company.example, *.franchise.example and
// *.brandnet.example hosts, app-updates.example, downloads.example and the image hosts), which
// can't be had. An in-process HTTP server on 127.0.0.1 that the app reaches as its HTTP proxy
// (http.proxyHost / http.proxyPort), so every URL stays as the code names it. Requests come in
// with absolute URIs and are handed to Backend by sub-domain + path.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class BackendServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final HttpServer mServer;
    private final ExecutorService mPool;
    private final Backend mBackend;
    private boolean mProxySet;
    private final List<String> mRequestLines = new ArrayList<>();

    private BackendServer(HttpServer server, ExecutorService pool, Backend backend) {
        mServer = server;
        mPool = pool;
        mBackend = backend;
    }

    /** Binds 127.0.0.1 at a free port with a fresh store loaded from seed.json. */
    public static BackendServer start() {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("seed.json not on the classpath beside stubs.server.BackendServer");
            }
            Backend backend = new Backend(new String(readAll(in), StandardCharsets.UTF_8));
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stub");
                t.setDaemon(true);
                return t;
            });
            BackendServer bs = new BackendServer(server, pool, backend);
            server.createContext("/", bs::handle);
            server.setExecutor(pool);
            server.start();
            return bs;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    /** Makes this JVM's HTTP clients (HttpURLConnection, OkHttp, Glide) use this server as proxy. */
    public BackendServer useAsHttpProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        mProxySet = true;
        return this;
    }

    public void stop() {
        mServer.stop(0);
        mPool.shutdownNow();
        if (mProxySet && String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    /** The last SMS code "sent" to the phone (stands in for the SMS gateway), or null. */
    public String lastCode(String phone) {
        synchronized (mBackend) {
            return mBackend.lastCode(phone);
        }
    }

    /** Every SMS sent so far, as "phone code" lines, oldest first. */
    public List<String> outbox() {
        synchronized (mBackend) {
            return mBackend.outbox();
        }
    }

    /** Every request line received so far, as "METHOD uri", oldest first; only test code reads it. */
    public List<String> requestLines() {
        synchronized (mRequestLines) {
            return new ArrayList<>(mRequestLines);
        }
    }

    // Paid flags: unpaid in the seed; only test code calls these.

    /** Sets a company's message_service paid ("1"): its leads may be opened. */
    public void payCompany(String companyId) {
        synchronized (mBackend) {
            mBackend.setFlag("company", companyId, "message_service", "1");
        }
    }

    /** Sets a brand's paystate to paid ("2"). */
    public void payBrand(String projectId) {
        synchronized (mBackend) {
            mBackend.setFlag("project", projectId, "paystate", "2");
        }
    }

    /** Opens a project's IM service (getImService.php then answers code 1). */
    public void payIm(String projectId) {
        synchronized (mBackend) {
            mBackend.setFlag("project", projectId, "im", "1");
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            URI uri = ex.getRequestURI();
            synchronized (mRequestLines) {
                mRequestLines.add(ex.getRequestMethod() + " " + uri);
            }
            String host = uri.getHost() != null ? uri.getHost() : ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase();
            Backend.Req req = new Backend.Req(host, uri.getPath().trim());
            parseForm(uri.getRawQuery(), req.q);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                byte[] raw = readAll(ex.getRequestBody());
                String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (ct.toLowerCase().startsWith("multipart/")) {
                    parseMultipart(raw, ct, req);
                } else {
                    parseForm(new String(raw, StandardCharsets.UTF_8), req.q);
                }
            }
            Object out;
            synchronized (mBackend) {
                out = mBackend.dispatch(req);
            }
            if (out instanceof Backend.Raw) {
                type = ((Backend.Raw) out).type;
                body = ((Backend.Raw) out).bytes;
            } else if (out == null) {
                status = 404;
                body = ("{\"code\":-404,\"msg\":\"no handler for " + host + req.path + "\"}").getBytes(StandardCharsets.UTF_8);
                System.err.println("[backend-stub] 404 " + ex.getRequestMethod() + " " + host + req.path);
            } else {
                body = GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = ("{\"code\":-500,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Query strings and x-www-form-urlencoded bodies; values sent verbatim stay as they are. */
    static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            into.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** multipart/form-data: text parts become params, file parts go to req.files by name. */
    private static void parseMultipart(byte[] raw, String contentType, Backend.Req req) {
        String boundary = contentType.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String data = part.substring(split + 4);
            if (data.endsWith("\r\n")) {
                data = data.substring(0, data.length() - 2);
            }
            String name = head.replaceAll("(?is).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.toLowerCase().contains("filename=")) {
                req.files.put(name, data.getBytes(StandardCharsets.ISO_8859_1));
            } else if (!name.equals(head)) {
                req.q.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
