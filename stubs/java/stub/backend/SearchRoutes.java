// Stand-in for the backend's search (part of the REST backend BackendServer stands in for): the
// global search and the relate-customer search over RecordRoutes' tables, the redirect flag that
// tells where a record now lives, the filter columns of each table with each user's choice of
// them, and the saved search templates. The list filters themselves run in RecordRoutes
// (crm/crud/page), which reads a condition's column and a template from here.
//
// Shape (stubs/data/backend.json, key "search"):
//   columns    [SearchColumnInfo + tables]: {id, fieldSerial, code (Input_.., Select_.., Date_..: the
//              filter item), fieldCode (the key in a row), name, dataList [{value, label}] (the
//              options), dataMark (2: the options come from crm/component/pageAcquire), precisions,
//              tables [the table codes that have the column]}.
//   defaults   [column ids]: the filter columns of a user who has chosen none.
//   settings   {"<userId>/<tableCode>": [column ids]}: each user's chosen filter columns, in order.
//   templates  [{id, tenantId, tableCode, tmpName, searchCode, condition}], each table's first one
//              with no condition (all rows; the filter's reset picks the first): the condition has the
//              shape crm/crud/page reads; a list query naming a template (templateId) keeps only
//              the rows that match it too.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

final class SearchRoutes {
  /** The tables of each flowType (0 customers and clues, 1 the seas), customers first. */
  private static final String[][] FLOWS = {{RecordRoutes.CUSTOMER, RecordRoutes.CLUE}, {RecordRoutes.SEA, RecordRoutes.CLUE_SEA}};

  final BackendServer server;
  final JsonObject store;

  SearchRoutes(BackendServer server) {
    this.server = server;
    this.store = server.data.getAsJsonObject("search");
    server.route("GET crm/track/normal/searchOrderInfo", this::globalSearch);
    server.route("GET crm/track/relevance/searchOrderInfo", this::relevanceSearch);
    server.route("POST crm/track/normal/getCustomerRedirectFlag", r -> redirectFlag(r, form(r).get("id")));
    server.route("POST call/callCenter/getCustomerRedirectFlag", r -> redirectFlag(r, BackendServer.string(r.body, "orderId")));
    server.route("POST paas/page/webSearchColumnList", r -> BackendServer.ok(columns(BackendServer.string(r.body, "tableCode"))));
    server.route("POST paas/page/webSearchColumnResultList", this::chosenColumns);
    server.route("POST paas/page/tableSearchColumnUpdater", this::chooseColumns);
    server.route("POST paas/searchTemplate/list", this::templates);
  }

  /** The rows of a table of RecordRoutes' store. */
  private JsonArray table(String tableCode) {
    JsonElement rows = server.data.getAsJsonObject("records").getAsJsonObject("tables").get(tableCode);
    return rows == null ? new JsonArray() : rows.getAsJsonArray();
  }

  /** The fields of a form-encoded body. */
  private static java.util.Map<String, String> form(BackendServer.Request request) {
    java.util.Map<String, String> fields = new java.util.HashMap<>();
    for (String pair : new String(request.raw, StandardCharsets.UTF_8).split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return fields;
  }

  /** The tenant's rows of one table whose name or phone holds the key, or whose id is the key, as SearchRelevanceCustomerBean. */
  private List<JsonObject> find(BackendServer.Request request, String tableCode, int flowType, String key) {
    List<JsonObject> found = new ArrayList<>();
    for (JsonElement element : table(tableCode)) {
      JsonObject row = element.getAsJsonObject();
      String name = String.valueOf(BackendServer.string(row, "realName"));
      String phone = String.valueOf(BackendServer.string(row, "linkPhone"));
      if (request.session.tenantId.equals(BackendServer.string(row, "tenantId"))
          && (name.contains(key) || phone.contains(key) || key.equals(BackendServer.string(row, "id")))) {
        JsonObject bean = new JsonObject();
        bean.add("id", row.get("id"));
        bean.add("name", row.get("realName"));
        bean.add("linkPhone", row.get("linkPhone"));
        bean.add("createTime", row.get("createTime"));
        bean.addProperty("flowType", flowType);
        bean.add("orderType", row.get("orderType"));
        found.add(bean);
      }
    }
    return found;
  }

  /** {flowType, orderType, pageData {records, total}}: one page of the matches of some tables. */
  private static JsonObject group(List<JsonObject> rows, int flowType, Integer orderType, int pageNum, int pageSize) {
    JsonArray records = new JsonArray();
    int from = (Math.max(1, pageNum) - 1) * pageSize;
    for (int i = from; i < Math.min(rows.size(), from + pageSize); i++) {
      records.add(rows.get(i));
    }
    JsonObject page = new JsonObject();
    page.add("records", records);
    page.addProperty("total", rows.size());
    JsonObject group = new JsonObject();
    group.addProperty("flowType", flowType);
    group.addProperty("orderType", orderType);
    group.add("pageData", page);
    return group;
  }

  /**
   * searchKey, flowType (none: every section), pageNum, pageSize. With no flowType, a section per
   * table (customers, clues, customer sea, clue sea); with one, that flowType's tables in one section.
   */
  private JsonObject globalSearch(BackendServer.Request request) {
    String key = request.query.getOrDefault("searchKey", "").trim();
    if (key.isEmpty()) {
      return BackendServer.failed("请输入搜索关键词");
    }
    String flow = request.query.get("flowType");
    int pageNum = Integer.parseInt(request.query.getOrDefault("pageNum", "1"));
    int pageSize = Math.max(1, Integer.parseInt(request.query.getOrDefault("pageSize", "20")));
    JsonArray groups = new JsonArray();
    for (int flowType = 0; flowType < FLOWS.length; flowType++) {
      if (flow != null && !flow.equals(String.valueOf(flowType))) {
        continue;
      }
      List<JsonObject> all = new ArrayList<>();
      for (int orderType = 0; orderType < FLOWS[flowType].length; orderType++) {
        List<JsonObject> rows = find(request, FLOWS[flowType][orderType], flowType, key);
        all.addAll(rows);
        if (flow == null) {
          groups.add(group(rows, flowType, orderType, pageNum, pageSize));
        }
      }
      if (flow != null) {
        groups.add(group(all, flowType, null, pageNum, pageSize));
      }
    }
    return BackendServer.ok(groups);
  }

  /** flowType (0 customers and clues, 1 the seas) and searchKey: every match, for relating customers. */
  private JsonObject relevanceSearch(BackendServer.Request request) {
    String key = request.query.getOrDefault("searchKey", "").trim();
    int flowType = Integer.parseInt(request.query.getOrDefault("flowType", "0"));
    if (key.isEmpty() || flowType < 0 || flowType >= FLOWS.length) {
      return BackendServer.failed("请输入搜索关键词");
    }
    JsonArray list = new JsonArray();
    for (String tableCode : FLOWS[flowType]) {
      find(request, tableCode, flowType, key).forEach(list::add);
    }
    return BackendServer.ok(list);
  }

  /** Where the record lives now: {customerId, movedToGh (in a sea), toRecycle, orderType, belongOpenSeaId}. */
  private JsonObject redirectFlag(BackendServer.Request request, String id) {
    JsonObject row = null;
    String tableCode = null;
    for (String code : server.data.getAsJsonObject("records").getAsJsonObject("tables").keySet()) {
      JsonObject found = server.findById(table(code), id);
      if (found != null && request.session.tenantId.equals(BackendServer.string(found, "tenantId"))) {
        row = found;
        tableCode = code;
      }
    }
    if (row == null) {
      return BackendServer.failed("数据不存在或已被删除");
    }
    JsonObject flag = new JsonObject();
    flag.add("customerId", row.get("id"));
    flag.addProperty("movedToGh", tableCode.equals(RecordRoutes.SEA) || tableCode.equals(RecordRoutes.CLUE_SEA));
    flag.addProperty("toRecycle", false);
    flag.add("orderType", row.get("orderType"));
    flag.add("belongOpenSeaId", row.get("belongOpenSeaId"));
    return BackendServer.ok(flag);
  }

  /** The filter columns of the table, as SearchColumnInfo. */
  private JsonArray columns(String tableCode) {
    JsonArray list = new JsonArray();
    for (JsonElement element : store.getAsJsonArray("columns")) {
      JsonObject column = element.getAsJsonObject();
      if (RecordRoutes.contains(column.getAsJsonArray("tables"), String.valueOf(tableCode))) {
        JsonObject info = column.deepCopy();
        info.remove("tables");
        info.addProperty("tableCode", tableCode);
        list.add(info);
      }
    }
    return list;
  }

  private static String settingKey(BackendServer.Request request, String tableCode) {
    return BackendServer.string(request.session.user, "id") + "/" + tableCode;
  }

  /** The caller's filter columns of the table (the defaults until chosen), as TableSearchColumn. */
  private JsonObject chosenColumns(BackendServer.Request request) {
    String tableCode = BackendServer.string(request.body, "tableCode");
    JsonElement chosen = store.getAsJsonObject("settings").get(settingKey(request, tableCode));
    JsonArray ids = chosen != null ? chosen.getAsJsonArray() : store.getAsJsonArray("defaults");
    JsonArray columns = columns(tableCode);
    JsonArray list = new JsonArray();
    for (JsonElement id : ids) {
      JsonObject info = server.findById(columns, id.getAsString());
      if (info != null) {
        JsonObject item = new JsonObject();
        item.add("columnInfo", info);
        item.add("columnSerial", info.get("fieldSerial"));
        item.addProperty("condition", "");
        item.addProperty("sort", list.size());
        item.addProperty("tableCode", tableCode);
        list.add(item);
      }
    }
    return BackendServer.ok(list);
  }

  /** columnList [{columnSerial, code, tableCode}] in order: the caller's new filter columns of the table. */
  private JsonObject chooseColumns(BackendServer.Request request) {
    String tableCode = BackendServer.string(request.body, "tableCode");
    JsonArray columns = columns(tableCode);
    JsonArray ids = new JsonArray();
    JsonElement sent = request.body.get("columnList");
    for (JsonElement element : sent != null && sent.isJsonArray() ? sent.getAsJsonArray() : new JsonArray()) {
      String serial = BackendServer.string(element.getAsJsonObject(), "columnSerial");
      JsonObject found = null;
      for (JsonElement column : columns) {
        if (serial != null && serial.equals(BackendServer.string(column.getAsJsonObject(), "fieldSerial"))) {
          found = column.getAsJsonObject();
        }
      }
      if (found == null) {
        return BackendServer.failed("筛选项不存在");
      }
      ids.add(found.get("id"));
    }
    if (ids.isEmpty()) {
      return BackendServer.failed("请选择筛选项");
    }
    store.getAsJsonObject("settings").add(settingKey(request, tableCode), ids);
    return BackendServer.ok(com.google.gson.JsonNull.INSTANCE);
  }

  /** The tenant's templates of the table: [{id, tmpName, searchCode}]. */
  private JsonObject templates(BackendServer.Request request) {
    String tableCode = BackendServer.string(request.body, "tableCode");
    JsonArray list = new JsonArray();
    for (JsonElement element : store.getAsJsonArray("templates")) {
      JsonObject template = element.getAsJsonObject();
      if (request.session.tenantId.equals(BackendServer.string(template, "tenantId")) && String.valueOf(tableCode).equals(BackendServer.string(template, "tableCode"))) {
        JsonObject item = new JsonObject();
        item.add("id", template.get("id"));
        item.add("tmpName", template.get("tmpName"));
        item.add("searchCode", template.get("searchCode"));
        list.add(item);
      }
    }
    return BackendServer.ok(list);
  }
}
