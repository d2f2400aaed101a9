// Stand-in for the backend's message centre (crm/socket-push/*): the messages of each user, kept
// under "messages" in stubs/data/backend.json (the groups, and per message its user, group, type,
// content and read state), listed by group, paged, marked read and deleted from that store.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MessageRoutes {
  private final JsonObject store;

  MessageRoutes(BackendServer server) {
    store = server.data.getAsJsonObject("messages");
    server.route("POST crm/socket-push/all-message-group", this::groups);
    server.route("POST crm/socket-push/select-page-list", this::page);
    server.route("POST crm/socket-push/mark-read", this::markRead);
    server.route("POST crm/socket-push/delByIds", this::delete);
  }

  /** The caller's messages of a group (all groups for null), newest first. */
  private List<JsonObject> messages(BackendServer.Request request, Integer group) {
    List<JsonObject> list = new ArrayList<>();
    String userId = BackendServer.string(request.session.user, "id");
    for (JsonElement element : store.getAsJsonArray("list")) {
      JsonObject message = element.getAsJsonObject();
      if (userId.equals(BackendServer.string(message, "userId"))
          && (group == null || group == message.get("msgGroup").getAsInt())) {
        list.add(message);
      }
    }
    list.sort((a, b) -> BackendServer.string(b, "createTime").compareTo(BackendServer.string(a, "createTime")));
    return list;
  }

  /** Each group with its unread count and its newest message. */
  private JsonObject groups(BackendServer.Request request) {
    JsonArray answer = new JsonArray();
    for (JsonElement element : store.getAsJsonArray("groups")) {
      JsonObject group = element.getAsJsonObject();
      List<JsonObject> list = messages(request, group.get("group").getAsInt());
      JsonObject item = group.deepCopy();
      item.addProperty("notReadCount", list.stream().filter(m -> m.get("read").getAsInt() == 0).count());
      item.add("lastMessage", list.isEmpty() ? JsonNull.INSTANCE : list.get(0));
      answer.add(item);
    }
    return BackendServer.ok(answer);
  }

  /** {model: {msgGroup, read?}, pageNum, pageSize}: one page of the group's messages. */
  private JsonObject page(BackendServer.Request request) {
    JsonObject model = request.body.getAsJsonObject("model");
    if (model == null || !model.has("msgGroup")) {
      return BackendServer.failed("消息分组不能为空");
    }
    List<JsonObject> list = messages(request, model.get("msgGroup").getAsInt());
    if (model.has("read")) {
      int read = model.get("read").getAsInt();
      list.removeIf(m -> m.get("read").getAsInt() != read);
    }
    int pageNum = request.body.has("pageNum") ? request.body.get("pageNum").getAsInt() : 1;
    int pageSize = request.body.has("pageSize") ? request.body.get("pageSize").getAsInt() : 10;
    JsonArray records = new JsonArray();
    for (int i = (pageNum - 1) * pageSize; i < Math.min(list.size(), pageNum * pageSize); i++) {
      records.add(list.get(i));
    }
    JsonObject page = new JsonObject();
    page.add("records", records);
    page.addProperty("total", list.size());
    return BackendServer.ok(page);
  }

  /** Form fields id (one message) or group (all of a group); neither marks all the caller's messages. */
  private JsonObject markRead(BackendServer.Request request) {
    Map<String, String> form = new HashMap<>();
    for (String pair : new String(request.raw, StandardCharsets.UTF_8).split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    String id = form.get("id");
    String group = form.get("group");
    for (JsonObject message : messages(request, group == null ? null : Integer.valueOf(group))) {
      if (id == null || id.equals(BackendServer.string(message, "id"))) {
        message.addProperty("read", 1);
      }
    }
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  /** {idList: [...]}: removes those of the caller's messages. */
  private JsonObject delete(BackendServer.Request request) {
    JsonArray ids = request.body.getAsJsonArray("idList");
    if (ids == null || ids.isEmpty()) {
      return BackendServer.failed("请选择要删除的消息");
    }
    Set<String> idSet = new HashSet<>();
    ids.forEach(id -> idSet.add(id.getAsString()));
    String userId = BackendServer.string(request.session.user, "id");
    JsonArray list = store.getAsJsonArray("list");
    for (int i = list.size() - 1; i >= 0; i--) {
      JsonObject message = list.get(i).getAsJsonObject();
      if (userId.equals(BackendServer.string(message, "userId")) && idSet.contains(BackendServer.string(message, "id"))) {
        list.remove(i);
      }
    }
    return BackendServer.ok(JsonNull.INSTANCE);
  }
}
