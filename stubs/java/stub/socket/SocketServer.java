// Stand-in for the socket.io push server that app/socket connects to (no registry serves it),
// built on netty-socketio: it listens on a loopback port, takes a client whose handshake's "key"
// parameter ("enc-" + Base64 of the AES/CBC/PKCS5 encrypted query) decrypts with the key and iv it
// was given (the same settings the app's SocketConfig reads), logs the client's "heart" beats and
// pushes events to the connected clients. Its url() is the setting SocketConfig.url() points at.
package stub.socket;

import com.corundumstudio.socketio.AuthorizationResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SocketServer {
  private final SocketIOServer server;
  private final int port;

  /** port 0 = any free loopback port; key and iv decrypt the clients' handshake. */
  public SocketServer(int port, String key, String iv) throws IOException {
    if (port == 0) {
      try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
        port = probe.getLocalPort();
      }
    }
    this.port = port;
    Configuration config = new Configuration();
    config.setHostname(InetAddress.getLoopbackAddress().getHostAddress());
    config.setPort(port);
    config.setAuthorizationListener(data -> {
      String query = decrypt(data.getSingleUrlParam("key"), key, iv);
      System.out.println("[socket] handshake " + (query == null ? "refused" : "query " + query));
      return new AuthorizationResult(query != null);
    });
    server = new SocketIOServer(config);
    server.addConnectListener(client -> System.out.println("[socket] connected " + client.getSessionId()));
    server.addDisconnectListener(client -> System.out.println("[socket] disconnected " + client.getSessionId()));
    server.addEventListener("heart", Object.class, (client, data, ack) -> System.out.println("[socket] heart " + client.getSessionId()));
  }

  /** The query the client encrypted, or null when the parameter does not decrypt with key and iv. */
  static String decrypt(String param, String key, String iv) {
    if (param == null || !param.startsWith("enc-")) {
      return null;
    }
    try {
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
          new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
      return new String(cipher.doFinal(Base64.getDecoder().decode(param.substring(4))), StandardCharsets.UTF_8);
    } catch (Exception notDecrypted) {
      return null;
    }
  }

  public SocketServer start() {
    server.start();
    return this;
  }

  public void stop() {
    server.stop();
  }

  public String url() {
    return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port;
  }

  public int clientCount() {
    return server.getAllClients().size();
  }

  /** Sends the event, with its data as the first argument, to every connected client. */
  public void push(String event, Object data) {
    server.getBroadcastOperations().sendEvent(event, data);
  }

  /** Arguments: port (0 = any free port), key, iv; runs until the process is stopped. */
  public static void main(String[] args) throws IOException {
    SocketServer socket = new SocketServer(Integer.parseInt(args[0]), args[1], args[2]).start();
    System.out.println("[socket] listening on " + socket.url());
  }
}
