// Stand-in for the servers the SDKs talk to (the ad server's unit list, the offerwall's REST server,
// the content server): one HTTP server on loopback that answers from data files and keeps a log of
// the requests. Not app code: the console and the tests start it.
//
// A request for /a/b is answered with stubs/server-data/a/b, else a/b.json, else a/b/index.json
// (a .METHOD.json file, e.g. a/b.POST.json, is tried first); else 404. start() also sets each
// system property listed in stubs/server-data/endpoints.properties to this server's URL plus the
// path given there: those properties are the settings the SDKs read their endpoints from.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Executors;

public final class StandInServer {
  private static final File DATA = new File(System.getProperty("standin.data", "stubs/server-data"));
  private static final List<Request> REQUESTS = Collections.synchronizedList(new ArrayList<>());
  private static HttpServer server;
  private static int port;

  private StandInServer() {}

  /** Starts the server (once; again on the same port after stop()) and returns its base URL. */
  public static synchronized String start() throws IOException {
    if (server == null) {
      server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
      server.createContext("/", StandInServer::handle);
      server.setExecutor(Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stand-in-server");
        t.setDaemon(true);
        return t;
      }));
      server.start();
      port = server.getAddress().getPort();
    }
    String base = "http://127.0.0.1:" + port;
    Properties endpoints = new Properties();
    File file = new File(DATA, "endpoints.properties");
    if (file.exists()) {
      try (InputStream in = new FileInputStream(file)) {
        endpoints.load(in);
      }
    }
    for (String key : endpoints.stringPropertyNames()) {
      System.setProperty(key, base + endpoints.getProperty(key));
    }
    return base;
  }

  /** Stops answering, as a server that is down; start() brings it back on the same port. */
  public static synchronized void stop() {
    if (server != null) {
      server.stop(0);
      server = null;
    }
  }

  public static List<Request> requests() {
    synchronized (REQUESTS) {
      return new ArrayList<>(REQUESTS);
    }
  }

  private static void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    byte[] body = readAll(exchange.getRequestBody());
    REQUESTS.add(new Request(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
        new String(body, StandardCharsets.UTF_8)));
    File file = find(path, exchange.getRequestMethod());
    byte[] answer = file == null ? new byte[0] : Files.readAllBytes(file.toPath());
    String name = file == null ? "" : file.getName();
    exchange.getResponseHeaders().set("Content-Type", name.endsWith(".json") ? "application/json"
        : name.endsWith(".png") ? "image/png" : "text/plain; charset=utf-8");
    exchange.sendResponseHeaders(file == null ? 404 : 200, answer.length == 0 ? -1 : answer.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(answer);
    }
  }

  private static File find(String path, String method) {
    String p = path.replaceAll("/+$", "");
    for (String candidate : new String[] {p + "." + method + ".json", p, p + ".json", p + "/index.json"}) {
      File f = new File(DATA, candidate);
      if (f.isFile() && !candidate.contains("..")) return f;
    }
    return null;
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
    return out.toByteArray();
  }

  public static final class Request {
    public final String method;
    public final String path;
    public final String query;
    public final String body;

    Request(String method, String path, String query, String body) {
      this.method = method;
      this.path = path;
      this.query = query;
      this.body = body;
    }

    @Override
    public String toString() {
      return method + " " + path + (query == null ? "" : "?" + query);
    }
  }
}
