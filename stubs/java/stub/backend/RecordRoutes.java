// Stand-in for the backend's record store (part of the REST backend BackendServer stands in for):
// the customers, clues and sea records of each tenant, per table code, with the columns, seas,
// stages, tags and delete reasons they refer to; it pages and filters them as the lists ask
// (crm/crud/page) and the batch actions change them, so the next read shows the change. A
// condition's column is one of these columns or a filter column of SearchRoutes (key "search"), and
// a query naming a search template (customerReq.templateId) keeps only the rows its condition matches.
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
import com.google.gson.JsonNull;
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
    server.route("GET crm/track/seaManage/getSeaSelect", this::seas);
    server.route("POST crm/config/saas_customer_tag_group_config/list", r -> BackendServer.ok(store.get("tags")));
    server.route("POST crm/config/saas_customer_progress_config/list", r -> BackendServer.ok(store.get("stages")));
    server.route("POST crm/config/delete_reason_config/page", this::deleteReasons);
    server.route("POST crm/track/normal/batchDistribute", this::distribute);
    server.route("POST crm/track/normal/batchRemoveSea", this::removeToSea);
    server.route("POST crm/track/normal/focus/add", r -> focus(r, true));
    server.route("POST crm/track/normal/focus/remove", r -> focus(r, false));
    server.route("POST crm/track/normal/edit/tags", this::editTags);
    server.route("POST crm/track/normal/edit/progress", this::editStage);
    server.route("POST crm/track/normal/edit/level", this::editLevel);
    server.route("DELETE crm/track/normal/del", r -> delete(r, BackendServer.string(r.body, "tableCode")));
    server.route("DELETE crm/track/sea/del", r -> delete(r, null));
    server.route("POST crm/track/sea/claim", this::claim);
    server.route("POST crm/track/sea/allocate", this::allocate);
    server.route("POST crm/track/clue/batchDistribute", this::convertClues);
    server.route("GET crm/track/normal/getProgress", this::progress);
    server.route("POST datacenter/work/bench/dataPenetration", this::penetration);
    server.route("POST datacenter/work/bench/aggregationsByKey", this::overview);
  }

  /** The progress of each batch, by the key its request answered. */
  private final java.util.Map<String, JsonObject> progresses = new java.util.concurrent.ConcurrentHashMap<>();

  /** One row's change: null when done, else why it failed. */
  interface Change {
    String apply(JsonObject row, String tableCode);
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
      JsonObject template = server.findById(server.data.getAsJsonObject("search").getAsJsonArray("templates"), BackendServer.string(extra, "templateId"));
      if (template != null && request.session.tenantId.equals(BackendServer.string(template, "tenantId")) && !matches(view, template.getAsJsonObject("condition"))) {
        continue;
      }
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

  // ---- batch actions ----

  static List<String> strings(JsonObject body, String key) {
    List<String> list = new ArrayList<>();
    JsonElement value = body.get(key);
    if (value != null && value.isJsonArray()) {
      value.getAsJsonArray().forEach(item -> list.add(text(item)));
    }
    return list;
  }

  /**
   * Applies the change to each row (in tableCode, or wherever the tenant keeps that id when
   * tableCode is null) and keeps the batch's progress: a single row done answers nothing, else the
   * key the app polls crm/track/normal/getProgress with.
   */
  private JsonObject batch(BackendServer.Request request, List<String> ids, String tableCode, Change change) {
    JsonObject progress = apply(request, ids, tableCode, change);
    if (ids.size() == 1 && progress.get("failNum").getAsInt() == 0) {
      return BackendServer.ok(JsonNull.INSTANCE);
    }
    String key = java.util.UUID.randomUUID().toString().replace("-", "");
    progresses.put(key, progress);
    return BackendServer.ok(new JsonPrimitive(key));
  }

  private JsonObject apply(BackendServer.Request request, List<String> ids, String tableCode, Change change) {
    int success = 0;
    JsonArray errors = new JsonArray();
    for (String id : ids) {
      String code = tableCode != null ? tableCode : locate(request.session.tenantId, id);
      JsonObject row = code == null ? null : find(request.session.tenantId, code, id);
      String error = row == null ? "数据不存在或已被删除" : change.apply(row, code);
      if (error == null) {
        success++;
      } else {
        errors.add(error);
      }
    }
    JsonObject progress = new JsonObject();
    progress.addProperty("isComplete", 1);
    progress.addProperty("currentNum", ids.size());
    progress.addProperty("sumNum", ids.size());
    progress.addProperty("successNum", success);
    progress.addProperty("failNum", errors.size());
    progress.addProperty("errorMessage", errors.isEmpty() ? "" : errors.get(0).getAsString());
    progress.add("errorMessageList", errors);
    return progress;
  }

  private JsonObject progress(BackendServer.Request request) {
    JsonObject progress = progresses.get(String.valueOf(request.query.get("key")));
    return progress == null ? BackendServer.failed("任务不存在") : BackendServer.ok(progress);
  }

  /** The users of the caller's tenant among ids (in order), or null when one is not. */
  private List<String> members(BackendServer.Request request, List<String> ids) {
    List<String> members = new ArrayList<>();
    for (String id : ids) {
      JsonObject user = user(id);
      boolean member = false;
      if (user != null) {
        for (JsonElement membership : user.getAsJsonArray("memberships")) {
          member |= request.session.tenantId.equals(BackendServer.string(membership.getAsJsonObject(), "tenantId"));
        }
      }
      if (!member) {
        return null;
      }
      members.add(id);
    }
    return members;
  }

  /** Rows go to the staff in turn (one member: all to that member). */
  private JsonObject handOut(BackendServer.Request request, List<String> ids, String tableCode, List<String> staffIds, String target) {
    List<String> staff = members(request, staffIds);
    if (staff == null || staff.isEmpty()) {
      return BackendServer.failed("请选择本组织的员工");
    }
    int[] next = {0};
    return batch(request, ids, tableCode, (row, code) -> {
      String owner = staff.get(next[0]++ % staff.size());
      if (target == null && owner.equals(BackendServer.string(row, "followUserId"))) {
        return BackendServer.string(row, "realName") + "已归属该员工";
      }
      if (target != null && !(code.equals(SEA) || code.equals(CLUE_SEA) || code.equals(CLUE))) {
        return BackendServer.string(row, "realName") + "不在公海或线索中";
      }
      row.addProperty("followUserId", owner);
      if (target != null) {
        take(row, code, target);
      }
      return null;
    });
  }

  /** Moves a sea or clue row into a customer/clue table, with no sea. */
  private void take(JsonObject row, String from, String to) {
    row.add("belongOpenSeaId", JsonNull.INSTANCE);
    row.addProperty("orderType", to.equals(CLUE) ? 1 : 0);
    move(row, from, to);
  }

  private JsonObject distribute(BackendServer.Request request) {
    return handOut(request, strings(request.body, "shopOrderIds"), BackendServer.string(request.body, "tableCode"), strings(request.body, "followUserIds"), null);
  }

  private JsonObject convertClues(BackendServer.Request request) {
    return handOut(request, strings(request.body, "shopOrderIds"), CLUE, strings(request.body, "followUserIds"), CUSTOMER);
  }

  /** From a customer or clue sea into the customers or clues (the sea's kind says which). */
  private JsonObject allocate(BackendServer.Request request) {
    List<String> ids = strings(request.body, "trackIds");
    List<String> staff = members(request, strings(request.body, "userIds"));
    if (staff == null || staff.isEmpty()) {
      return BackendServer.failed("请选择本组织的员工");
    }
    int[] next = {0};
    return batch(request, ids, null, (row, code) -> {
      if (!code.equals(SEA) && !code.equals(CLUE_SEA)) {
        return BackendServer.string(row, "realName") + "已不在公海";
      }
      row.addProperty("followUserId", staff.get(next[0]++ % staff.size()));
      take(row, code, code.equals(SEA) ? CUSTOMER : CLUE);
      return null;
    });
  }

  /** The caller takes the rows of the sea (any sea when seaId is blank); the reply is the finished batch's progress. */
  private JsonObject claim(BackendServer.Request request) {
    String seaId = BackendServer.string(request.body, "seaId");
    String user = BackendServer.string(request.session.user, "id");
    JsonObject progress = apply(request, strings(request.body, "trackIds"), null, (row, code) -> {
      if (!code.equals(SEA) && !code.equals(CLUE_SEA)
          || seaId != null && !seaId.isEmpty() && !seaId.equals(BackendServer.string(row, "belongOpenSeaId"))) {
        return BackendServer.string(row, "realName") + "已被领取";
      }
      row.addProperty("followUserId", user);
      take(row, code, code.equals(SEA) ? CUSTOMER : CLUE);
      return null;
    });
    return BackendServer.ok(progress);
  }

  private JsonObject removeToSea(BackendServer.Request request) {
    JsonObject sea = server.findById(store.getAsJsonArray("seas"), BackendServer.string(request.body, "belongOpenSeaId"));
    if (sea == null || !request.session.tenantId.equals(BackendServer.string(sea, "tenantId"))) {
      return BackendServer.failed("请选择公海");
    }
    String target = number(sea, "seaType", 0) == 1 ? CLUE_SEA : SEA;
    return batch(request, strings(request.body, "shopOrderIds"), BackendServer.string(request.body, "tableCode"), (row, code) -> {
      row.remove("followUserId");
      row.remove("followUserFollowTime");
      row.add("belongOpenSeaId", sea.get("id"));
      move(row, code, target);
      return null;
    });
  }

  private JsonObject focus(BackendServer.Request request, boolean add) {
    JsonPrimitive user = new JsonPrimitive(BackendServer.string(request.session.user, "id"));
    return batch(request, strings(request.body, "ids"), BackendServer.string(request.body, "tableCode"), (row, code) -> {
      if (!row.has("attention") || !row.get("attention").isJsonArray()) {
        row.add("attention", new JsonArray());
      }
      JsonArray attention = row.getAsJsonArray("attention");
      attention.remove(user);
      if (add) {
        attention.add(user);
      }
      return null;
    });
  }

  private JsonObject editTags(BackendServer.Request request) {
    JsonArray tags = new JsonArray();
    for (String id : strings(request.body, "tags")) {
      boolean known = false;
      for (JsonElement group : store.getAsJsonArray("tags")) {
        known |= server.findById(group.getAsJsonObject().getAsJsonArray("tagList"), id) != null;
      }
      if (!known) {
        return BackendServer.failed("标签不存在");
      }
      tags.add(id);
    }
    return batch(request, strings(request.body, "ids"), BackendServer.string(request.body, "tableCode"), (row, code) -> {
      row.add("tags", tags.deepCopy());
      return null;
    });
  }

  /** value: "stageValue" or "stageValue,childStageValue" of the stages. */
  private JsonObject editStage(BackendServer.Request request) {
    String value = String.valueOf(BackendServer.string(request.body, "value"));
    String[] path = value.split(",");
    JsonObject stage = null;
    for (JsonElement element : store.getAsJsonArray("stages")) {
      if (path[0].equals(text(element.getAsJsonObject().get("stageValue")))) {
        stage = element.getAsJsonObject();
      }
    }
    boolean known = stage != null;
    if (known && path.length == 2) {
      known = false;
      JsonArray children = stage.getAsJsonArray("childStage");
      for (JsonElement child : children == null ? new JsonArray() : children) {
        known |= path[1].equals(text(child.getAsJsonObject().get("stageValue")));
      }
    }
    if (!known || path.length > 2) {
      return BackendServer.failed("阶段不存在");
    }
    return batch(request, strings(request.body, "ids"), BackendServer.string(request.body, "tableCode"), (row, code) -> {
      row.addProperty("cstCurrentProgress", value);
      return null;
    });
  }

  private JsonObject editLevel(BackendServer.Request request) {
    int level = number(request.body, "value", -1);
    if (level < 0 || level > 50 || level % 10 != 0) {
      return BackendServer.failed("等级不存在");
    }
    return batch(request, strings(request.body, "ids"), BackendServer.string(request.body, "tableCode"), (row, code) -> {
      row.addProperty("cstLevel", level);
      return null;
    });
  }

  /** Deletes the rows (of tableCode; of the seas when null) with one of the delete reasons. */
  private JsonObject delete(BackendServer.Request request, String tableCode) {
    String reason = BackendServer.string(request.body, "reasonId");
    if (reason == null || server.findById(store.getAsJsonArray("deleteReasons"), reason) == null) {
      return BackendServer.failed("请选择删除原因");
    }
    return batch(request, strings(request.body, "trackIds"), tableCode, (row, code) -> {
      if (tableCode == null && !code.equals(SEA) && !code.equals(CLUE_SEA)) {
        return BackendServer.string(row, "realName") + "不在公海";
      }
      table(code).remove(row);
      return null;
    });
  }

  private JsonObject deleteReasons(BackendServer.Request request) {
    JsonObject page = new JsonObject();
    page.add("records", store.get("deleteReasons"));
    page.addProperty("total", store.getAsJsonArray("deleteReasons").size());
    return BackendServer.ok(page);
  }

  /** The tenant's seas of that seaType whose name holds openSeaName. */
  private JsonObject seas(BackendServer.Request request) {
    String name = request.query.getOrDefault("openSeaName", "");
    String type = request.query.getOrDefault("seaType", "0");
    JsonArray list = new JsonArray();
    for (JsonElement element : store.getAsJsonArray("seas")) {
      JsonObject sea = element.getAsJsonObject();
      if (request.session.tenantId.equals(BackendServer.string(sea, "tenantId")) && type.equals(text(sea.get("seaType")))
          && BackendServer.string(sea, "openSeaName").contains(name)) {
        list.add(sea);
      }
    }
    return BackendServer.ok(list);
  }

  /**
   * Whether the customer counts under the workbench item for startTime..endTime (either may be
   * blank): 1000 (今日新客户) created in it, 1001 (已跟进客户) followed up in it, 1003 (将回收) its
   * estimateRecycleTime in it, 1004 (重点关注) followed by the caller, 1005 (超期未跟进) never
   * followed up.
   */
  private boolean counts(String item, JsonObject row, String start, String end, String user) {
    switch (item) {
      case "1000":
        return within(text(row.get("createTime")), start, end);
      case "1001":
        return within(text(row.get("followUserFollowTime")), start, end);
      case "1003":
        return within(text(row.get("estimateRecycleTime")), start, end);
      case "1004":
        return contains(row.getAsJsonArray("attention"), user);
      case "1005":
        return text(row.get("followUserFollowTime")).isEmpty();
      default:
        return false;
    }
  }

  /** A time ("yyyy-MM-dd HH:mm:ss") in start..end, compared to the length of each bound; none when blank. */
  static boolean within(String time, String start, String end) {
    return !time.isEmpty() && (start.isEmpty() || time.compareTo(start) >= 0)
        && (end.isEmpty() || time.substring(0, Math.min(time.length(), end.length())).compareTo(end) <= 0);
  }

  /** The ids of the tenant's customers of followUserIds (all when empty) under each item asked for. */
  private JsonObject itemIds(BackendServer.Request request) {
    List<String> owners = strings(request.body, "followUserIds");
    String start = text(request.body.get("startTime"));
    String end = text(request.body.get("endTime"));
    String user = BackendServer.string(request.session.user, "id");
    JsonObject answer = new JsonObject();
    for (String item : strings(request.body, "items")) {
      JsonArray ids = new JsonArray();
      for (JsonElement element : table(CUSTOMER)) {
        JsonObject row = element.getAsJsonObject();
        if (request.session.tenantId.equals(BackendServer.string(row, "tenantId"))
            && (owners.isEmpty() || owners.contains(BackendServer.string(row, "followUserId"))) && counts(item, row, start, end, user)) {
          ids.add(row.get("id"));
        }
      }
      answer.add(item, ids);
    }
    return answer;
  }

  /** The ids behind a workbench item (the app opens the list of these customers), under the item. */
  private JsonObject penetration(BackendServer.Request request) {
    return BackendServer.ok(itemIds(request));
  }

  /**
   * The overview: {item: {data: count}} of the same customers; 1002 (新增已上门) counts the visits
   * (follow records of followType 4, 见面拜访) of followUserIds in the range.
   */
  private JsonObject overview(BackendServer.Request request) {
    JsonObject ids = itemIds(request);
    JsonObject answer = new JsonObject();
    for (String item : ids.keySet()) {
      int count = ids.getAsJsonArray(item).size();
      if (item.equals("1002")) {
        List<String> owners = strings(request.body, "followUserIds");
        for (JsonElement element : server.data.getAsJsonObject("detail").getAsJsonArray("followLogs")) {
          JsonObject log = element.getAsJsonObject();
          count += request.session.tenantId.equals(BackendServer.string(log, "tenantId")) && text(log.get("followType")).equals("4")
              && (owners.isEmpty() || owners.contains(BackendServer.string(log, "userId")))
              && within(text(log.get("createTime")), text(request.body.get("startTime")), text(request.body.get("endTime"))) ? 1 : 0;
        }
      }
      JsonObject value = new JsonObject();
      value.addProperty("data", count);
      answer.add(item, value);
    }
    return BackendServer.ok(answer);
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
    if (column == null) {
      column = server.findById(server.data.getAsJsonObject("search").getAsJsonArray("columns"), BackendServer.string(condition, "columnId"));
    }
    JsonArray values = condition.getAsJsonArray("values");
    if (column == null || values == null || values.isEmpty()) {
      return true;
    }
    JsonElement field = row.get(BackendServer.string(column, "fieldCode"));
    String value = text(field);
    String operator = String.valueOf(BackendServer.string(condition, "condition"));
    switch (operator) {
      case "contain":
        return value.contains(text(values.get(0)));
      case "match": {
        // a path of choices ("stage,child"): the row's path starts with the one asked for
        List<String> path = java.util.Arrays.asList(value.split(","));
        List<String> wanted = new ArrayList<>();
        values.forEach(item -> wanted.addAll(java.util.Arrays.asList(text(item).split(","))));
        return path.size() >= wanted.size() && path.subList(0, wanted.size()).equals(wanted);
      }
      case "equal": {
        String wanted = text(values.get(0));
        if (!wanted.startsWith("{")) {
          return value.equals(wanted);
        }
        // an address (province, city, area): the levels asked for are the row's
        JsonObject asked = com.google.gson.JsonParser.parseString(wanted).getAsJsonObject();
        JsonObject address = value.startsWith("{") ? com.google.gson.JsonParser.parseString(value).getAsJsonObject() : new JsonObject();
        for (String level : new String[] {"province", "city", "area"}) {
          String part = BackendServer.string(asked, level);
          if (part != null && !part.isEmpty() && !part.equals(BackendServer.string(address, level))) {
            return false;
          }
        }
        return true;
      }
      case "in_set": {
        // any of the values asked for (each may join several with ",") is one of the row's
        List<String> have = field != null && field.isJsonArray() ? strings(row, BackendServer.string(column, "fieldCode")) : java.util.Arrays.asList(value.split(","));
        for (JsonElement item : values) {
          for (String wanted : text(item).split(",")) {
            if (have.contains(wanted)) {
              return true;
            }
          }
        }
        return false;
      }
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
