// Stand-in for the object storage the app uploads call recordings to (what app/upload/OssUploader
// reaches through the storage's Android SDK): an HTTP server on a loopback port holding one
// bucket. It takes the SDK's PUT of an object (path style /<bucket>/<key>, or /<key> when the
// endpoint is not an IP address), checks that it is signed (header signature, version 1) with
// credentials that Sts issued and that have not expired, and with their security token, keeps it
// in memory and answers with its ETag and CRC-64; refused requests get the storage's XML error
// (403). It serves the objects kept back on GET to anyone (a public-read bucket).
// Tests: new OssServer(0, bucket).start(), endpoint() for the app's setting, object(key), stop().
// By hand: main([port] [bucket]).
package stub.oss;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class OssServer {
  private final int port;
  private final String bucket;
  private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
  private HttpServer server;

  public OssServer(int port, String bucket) {
    this.port = port;
    this.bucket = bucket;
  }

  public OssServer start() throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", exchange -> {
      try {
        handle(exchange);
      } finally {
        exchange.close();
      }
    });
    server.start();
    return this;
  }

  public void stop() {
    server.stop(0);
  }

  /** The endpoint the app's setting points at: the loopback IP, so the SDK uses path-style URLs. */
  public String endpoint() {
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public String bucket() {
    return bucket;
  }

  /** The object kept under that key, or null. */
  public byte[] object(String key) {
    return objects.get(key);
  }

  public static void main(String[] args) throws IOException {
    OssServer oss = new OssServer(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : "rxk-records").start();
    System.out.println("[oss] bucket " + oss.bucket + " at " + oss.endpoint());
  }

  private void handle(HttpExchange exchange) throws IOException {
    String method = exchange.getRequestMethod();
    String path = exchange.getRequestURI().getPath().substring(1);
    String key = path.startsWith(bucket + "/") ? path.substring(bucket.length() + 1) : path;
    byte[] body = exchange.getRequestBody().readAllBytes();
    if ("GET".equals(method)) {
      byte[] object = objects.get(key);
      if (object == null) {
        error(exchange, 404, "NoSuchKey", "The specified key does not exist.");
        return;
      }
      System.out.println("[oss] GET " + key + " -> 200");
      // The content type is guessed from the key's extension, whereas the real storage answers
      // with the Content-Type sent in the object's PUT.
      String type = java.net.URLConnection.guessContentTypeFromName(key);
      exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
      exchange.sendResponseHeaders(200, object.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(object);
      }
      return;
    }
    // Only single-request PUT and GET are served, so DELETE, HEAD and the POSTs of multipart
    // uploads all get 405, unlike the real storage.
    if (!"PUT".equals(method) || key.isEmpty()) {
      error(exchange, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
      return;
    }
    String auth = exchange.getRequestHeaders().getFirst("Authorization");
    if (auth == null || !auth.startsWith("OSS ") || !auth.contains(":")) {
      error(exchange, 403, "AccessDenied", "You have no right to access this object.");
      return;
    }
    String accessKeyId = auth.substring(4, auth.lastIndexOf(':'));
    Sts.Credential credential = Sts.find(accessKeyId);
    if (credential == null) {
      error(exchange, 403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
      return;
    }
    String token = exchange.getRequestHeaders().getFirst("x-oss-security-token");
    if (!credential.securityToken.equals(token)) {
      error(exchange, 403, "InvalidSecurityToken", "The security token you provided is invalid.");
      return;
    }
    // Content-MD5 and Date are only signed here, never compared with the body or the clock; the
    // real storage refuses a mismatched digest or a skewed date.
    if (!auth.substring(auth.lastIndexOf(':') + 1).equals(sign(credential.accessKeySecret, stringToSign(exchange, key)))) {
      error(exchange, 403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided.");
      return;
    }
    // Objects live only in memory and are lost on stop.
    objects.put(key, body);
    System.out.println("[oss] PUT " + key + " (" + body.length + " bytes) -> 200");
    exchange.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
    exchange.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
    exchange.getResponseHeaders().set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
    exchange.sendResponseHeaders(200, -1);
  }

  /** Verb, Content-MD5, Content-Type, Date, the x-oss- headers (sorted), then /bucket/key. */
  private String stringToSign(HttpExchange exchange, String key) {
    Map<String, String> headers = new TreeMap<>();
    for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
      String name = header.getKey().toLowerCase();
      if (name.startsWith("x-oss-")) {
        headers.put(name, header.getValue().get(0).trim());
      }
    }
    StringBuilder text = new StringBuilder(exchange.getRequestMethod()).append('\n');
    for (String name : new String[] {"Content-MD5", "Content-Type", "Date"}) {
      String value = exchange.getRequestHeaders().getFirst(name);
      text.append(value == null ? "" : value.trim()).append('\n');
    }
    headers.forEach((name, value) -> text.append(name).append(':').append(value).append('\n'));
    return text.append('/').append(bucket).append('/').append(key).toString();
  }

  private static String sign(String secret, String text) {
    try {
      Mac mac = Mac.getInstance("HmacSHA1");
      mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
      return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  private static String md5(byte[] data) {
    try {
      return HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest(data));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** CRC-64/ECMA-182 as the storage reports it (reflected, initial and final value all ones). */
  static long crc64(byte[] data) {
    long crc = -1L;
    for (byte b : data) {
      crc ^= b & 0xffL;
      for (int i = 0; i < 8; i++) {
        crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
      }
    }
    return ~crc;
  }

  private static void error(HttpExchange exchange, int status, String code, String message) throws IOException {
    System.out.println("[oss] " + exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " -> " + status + " " + code);
    String requestId = UUID.randomUUID().toString();
    byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code + "</Code>\n  <Message>" + message
        + "</Message>\n  <RequestId>" + requestId + "</RequestId>\n  <HostId>127.0.0.1</HostId>\n</Error>\n").getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/xml");
    exchange.getResponseHeaders().set("x-oss-request-id", requestId);
    exchange.sendResponseHeaders(status, xml.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(xml);
    }
  }
}
