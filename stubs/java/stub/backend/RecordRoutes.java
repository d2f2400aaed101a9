// Stand-in for the backend's record store (part of the REST backend BackendServer stands in for):
// the customers, clues and sea records of each tenant, per table code, with the columns, seas,
// stages, tags and delete reasons they refer to; it pages and filters them as the lists ask
// (crm/crud/page) and the batch actions change them, so the next read shows the change.
//
// Shape (stubs/data/backend.json, key "records"):
//   columns        [{id, fieldSerial, fieldCode, name, canSort}]: the columns of every table, as
//                  paas/page/webTitleColumnList answers them (TitleColumnBean). A query's condition
//                  or order names a column by id; its fieldCode is the key it reads in a row.
//   seas           [{id, tenantId, openSeaName, seaType (0 customer sea, 1 clue sea)}]
//   stages, tags, deleteReasons: CustomerStageBean, CustomerTagBean groups (tagList), {id, name}.
//   tables         {"<tableCode>": [row]}; the table codes are the app codes: customer
//                  9c99f25a97f34da4858ea60c8adb8d, clue 72e0835b50ba4e16ac8f0ce10a000706, sea
//                  8f33517227b9449088956e298be02c, clue sea 875f792bfbed4ea79051a1fc80cf4876.
//   row            {id, tenantId, orderType (0 customer, 1 clue), realName, linkPhone, createTime
//                  ("yyyy-MM-dd HH:mm:ss"), followUserId (the owner's user id; none in a sea),
//                  followUserFollowTime, cstLevel (0..50), cstCurrentProgress ("stage" or
//                  "stage,child" stageValues), tags [tag ids], attention [ids of users following it],
//                  belongOpenSeaId (sea rows)} plus whatever fields a form sets (by fieldCode).
// A row goes out through view(): the row less tenantId, tags and attention, plus attentionUser (1
// when the caller follows it), followInfoVo {id, realName} (the owner) and tagVoList (the row's
// tags as a JSON string of CustomerTagBean). The list, the detail fetch by id and the batch
// actions all read and change these rows; other areas find a row with find(tableCode, id) or
// locate(id) and move it between tables with move().
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class RecordRoutes {
  static final String CUSTOMER = "9c99f25a97f34da4858ea60c8adb8d";
  static final String CLUE = "72e0835b50ba4e16ac8f0ce10a000706";
  static final String SEA = "8f33517227b9449088956e298be02c";
  static final String CLUE_SEA = "875f792bfbed4ea79051a1fc80cf4876";
  private static final String[] HIDDEN = {"tenantId", "tags", "attention"};

  final BackendServer server;
  final JsonObject store;

  RecordRoutes(BackendServer server) {
    this.server = server;
    this.store = server.data.getAsJsonObject("records");
    server.route("POST paas/page/webTitleColumnList", this::columns);
    server.route("POST paas/column/getColumnIdsByNames", this::columnIdsByNames);
    server.route("POST crm/crud/page", this::page);
    server.route("GET crm/track/normal/getOrderInfoById", r -> record(r, r.query.get("tableCode"), r.query.get("shopOrderId")));
    server.route("GET crm/track/sea/orderInfo", r -> record(r, r.query.get("tableCode"), r.query.get("shopOrderId")));
  }

  // ---- store helpers (other areas may use them) ----

  JsonArray table(String tableCode) {
    JsonArray rows = store.getAsJsonObject("tables").getAsJsonArray(tableCode);
    if (rows == null) {
      rows = new JsonArray();
      store.getAsJsonObject("tables").add(tableCode, rows);
    }
    return rows;
  }

  /** The row of this tenant with that id in that table, or null. */
  JsonObject find(String tenantId, String tableCode, String id) {
    JsonObject row = server.findById(table(tableCode), id);
    return row != null && tenantId != null && tenantId.equals(BackendServer.string(row, "tenantId")) ? row : null;
  }

  /** The table code holding this tenant's row with that id, or null. */
  String locate(String tenantId, String id) {
    for (String code : store.getAsJsonObject("tables").keySet()) {
      if (find(tenantId, code, id) != null) {
        return code;
      }
    }
    return null;
  }

  /** Moves the row from one table to another (same id). */
  void move(JsonObject row, String from, String to) {
    table(from).remove(row);
    table(to).add(row);
  }

  JsonObject column(String key, String value) {
    for (JsonElement column : store.getAsJsonArray("columns")) {
      if (value != null && value.equals(BackendServer.string(column.getAsJsonObject(), key))) {
        return column.getAsJsonObject();
      }
    }
    return null;
  }

  JsonObject user(String id) {
    return server.findById(server.data.getAsJsonArray("users"), id);
  }

  static boolean contains(JsonArray array, String value) {
    return array != null && array.contains(new JsonPrimitive(value));
  }

  /** The row as the app reads it (see the top of this file). */
  JsonObject view(BackendServer.Request request, JsonObject row) {
    JsonObject out = row.deepCopy();
    for (String key : HIDDEN) {
      out.remove(key);
    }
    out.addProperty("attentionUser", contains(row.getAsJsonArray("attention"), BackendServer.string(request.session.user, "id")) ? 1 : 0);
    JsonObject owner = user(BackendServer.string(row, "followUserId"));
    if (owner != null) {
      JsonObject info = new JsonObject();
      info.add("id", owner.get("id"));
      info.add("realName", owner.get("realName"));
      out.add("followInfoVo", info);
      out.add("followUserName", owner.get("realName"));
    }
    JsonArray tags = new JsonArray();
    JsonArray ids = row.getAsJsonArray("tags");
    for (JsonElement group : store.getAsJsonArray("tags")) {
      for (JsonElement tag : group.getAsJsonObject().getAsJsonArray("tagList")) {
        if (contains(ids, BackendServer.string(tag.getAsJsonObject(), "id"))) {
          tags.add(tag);
        }
      }
    }
    out.addProperty("tagVoList", server.gson.toJson(tags));
    return out;
  }

  // ---- routes ----

  /** The columns of the table: every column of the store, named for the table. */
  private JsonObject columns(BackendServer.Request request) {
    JsonArray list = new JsonArray();
    for (JsonElement element : store.getAsJsonArray("columns")) {
      JsonObject column = element.getAsJsonObject().deepCopy();
      column.addProperty("tableName", BackendServer.string(request.body, "tableCode"));
      list.add(column);
    }
    return BackendServer.ok(list);
  }

  /** {fieldCode: "id&serial"} for the field codes asked for that are columns. */
  private JsonObject columnIdsByNames(BackendServer.Request request) {
    JsonObject answer = new JsonObject();
    JsonArray codes = request.body.getAsJsonArray("fieldCodes");
    if (codes != null) {
      for (JsonElement code : codes) {
        JsonObject column = code.isJsonNull() ? null : column("fieldCode", code.getAsString());
        if (column != null) {
          answer.addProperty(code.getAsString(), BackendServer.string(column, "id") + "&" + BackendServer.string(column, "fieldSerial"));
        }
      }
    }
    return BackendServer.ok(answer);
  }

  private JsonObject record(BackendServer.Request request, String tableCode, String id) {
    JsonObject row = tableCode == null ? null : find(request.session.tenantId, tableCode, id);
    if (row == null) {
      String code = locate(request.session.tenantId, id);
      row = code == null ? null : find(request.session.tenantId, code, id);
    }
    return row == null ? BackendServer.failed("数据不存在或已被删除") : BackendServer.ok(view(request, row));
  }

  /** The rows of the caller's tenant that match the query, sorted, as one page (or the startLimit..endLimit range). */
  List<JsonObject> query(BackendServer.Request request, JsonObject query) {
    String tableCode = BackendServer.string(query, "tableCode");
    JsonObject extra = query.has("customerReq") && query.get("customerReq").isJsonObject() ? query.getAsJsonObject("customerReq") : new JsonObject();
    String seaId = BackendServer.string(extra, "belongOpenSeaId");
    JsonObject condition = query.has("condition") && query.get("condition").isJsonObject() ? query.getAsJsonObject("condition") : null;
    List<JsonObject> rows = new ArrayList<>();
    for (JsonElement element : table(tableCode == null ? "" : tableCode)) {
      JsonObject row = element.getAsJsonObject();
      if (!request.session.tenantId.equals(BackendServer.string(row, "tenantId"))) {
        continue;
      }
      if (seaId != null && !seaId.isEmpty() && !seaId.equals(BackendServer.string(row, "belongOpenSeaId"))) {
        continue;
      }
      JsonObject view = view(request, row);
      if (condition == null || matches(view, condition)) {
        rows.add(view);
      }
    }
    String field = "createTime";
    boolean desc = true;
    JsonObject orderBy = query.has("orderBy") && query.get("orderBy").isJsonObject() ? query.getAsJsonObject("orderBy") : null;
    JsonArray orders = orderBy == null ? null : orderBy.getAsJsonArray("orders");
    if (orders != null && !orders.isEmpty()) {
      JsonObject order = orders.get(0).getAsJsonObject();
      JsonObject column = column("id", BackendServer.string(order, "columnId"));
      if (column != null) {
        field = BackendServer.string(column, "fieldCode");
        desc = "desc".equalsIgnoreCase(BackendServer.string(order, "expression"));
      }
    }
    String sortField = field;
    Comparator<JsonObject> comparator = Comparator.comparing(row -> text(row.get(sortField)), RecordRoutes::compare);
    rows.sort(desc ? comparator.reversed() : comparator);
    return rows;
  }

  private JsonObject page(BackendServer.Request request) {
    List<JsonObject> rows = query(request, request.body);
    JsonObject extra = request.body.has("customerReq") && request.body.get("customerReq").isJsonObject() ? request.body.getAsJsonObject("customerReq") : new JsonObject();
    int from;
    int to;
    int start = extra.has("startLimit") && !extra.get("startLimit").isJsonNull() ? extra.get("startLimit").getAsInt() : 0;
    int end = extra.has("endLimit") && !extra.get("endLimit").isJsonNull() ? extra.get("endLimit").getAsInt() : 0;
    if (start > 0 && end >= start) {
      from = start - 1;
      to = end;
    } else {
      int pageNum = Math.max(1, number(request.body, "pageNum", 1));
      int pageSize = Math.max(1, number(request.body, "pageSize", 20));
      from = (pageNum - 1) * pageSize;
      to = from + pageSize;
    }
    JsonArray records = new JsonArray();
    for (int i = Math.min(from, rows.size()); i < Math.min(to, rows.size()); i++) {
      records.add(rows.get(i));
    }
    JsonObject page = new JsonObject();
    page.add("records", records);
    page.addProperty("total", rows.size());
    return BackendServer.ok(page);
  }

  static int number(JsonObject object, String key, int fallback) {
    JsonElement value = object.get(key);
    return value == null || value.isJsonNull() ? fallback : value.getAsInt();
  }

  // ---- conditions: {conjunction, groups:[...]} or {columnId, columnSerial, condition, values} ----

  private boolean matches(JsonObject row, JsonObject condition) {
    JsonArray groups = condition.getAsJsonArray("groups");
    if (groups != null) {
      boolean or = "or".equalsIgnoreCase(BackendServer.string(condition, "conjunction"));
      if (groups.isEmpty()) {
        return true;
      }
      for (JsonElement group : groups) {
        boolean match = matches(row, group.getAsJsonObject());
        if (or && match) {
          return true;
        }
        if (!or && !match) {
          return false;
        }
      }
      return !or;
    }
    JsonObject column = column("id", BackendServer.string(condition, "columnId"));
    JsonArray values = condition.getAsJsonArray("values");
    if (column == null || values == null || values.isEmpty()) {
      return true;
    }
    JsonElement field = row.get(BackendServer.string(column, "fieldCode"));
    String value = text(field);
    String operator = String.valueOf(BackendServer.string(condition, "condition"));
    switch (operator) {
      case "contain":
      case "match":
        return value.contains(text(values.get(0)));
      case "equal":
        return value.equals(text(values.get(0)));
      case "interval":
      case "between": {
        String low = text(values.get(0));
        String high = values.size() > 1 ? text(values.get(1)) : "";
        if (value.isEmpty()) {
          return false;
        }
        boolean above = low.isEmpty() || compare(value, low) >= 0;
        boolean below = high.isEmpty() || compare(value.length() > high.length() && !isNumber(value) ? value.substring(0, high.length()) : value, high) <= 0;
        return above && below;
      }
      default: {
        for (JsonElement wanted : values) {
          if (field != null && field.isJsonArray() ? contains(field.getAsJsonArray(), text(wanted)) : value.equals(text(wanted))) {
            return true;
          }
        }
        return false;
      }
    }
  }

  static String text(JsonElement element) {
    if (element == null || element.isJsonNull()) {
      return "";
    }
    if (element.isJsonPrimitive()) {
      JsonPrimitive primitive = element.getAsJsonPrimitive();
      if (primitive.isNumber() && primitive.getAsDouble() == Math.rint(primitive.getAsDouble())) {
        return String.valueOf(primitive.getAsLong());
      }
      return primitive.getAsString();
    }
    return element.toString();
  }

  static boolean isNumber(String text) {
    return text.matches("-?\\d+(\\.\\d+)?");
  }

  static int compare(String a, String b) {
    if (isNumber(a) && isNumber(b)) {
      return Double.compare(Double.parseDouble(a), Double.parseDouble(b));
    }
    return a.compareTo(b);
  }
}
