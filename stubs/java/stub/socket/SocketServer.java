// Stand-in for the socket.io push server that app/socket connects to (no registry serves it),
// built on netty-socketio: it listens on a loopback port, takes a client whose handshake carries
// the encrypted "key" parameter, logs the client's "heart" beats and pushes events to the
// connected clients. Its url() is the setting x.SocketConfig.url() points at.
package stub.socket;

import com.corundumstudio.socketio.AuthorizationResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

public final class SocketServer {
  private final SocketIOServer server;
  private final int port;

  /** port 0 = any free loopback port. */
  public SocketServer(int port) throws IOException {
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
      String key = data.getSingleUrlParam("key");
      return new AuthorizationResult(key != null && !key.isEmpty());
    });
    server = new SocketIOServer(config);
    server.addConnectListener(client -> System.out.println("[socket] connected " + client.getSessionId()));
    server.addDisconnectListener(client -> System.out.println("[socket] disconnected " + client.getSessionId()));
    server.addEventListener("heart", Object.class, (client, data, ack) -> System.out.println("[socket] heart " + client.getSessionId()));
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

  /** Arguments: [port (0 = any free port)]; runs until the process is stopped. */
  public static void main(String[] args) throws IOException {
    SocketServer socket = new SocketServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
    System.out.println("[socket] listening on " + socket.url());
  }
}
