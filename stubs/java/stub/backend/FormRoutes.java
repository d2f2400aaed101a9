// Stand-in for the backend's dynamic forms (part of the REST backend BackendServer stands in for):
// one form layout per table code, the fields a role sees, the options and labels of the choice
// fields, and the records' values by column; inserted and updated records go into RecordRoutes'
// tables (key "records"), so the lists and detail screens read them.
//
// Shape (stubs/data/backend.json, key "forms"):
//   layouts   {"<tableCode>": [TableContainer]}: what paas/config/position answers as positions
//             (both page types). A container {code, title, layout ("{position:{x}}"), modules}; a
//             module {id, title, moduleType (20: child table), group, defineType, componentList};
//             a component {columnInfo: {id, fieldSerial, code (Input_001.., Select_001..,
//             Date_001.., Upload_001..), fieldCode (the key in a row), name, tableCode, dataMark
//             (2: options and labels come from the server), columnDataList [{value, label}],
//             columnOperateList [{code: COLUMN:MUST|COLUMN:LENGTH, value}], prompt, minLength,
//             maxLength, minValue, maxValue, precisions}}.
// Options of a dataMark-2 column: staff and department columns (Select_005..008) the tenant's
// member tree, the stage column (cstCurrentProgress) the stages of "records", any other the
// column's columnDataList. A row keeps each field under its fieldCode as a string, and a child
// table's rows under the module's group as [{id, <fieldCode>: value}].
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

final class FormRoutes {
  final BackendServer server;
  final JsonObject layouts;
  /** Record ids are numbers, as the app reads them (a round-call row relates to one when it is > 0). */
  private static final AtomicLong RECORD_IDS = new AtomicLong(200000);

  FormRoutes(BackendServer server) {
    this.server = server;
    this.layouts = server.data.getAsJsonObject("forms").getAsJsonObject("layouts");
    server.route("POST admin/role/currentFieldList", this::roleFields);
    server.route("POST paas/config/position", r -> positions(BackendServer.string(r.body, "tableCode")));
    server.route("POST crm/component/pageAcquire", this::options);
    server.route("POST crm/component/echoAcquire", this::labels);
    server.route("POST crm/crud/group", this::group);
    server.route("POST crm/crud/sublist", this::sublist);
    server.route("POST crm/crud/insert", r -> save(r, true));
    server.route("POST crm/crud/update", r -> save(r, false));
  }

  // ---- the layout ----

  private JsonArray layout(String tableCode) {
    JsonElement layout = tableCode == null ? null : layouts.get(tableCode);
    return layout == null ? new JsonArray() : layout.getAsJsonArray();
  }

  /** The modules of the table's layout, of its containers and their children. */
  private List<JsonObject> modules(String tableCode) {
    List<JsonObject> modules = new ArrayList<>();
    List<JsonElement> containers = new ArrayList<>();
    layout(tableCode).forEach(containers::add);
    for (int i = 0; i < containers.size(); i++) {
      JsonObject container = containers.get(i).getAsJsonObject();
      if (container.has("children")) {
        container.getAsJsonArray("children").forEach(containers::add);
      }
      if (container.has("modules")) {
        container.getAsJsonArray("modules").forEach(module -> modules.add(module.getAsJsonObject()));
      }
    }
    return modules;
  }

  private static List<JsonObject> columns(JsonObject module) {
    List<JsonObject> columns = new ArrayList<>();
    module.getAsJsonArray("componentList").forEach(c -> columns.add(c.getAsJsonObject().getAsJsonObject("columnInfo")));
    return columns;
  }

  /** The column with that id in the table's layout (any layout when tableCode is unknown), or null. */
  private JsonObject column(String tableCode, String id) {
    for (String code : layouts.get(tableCode) != null ? List.of(tableCode) : layouts.keySet()) {
      for (JsonObject module : modules(code)) {
        for (JsonObject column : columns(module)) {
          if (column.get("id").getAsString().equals(id)) {
            return column;
          }
        }
      }
    }
    return null;
  }

  private static boolean required(JsonObject column) {
    JsonArray operates = column.getAsJsonArray("columnOperateList");
    for (JsonElement operate : operates == null ? new JsonArray() : operates) {
      if ("COLUMN:MUST".equals(BackendServer.string(operate.getAsJsonObject(), "code")) && operate.getAsJsonObject().get("value").getAsBoolean()) {
        return true;
      }
    }
    return false;
  }

  // ---- routes: layout, options, labels ----

  /** Form fields: tableCode=..&appCode=..; every field of the table's layout, seen and editable. */
  private JsonObject roleFields(BackendServer.Request request) {
    String tableCode = null;
    for (String pair : new String(request.raw, StandardCharsets.UTF_8).split("&")) {
      String[] parts = pair.split("=", 2);
      if (parts.length == 2 && parts[0].equals("tableCode")) {
        tableCode = URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
      }
    }
    JsonArray fields = new JsonArray();
    for (JsonObject module : modules(tableCode)) {
      for (JsonObject column : columns(module)) {
        JsonObject field = new JsonObject();
        field.addProperty("appCode", tableCode);
        field.add("fieldCode", column.get("fieldCode"));
        field.add("fieldName", column.get("name"));
        field.add("fieldSerial", column.get("fieldSerial"));
        field.addProperty("viewFlag", true);
        field.addProperty("editFlag", true);
        fields.add(field);
      }
    }
    return BackendServer.ok(fields);
  }

  private JsonObject positions(String tableCode) {
    JsonObject page = new JsonObject();
    page.add("positions", layout(tableCode).deepCopy());
    return BackendServer.ok(page);
  }

  private static boolean isMemberColumn(JsonObject column) {
    return Arrays.asList("Select_005", "Select_006", "Select_007", "Select_008").contains(BackendServer.string(column, "code"));
  }

  private static boolean isStageColumn(JsonObject column) {
    return "cstCurrentProgress".equals(BackendServer.string(column, "fieldCode"));
  }

  private JsonArray stages() {
    return server.data.getAsJsonObject("records").getAsJsonArray("stages");
  }

  /** A column's options (see the top of this file). */
  private JsonObject options(BackendServer.Request request) {
    JsonObject column = column(BackendServer.string(request.body, "tableCode"), BackendServer.string(request.body, "columnId"));
    if (column == null) {
      return BackendServer.failed("字段不存在");
    }
    if (isMemberColumn(column)) {
      JsonArray tree = new JsonArray();
      tree.add(server.memberTree(request).get("data"));
      return BackendServer.ok(tree);
    }
    if (isStageColumn(column)) {
      return BackendServer.ok(stages());
    }
    JsonElement options = column.get("columnDataList");
    return BackendServer.ok(options == null ? new JsonArray() : options);
  }

  private static JsonObject label(JsonElement value, JsonElement label) {
    JsonObject bean = new JsonObject();
    bean.addProperty("value", RecordRoutes.text(value));
    bean.add("label", label);
    return bean;
  }

  /** The labels of saved values (echoData, comma-joined) of a column: [{value, label}] in their order. */
  private JsonObject labels(BackendServer.Request request) {
    JsonObject column = column(null, BackendServer.string(request.body, "columnId"));
    String echo = BackendServer.string(request.body, "echoData");
    if (column == null) {
      return BackendServer.failed("字段不存在");
    }
    JsonArray labels = new JsonArray();
    List<String> values = echo == null || echo.isEmpty() ? List.of() : Arrays.asList(echo.split(","));
    if (isStageColumn(column)) {
      JsonArray level = stages();
      for (String value : values) {
        for (JsonElement element : level == null ? new JsonArray() : level) {
          JsonObject stage = element.getAsJsonObject();
          if (value.equals(RecordRoutes.text(stage.get("stageValue")))) {
            labels.add(label(stage.get("stageValue"), stage.get("stageName")));
            level = stage.getAsJsonArray("childStage");
            break;
          }
        }
      }
      return BackendServer.ok(labels);
    }
    for (String value : values) {
      JsonElement found = null;
      if (isMemberColumn(column)) {
        boolean staff = Arrays.asList("Select_005", "Select_006").contains(BackendServer.string(column, "code"));
        JsonObject user = server.findById(server.data.getAsJsonArray("users"), value);
        JsonObject department = server.findById(server.tenant(request.session.tenantId).getAsJsonArray("departments"), value);
        found = staff ? (user == null ? null : user.get("realName")) : (department == null ? null : department.get("name"));
      } else if (column.has("columnDataList")) {
        for (JsonElement option : column.getAsJsonArray("columnDataList")) {
          if (value.equals(BackendServer.string(option.getAsJsonObject(), "value"))) {
            found = option.getAsJsonObject().get("label");
          }
        }
      }
      if (found != null) {
        labels.add(label(new JsonPrimitive(value), found));
      }
    }
    return BackendServer.ok(labels);
  }

  // ---- routes: records ----

  /** The rows of the table in RecordRoutes' store. */
  private JsonArray table(String tableCode) {
    JsonObject tables = server.data.getAsJsonObject("records").getAsJsonObject("tables");
    if (!tables.has(tableCode)) {
      tables.add(tableCode, new JsonArray());
    }
    return tables.getAsJsonArray(tableCode);
  }

  /** The tenant's row with that id in the table, or null. */
  private JsonObject find(String tenantId, String tableCode, String id) {
    JsonObject row = tableCode == null ? null : server.findById(table(tableCode), id);
    return row != null && tenantId.equals(BackendServer.string(row, "tenantId")) ? row : null;
  }

  /** The saved values of a record, by fieldCode, as strings, for the asked columns. */
  private JsonObject group(BackendServer.Request request) {
    String tableCode = BackendServer.string(request.body, "tableCode");
    JsonObject row = find(request.session.tenantId, tableCode, BackendServer.string(request.body, "dataId"));
    if (row == null) {
      return BackendServer.failed("数据不存在或已被删除");
    }
    JsonObject values = new JsonObject();
    values.add("id", row.get("id"));
    for (String id : RecordRoutes.strings(request.body, "columns")) {
      JsonObject column = column(tableCode, id);
      String fieldCode = column == null ? null : BackendServer.string(column, "fieldCode");
      if (fieldCode != null && row.has(fieldCode) && !row.get(fieldCode).isJsonNull()) {
        values.addProperty(fieldCode, RecordRoutes.text(row.get(fieldCode)));
      }
    }
    return BackendServer.ok(values);
  }

  /** The child table (the module holding the asked columns) rows of a record, as one page. */
  private JsonObject sublist(BackendServer.Request request) {
    String tableCode = BackendServer.string(request.body, "tableCode");
    JsonObject row = find(request.session.tenantId, tableCode, BackendServer.string(request.body, "dataId"));
    if (row == null) {
      return BackendServer.failed("数据不存在或已被删除");
    }
    List<String> asked = RecordRoutes.strings(request.body, "columns");
    JsonArray records = new JsonArray();
    for (JsonObject module : modules(tableCode)) {
      boolean match = false;
      for (JsonObject column : columns(module)) {
        match |= asked.contains(BackendServer.string(column, "id"));
      }
      JsonElement rows = match ? row.get(BackendServer.string(module, "group")) : null;
      if (rows != null && rows.isJsonArray()) {
        records.addAll(rows.getAsJsonArray());
      }
    }
    JsonObject page = new JsonObject();
    page.add("records", records);
    page.addProperty("total", records.size());
    return BackendServer.ok(page);
  }

  private static String value(JsonObject column) {
    JsonElement value = column.get("value");
    return value == null || value.isJsonNull() ? "" : value.getAsString();
  }

  /**
   * crm/crud/insert and update (PassSubmitBean): refuses a form whose required field is empty;
   * keeps the values by fieldCode and the child tables' rows (a row with delete set goes).
   */
  private JsonObject save(BackendServer.Request request, boolean insert) {
    String tableCode = BackendServer.string(request.body, "tableCode");
    if (layouts.get(tableCode) == null) {
      return BackendServer.failed("表单不存在");
    }
    JsonObject submitted = new JsonObject();
    JsonArray groups = request.body.getAsJsonArray("groups");
    for (JsonElement group : groups == null ? new JsonArray() : groups) {
      JsonArray columns = group.getAsJsonObject().getAsJsonArray("columns");
      for (JsonElement element : columns == null ? new JsonArray() : columns) {
        JsonObject column = element.getAsJsonObject();
        submitted.addProperty(BackendServer.string(column, "fieldCode"), value(column));
      }
    }
    for (JsonObject module : modules(tableCode)) {
      if (Integer.valueOf(20).equals(module.has("moduleType") ? module.get("moduleType").getAsInt() : null)) {
        continue;
      }
      for (JsonObject column : columns(module)) {
        String fieldCode = BackendServer.string(column, "fieldCode");
        if (required(column) && (insert || submitted.has(fieldCode)) && (!submitted.has(fieldCode) || submitted.get(fieldCode).getAsString().isEmpty())) {
          return BackendServer.failed("请填写" + BackendServer.string(column, "name"));
        }
      }
    }
    JsonObject row;
    if (insert) {
      row = new JsonObject();
      row.addProperty("id", String.valueOf(RECORD_IDS.incrementAndGet()));
      row.addProperty("tenantId", request.session.tenantId);
      JsonObject req = request.body.has("customerReq") && request.body.get("customerReq").isJsonObject() ? request.body.getAsJsonObject("customerReq") : new JsonObject();
      row.addProperty("orderType", RecordRoutes.number(req, "orderType", 0));
      row.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
      row.add("followUserId", request.session.user.get("id"));
      row.add("tags", new JsonArray());
      row.add("attention", new JsonArray());
      row.add("belongOpenSeaId", JsonNull.INSTANCE);
    } else {
      row = find(request.session.tenantId, tableCode, BackendServer.string(request.body, "dataId"));
      if (row == null) {
        return BackendServer.failed("数据不存在或已被删除");
      }
    }
    for (String fieldCode : submitted.keySet()) {
      if (!submitted.get(fieldCode).getAsString().isEmpty() || row.has(fieldCode)) {
        row.add(fieldCode, submitted.get(fieldCode));
      }
    }
    if (row.has("followUserId") && RecordRoutes.text(row.get("followUserId")).isEmpty()) {
      row.add("followUserId", request.session.user.get("id"));
    }
    saveChildTables(request.body, tableCode, row);
    if (insert) {
      table(tableCode).add(row);
    }
    return BackendServer.ok(insert ? row.get("id") : JsonNull.INSTANCE);
  }

  private void saveChildTables(JsonObject body, String tableCode, JsonObject row) {
    JsonArray subLists = body.getAsJsonArray("subLists");
    for (JsonElement element : subLists == null ? new JsonArray() : subLists) {
      JsonObject subList = element.getAsJsonObject();
      String group = BackendServer.string(subList, "moduleGroup");
      if (group == null) {
        continue;
      }
      JsonArray kept = row.has(group) && row.get(group).isJsonArray() ? row.getAsJsonArray(group) : new JsonArray();
      JsonArray rows = subList.getAsJsonArray("rows");
      for (JsonElement rowElement : rows == null ? new JsonArray() : rows) {
        JsonObject submitted = rowElement.getAsJsonObject();
        String id = BackendServer.string(submitted, "rowDataId");
        JsonObject child = id == null ? null : server.findById(kept, id);
        if (submitted.has("delete") && submitted.get("delete").getAsBoolean()) {
          if (child != null) {
            kept.remove(child);
          }
          continue;
        }
        if (child == null) {
          child = new JsonObject();
          child.addProperty("id", UUID.randomUUID().toString().replace("-", "").substring(0, 12));
          kept.add(child);
        }
        JsonArray columns = submitted.getAsJsonArray("columns");
        for (JsonElement column : columns == null ? new JsonArray() : columns) {
          child.addProperty(BackendServer.string(column.getAsJsonObject(), "fieldCode"), value(column.getAsJsonObject()));
        }
      }
      row.add(group, kept);
    }
  }
}
