// Stand-in for the backend's file store (crm/file/upload): keeps each file of a multipart upload
// in the server's memory and answers its URL under the server's base URL, where anyone can GET it
// back (BackendServer serves the kept files). Any caller that uploads (avatar, card images, form
// images, follow records) reuses it.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

final class FileRoutes {
  private static final String PREFIX = "crm/file/download/";
  private final BackendServer server;

  FileRoutes(BackendServer server) {
    this.server = server;
    server.route("POST crm/file/upload", this::upload);
  }

  /** Each part with a file name is kept; the answer lists {path: its URL, name} in the order sent. */
  private JsonObject upload(BackendServer.Request request) {
    String type = request.contentType;
    int at = type == null ? -1 : type.indexOf("boundary=");
    if (at < 0) {
      return BackendServer.failed("请选择要上传的文件");
    }
    byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
    byte[] raw = request.raw;
    JsonArray list = new JsonArray();
    int start = indexOf(raw, boundary, 0);
    while (start >= 0) {
      int headerStart = start + boundary.length + 2;
      int next = indexOf(raw, boundary, headerStart);
      int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
      if (next < 0 || headerEnd < 0 || headerEnd > next) {
        break;
      }
      String headers = new String(raw, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
      String name = fileName(headers);
      if (name != null) {
        byte[] content = Arrays.copyOfRange(raw, headerEnd + 4, next - 2);
        String path = PREFIX + UUID.randomUUID().toString().replace("-", "") + "/" + name;
        server.files.put(path, content);
        JsonObject item = new JsonObject();
        item.addProperty("path", server.baseUrl() + path);
        item.addProperty("name", name);
        list.add(item);
      }
      start = next;
    }
    if (list.isEmpty()) {
      return BackendServer.failed("请选择要上传的文件");
    }
    return BackendServer.ok(list);
  }

  private static String fileName(String headers) {
    int at = headers.indexOf("filename=\"");
    if (at < 0) {
      return null;
    }
    String name = headers.substring(at + 10, headers.indexOf('"', at + 10));
    name = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1).replaceAll("[^A-Za-z0-9._-]", "_");
    return name.isEmpty() ? null : name;
  }

  private static int indexOf(byte[] data, byte[] part, int from) {
    outer:
    for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
      for (int j = 0; j < part.length; j++) {
        if (data[i + j] != part[j]) {
          continue outer;
        }
      }
      return i;
    }
    return -1;
  }
}
