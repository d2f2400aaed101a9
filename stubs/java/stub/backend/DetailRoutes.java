// Stand-in for the backend's customer-detail endpoints (part of the REST backend BackendServer
// stands in for): the contacts, follow records, operation records and related customers of the
// records RecordRoutes keeps, and the aptitude remark of a record. Each change is kept and shows on
// the next read; the changes here also write an operation record.
//
// Shape (stubs/data/backend.json, key "detail"):
//   contacts        [{id, tenantId, shopOrderId, linkName, linkPhone, duty, keyDecisionMaker (1 the
//                   main contact), linkRelation, remark}]
//   followLogs      [{id, tenantId, shopOrderId, userId, content, createTime, remindTime,
//                   attachment (JSON string of [{name, url}]), followType}]
//   operateLogs     [{id, tenantId, shopOrderId, userId, operationEnum, content, createTime}]
//   operationEvents [{type, desc}]: the kinds of operation records (operationEnum)
//   relations       [{id, tenantId, shopOrderId, relatedShopOrderId}]
// A record's rows are found through RecordRoutes (locate/find); userName is the user's realName.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

final class DetailRoutes {
  private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

  private final BackendServer server;
  private final RecordRoutes records;
  private final JsonObject store;

  DetailRoutes(BackendServer server) {
    this.server = server;
    this.records = server.records;
    this.store = server.data.getAsJsonObject("detail");
    server.route("GET crm/track/linkInfo/list", this::contacts);
    server.route("GET crm/track/linkInfo/checkPhoneRepeat", r -> BackendServer.ok(new JsonPrimitive(phoneTaken(r, r.query.get("linkPhone"), r.query.get("id")))));
    server.route("POST crm/track/linkInfo/add", r -> saveContact(r, null));
    server.route("POST crm/track/linkInfo/update", r -> saveContact(r, BackendServer.string(r.body, "id")));
    server.route("GET crm/track/linkInfo/remove/{id}", this::removeContact);
    server.route("POST crm/track/linkInfo/primaryContact", this::primaryContact);
    server.route("POST crm/track/followLog/follow", this::followLogs);
    server.route("GET crm/track/followLog/follow/user/list", this::followUsers);
    server.route("POST crm/track/followLog/add", this::addFollowLog);
    server.route("POST crm/track/followLog/op", this::operateLogs);
    server.route("GET crm/track/followLog/op/event", r -> BackendServer.ok(store.get("operationEvents")));
    server.route("GET crm/track/relevance/list", this::relations);
    server.route("GET crm/track/relevance/searchOrderInfo", this::searchRelated);
    server.route("POST crm/track/relevance/add", this::addRelation);
    server.route("GET crm/track/relevance/{id}", this::removeRelation);
    server.route("POST crm/track/normal/edit/qualification_record", this::editAptitude);
  }

  // ---- helpers ----

  private JsonArray list(String key) {
    return store.getAsJsonArray(key);
  }

  /** The record of the caller's tenant with that id (any table), or null. */
  private JsonObject record(BackendServer.Request request, String id) {
    String code = records.locate(request.session.tenantId, id);
    return code == null ? null : records.find(request.session.tenantId, code, id);
  }

  /** The items of the list that belong to the caller's tenant and that record. */
  private List<JsonObject> of(BackendServer.Request request, String key, String shopOrderId) {
    List<JsonObject> items = new ArrayList<>();
    for (JsonElement element : list(key)) {
      JsonObject item = element.getAsJsonObject();
      if (request.session.tenantId.equals(BackendServer.string(item, "tenantId")) && shopOrderId != null
          && shopOrderId.equals(BackendServer.string(item, "shopOrderId"))) {
        items.add(item);
      }
    }
    return items;
  }

  /** The item of the caller's tenant with that id, or null. */
  private JsonObject item(BackendServer.Request request, String key, String id) {
    JsonObject item = server.findById(list(key), id);
    return item != null && request.session.tenantId.equals(BackendServer.string(item, "tenantId")) ? item : null;
  }

  private JsonObject create(BackendServer.Request request, String shopOrderId) {
    JsonObject item = new JsonObject();
    item.addProperty("id", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
    item.addProperty("tenantId", request.session.tenantId);
    item.addProperty("shopOrderId", shopOrderId);
    return item;
  }

  private static String now() {
    return LocalDateTime.now().format(TIME);
  }

  private String userName(String userId) {
    JsonObject user = records.user(userId);
    return user == null ? "" : BackendServer.string(user, "realName");
  }

  /** An operation record of the caller on that record. */
  private void log(BackendServer.Request request, String shopOrderId, String operationEnum, String content) {
    JsonObject log = create(request, shopOrderId);
    log.addProperty("userId", BackendServer.string(request.session.user, "id"));
    log.addProperty("operationEnum", operationEnum);
    log.addProperty("content", content);
    log.addProperty("createTime", now());
    list("operateLogs").add(log);
  }

  /** The items newest first, as the page pageNum of pageSize, each with its userName. */
  private JsonObject page(List<JsonObject> items, JsonObject body) {
    items.sort(Comparator.comparing((JsonObject item) -> String.valueOf(BackendServer.string(item, "createTime"))).reversed());
    int pageNum = Math.max(1, RecordRoutes.number(body, "pageNum", 1));
    int pageSize = Math.max(1, RecordRoutes.number(body, "pageSize", 20));
    JsonArray page = new JsonArray();
    for (int i = (pageNum - 1) * pageSize; i < Math.min(items.size(), pageNum * pageSize); i++) {
      JsonObject out = items.get(i).deepCopy();
      out.remove("tenantId");
      out.addProperty("userName", userName(BackendServer.string(out, "userId")));
      page.add(out);
    }
    JsonObject answer = new JsonObject();
    answer.add("records", page);
    answer.addProperty("total", items.size());
    return BackendServer.ok(answer);
  }

  private static JsonObject model(BackendServer.Request request) {
    return request.body.has("model") && request.body.get("model").isJsonObject() ? request.body.getAsJsonObject("model") : new JsonObject();
  }

  // ---- contacts ----

  /** Whether a contact of the caller's tenant other than exceptId has that phone. */
  private boolean phoneTaken(BackendServer.Request request, String phone, String exceptId) {
    for (JsonElement element : list("contacts")) {
      JsonObject contact = element.getAsJsonObject();
      if (request.session.tenantId.equals(BackendServer.string(contact, "tenantId")) && phone != null
          && phone.equals(BackendServer.string(contact, "linkPhone")) && !String.valueOf(BackendServer.string(contact, "id")).equals(exceptId)) {
        return true;
      }
    }
    return false;
  }

  private JsonObject contacts(BackendServer.Request request) {
    List<JsonObject> contacts = of(request, "contacts", request.query.get("shopOrderId"));
    JsonArray page = new JsonArray();
    for (JsonObject contact : contacts) {
      JsonObject out = contact.deepCopy();
      out.remove("tenantId");
      page.add(out);
    }
    JsonObject answer = new JsonObject();
    answer.add("records", page);
    answer.addProperty("total", contacts.size());
    return BackendServer.ok(answer);
  }

  /** Adds (id null) or updates a contact; one main contact per record. */
  private JsonObject saveContact(BackendServer.Request request, String id) {
    JsonObject contact = id == null ? null : item(request, "contacts", id);
    String shopOrderId = id == null ? BackendServer.string(request.body, "shopOrderId") : contact == null ? null : BackendServer.string(contact, "shopOrderId");
    if (record(request, shopOrderId) == null) {
      return BackendServer.failed(id == null ? "数据不存在或已被删除" : "联系人不存在");
    }
    String phone = BackendServer.string(request.body, "linkPhone");
    if (phoneTaken(request, phone, id)) {
      return BackendServer.failed("联系人电话已存在");
    }
    if (contact == null) {
      contact = create(request, shopOrderId);
      contact.addProperty("remark", "");
      list("contacts").add(contact);
    }
    for (String key : new String[] {"linkName", "linkPhone", "duty", "keyDecisionMaker", "linkRelation"}) {
      if (request.body.has(key)) {
        contact.add(key, request.body.get(key));
      }
    }
    if (RecordRoutes.number(contact, "keyDecisionMaker", 0) == 1) {
      primary(request, contact);
    }
    log(request, shopOrderId, "CONTACT", (id == null ? "新增联系人：" : "编辑联系人：") + BackendServer.string(contact, "linkName"));
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  private void primary(BackendServer.Request request, JsonObject contact) {
    for (JsonObject other : of(request, "contacts", BackendServer.string(contact, "shopOrderId"))) {
      other.addProperty("keyDecisionMaker", other == contact ? 1 : 0);
    }
  }

  /** A record keeps at least one contact. */
  private JsonObject removeContact(BackendServer.Request request) {
    JsonObject contact = item(request, "contacts", request.query.get("id"));
    if (contact == null) {
      return BackendServer.failed("联系人不存在");
    }
    String shopOrderId = BackendServer.string(contact, "shopOrderId");
    if (of(request, "contacts", shopOrderId).size() == 1) {
      return BackendServer.failed("至少保留一个联系人");
    }
    list("contacts").remove(contact);
    log(request, shopOrderId, "CONTACT", "删除联系人：" + BackendServer.string(contact, "linkName"));
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  private JsonObject primaryContact(BackendServer.Request request) {
    JsonObject contact = item(request, "contacts", BackendServer.string(request.body, "id"));
    if (contact == null) {
      return BackendServer.failed("联系人不存在");
    }
    primary(request, contact);
    log(request, BackendServer.string(contact, "shopOrderId"), "CONTACT", "设为主要联系人：" + BackendServer.string(contact, "linkName"));
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  // ---- follow and operation records ----

  /** The record's follow records, of one writer (createBy) when given. */
  private JsonObject followLogs(BackendServer.Request request) {
    JsonObject model = model(request);
    String writer = BackendServer.string(model, "createBy");
    List<JsonObject> logs = of(request, "followLogs", BackendServer.string(model, "shopOrderId"));
    logs.removeIf(log -> writer != null && !writer.isEmpty() && !writer.equals(BackendServer.string(log, "userId")));
    return page(logs, request.body);
  }

  /** The users who wrote follow records on the record, once each. */
  private JsonObject followUsers(BackendServer.Request request) {
    JsonArray users = new JsonArray();
    List<String> seen = new ArrayList<>();
    for (JsonObject log : of(request, "followLogs", request.query.get("trackId"))) {
      String userId = BackendServer.string(log, "userId");
      if (!seen.contains(userId)) {
        seen.add(userId);
        JsonObject user = new JsonObject();
        user.addProperty("userId", userId);
        user.addProperty("userName", userName(userId));
        users.add(user);
      }
    }
    return BackendServer.ok(users);
  }

  /** A follow record of the caller on each record; the record's last follow time is now. */
  private JsonObject addFollowLog(BackendServer.Request request) {
    String content = BackendServer.string(request.body, "content");
    if (content == null || content.isBlank()) {
      return BackendServer.failed("请填写跟进记录");
    }
    List<JsonObject> rows = new ArrayList<>();
    for (String id : RecordRoutes.strings(request.body, "shopOrderIds")) {
      JsonObject row = record(request, id);
      if (row == null) {
        return BackendServer.failed("数据不存在或已被删除");
      }
      rows.add(row);
    }
    String time = now();
    for (JsonObject row : rows) {
      String id = BackendServer.string(row, "id");
      JsonObject log = create(request, id);
      log.addProperty("userId", BackendServer.string(request.session.user, "id"));
      log.addProperty("content", content);
      log.addProperty("createTime", time);
      log.add("remindTime", request.body.has("remindTime") ? request.body.get("remindTime") : JsonNull.INSTANCE);
      log.add("attachment", request.body.has("attachment") ? request.body.get("attachment") : JsonNull.INSTANCE);
      String type = BackendServer.string(request.body, "followType");
      log.addProperty("followType", type == null || !RecordRoutes.isNumber(type) ? 0 : Integer.parseInt(type));
      list("followLogs").add(log);
      row.addProperty("followUserFollowTime", time);
      log(request, id, "FOLLOW", "写跟进：" + content);
    }
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  /** The record's operation records, of one kind (operationEnum) when given. */
  private JsonObject operateLogs(BackendServer.Request request) {
    JsonObject model = model(request);
    String kind = BackendServer.string(model, "operationEnum");
    List<JsonObject> logs = of(request, "operateLogs", BackendServer.string(model, "shopOrderId"));
    logs.removeIf(log -> kind != null && !kind.isEmpty() && !kind.equals(BackendServer.string(log, "operationEnum")));
    return page(logs, request.body);
  }

  // ---- related customers ----

  /** flowType of a related record: 0 customer or clue, 1 in a sea, 2 deleted. */
  private int flowType(BackendServer.Request request, String id) {
    String code = records.locate(request.session.tenantId, id);
    return code == null ? 2 : code.equals(RecordRoutes.SEA) || code.equals(RecordRoutes.CLUE_SEA) ? 1 : 0;
  }

  private JsonObject relations(BackendServer.Request request) {
    JsonArray list = new JsonArray();
    for (JsonObject relation : of(request, "relations", request.query.get("shopOrderId"))) {
      String related = BackendServer.string(relation, "relatedShopOrderId");
      JsonObject row = record(request, related);
      JsonObject out = new JsonObject();
      out.add("id", relation.get("id"));
      out.addProperty("shopOrderId", related);
      out.addProperty("linkName", row == null ? "" : BackendServer.string(row, "realName"));
      out.addProperty("linkPhone", row == null ? "" : BackendServer.string(row, "linkPhone"));
      out.addProperty("flowType", flowType(request, related));
      list.add(out);
    }
    return BackendServer.ok(list);
  }

  /** The customers (flowType 0) or sea records (1) whose name or phone holds searchKey. */
  private JsonObject searchRelated(BackendServer.Request request) {
    String key = request.query.getOrDefault("searchKey", "");
    boolean sea = "1".equals(request.query.get("flowType"));
    JsonArray list = new JsonArray();
    String[] tables = sea ? new String[] {RecordRoutes.SEA, RecordRoutes.CLUE_SEA} : new String[] {RecordRoutes.CUSTOMER, RecordRoutes.CLUE};
    for (String code : tables) {
      for (JsonElement element : records.table(code)) {
        JsonObject row = element.getAsJsonObject();
        String name = String.valueOf(BackendServer.string(row, "realName"));
        String phone = String.valueOf(BackendServer.string(row, "linkPhone"));
        if (request.session.tenantId.equals(BackendServer.string(row, "tenantId")) && !key.isEmpty() && (name.contains(key) || phone.contains(key))) {
          JsonObject out = new JsonObject();
          out.add("id", row.get("id"));
          out.addProperty("name", name);
          out.addProperty("linkPhone", phone);
          out.add("createTime", row.get("createTime"));
          out.addProperty("flowType", sea ? 1 : 0);
          list.add(out);
        }
      }
    }
    return BackendServer.ok(list);
  }

  private JsonObject addRelation(BackendServer.Request request) {
    String id = BackendServer.string(request.body, "id");
    String related = BackendServer.string(request.body, "relatedShopOrderId");
    JsonObject row = record(request, id);
    JsonObject other = record(request, related);
    if (row == null || other == null) {
      return BackendServer.failed("数据不存在或已被删除");
    }
    if (id.equals(related)) {
      return BackendServer.failed("不能关联客户自己");
    }
    for (JsonObject relation : of(request, "relations", id)) {
      if (related.equals(BackendServer.string(relation, "relatedShopOrderId"))) {
        return BackendServer.failed("该客户已关联");
      }
    }
    JsonObject relation = create(request, id);
    relation.addProperty("relatedShopOrderId", related);
    list("relations").add(relation);
    log(request, id, "RELEVANCE", "关联客户：" + BackendServer.string(other, "realName"));
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  private JsonObject removeRelation(BackendServer.Request request) {
    JsonObject relation = item(request, "relations", request.query.get("id"));
    if (relation == null) {
      return BackendServer.failed("关联关系不存在");
    }
    list("relations").remove(relation);
    JsonObject other = record(request, BackendServer.string(relation, "relatedShopOrderId"));
    log(request, BackendServer.string(relation, "shopOrderId"), "RELEVANCE", "取消关联：" + (other == null ? "" : BackendServer.string(other, "realName")));
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  // ---- aptitude remark (a form post: id, qualify, tableCode) ----

  private JsonObject editAptitude(BackendServer.Request request) {
    JsonObject form = new JsonObject();
    for (String pair : new String(request.raw, StandardCharsets.UTF_8).split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        form.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    String id = BackendServer.string(form, "id");
    JsonObject row = record(request, id);
    if (row == null) {
      return BackendServer.failed("数据不存在或已被删除");
    }
    String qualify = BackendServer.string(form, "qualify");
    if (qualify == null || qualify.isEmpty()) {
      return BackendServer.failed("请输入资质信息");
    }
    row.addProperty("qualification", qualify);
    log(request, id, "EDIT", "资质备注：" + qualify);
    return BackendServer.ok(JsonNull.INSTANCE);
  }
}
