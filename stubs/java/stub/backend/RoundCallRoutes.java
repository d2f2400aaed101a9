// Stand-in for the round-call part of the REST backend (CallApiService): the round-call tasks of a
// tenant with their numbers (each waiting or contacted, with its call status and the customer it
// was related to), the temporary number lists a task is made from, each task's settings, and the
// loop that hands out the next waiting number in order. Kept under "roundCalls" in the data file.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class RoundCallRoutes {
  private static final String TIME = "yyyy-MM-dd HH:mm:ss";
  private final BackendServer server;
  private final JsonObject store;

  RoundCallRoutes(BackendServer server) {
    this.server = server;
    if (!server.data.has("roundCalls")) {
      server.data.add("roundCalls", new JsonObject());
    }
    store = server.data.getAsJsonObject("roundCalls");
    for (String key : new String[] {"tasks", "drafts", "unsupportedModels"}) {
      if (!store.has(key)) {
        store.add(key, new JsonArray());
      }
    }
    server.route("POST call/call-round-task/callRoundTaskList", this::taskList);
    server.route("POST call/call-round-task/callRoundSelectByTaskId", r -> withTask(r, form(r).get("taskId"), t -> BackendServer.ok(item(t))));
    server.route("POST call/call-round-task/deleteRoundTaskCommon", this::deleteTask);
    server.route("POST call/callRoundContactInfo/selectRoundCallContactPages", this::contactPage);
    server.route("POST call/call-round-task-add-tmp/query", this::draftPage);
    server.route("POST call/call-round-task-add-tmp/addOrEdit", this::draftAddOrEdit);
    server.route("POST call//call-round-task-add-tmp/delete", this::draftDelete);
    server.route("POST call/call-round-task-add-tmp/deleteCache", this::draftDrop);
    server.route("POST call/call-round-task/v2addCallRoundTask", this::saveTask);
    server.route("POST call/call-round-task-add-tmp/v2batchInertToRoundTask", this::draftFromRecords);
    server.route("POST call/callRoundUncontactInfo/getImportProgress", this::progress);
    server.route("POST call/callRoundUncontactInfo/insertOrUpdate", this::contactAddOrEdit);
    server.route("POST call//callRoundUncontactInfo/delUncontactOrder", this::contactDelete);
    server.route("POST call/callRoundUncontactInfo/addToContactedProcess", this::contactAgain);
    server.route("POST call//callRoundContactInfo/queryRoundCallConf", r -> withTask(r, BackendServer.string(r.body, "taskId"), t -> BackendServer.ok(config(t))));
    server.route("POST call//callRoundContactInfo/updateRoundCallConf", this::updateConfig);
    server.route("POST call/callCenter/getSpecialPhoneModelConf", this::deviceSupport);
    server.route("POST call//callRoundContactInfo/startAndGetContactInfo", this::start);
    server.route("POST call/callRoundContactInfo/getNextContactInfo", this::next);
    server.route("POST call/callRoundContactInfo/recall", this::recall);
    server.route("POST call/callRoundContactInfo/syncRoundCallStatus", this::syncStatus);
    server.route("POST call/callRoundContactInfo/roundCallMobileHangUp", this::hangUp);
    server.route("POST call/callRoundContactInfo/relateCustomer", this::relate);
    server.route("POST call/callRoundContactInfo/shutdown", r -> withTask(r, BackendServer.string(r.body, "taskId"), this::shutdown));
  }

  private interface TaskAction {
    JsonObject apply(JsonObject task);
  }

  // ---- helpers ----

  private static String now() {
    return new SimpleDateFormat(TIME).format(new Date());
  }

  private String newId() {
    long id = store.has("nextId") ? store.get("nextId").getAsLong() : 90000;
    store.addProperty("nextId", id + 1);
    return String.valueOf(id);
  }

  /** The fields of a form-encoded body. */
  private static Map<String, String> form(BackendServer.Request request) {
    Map<String, String> fields = new HashMap<>();
    for (String pair : new String(request.raw, StandardCharsets.UTF_8).split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return fields;
  }

  private static String userId(BackendServer.Request request) {
    return BackendServer.string(request.session.user, "id");
  }

  private JsonObject findUser(String id) {
    return server.findById(server.data.getAsJsonArray("users"), id);
  }

  private JsonArray tasks() {
    return store.getAsJsonArray("tasks");
  }

  /** The task of the caller's tenant with that id, or null. */
  private JsonObject task(BackendServer.Request request, String id) {
    JsonObject task = server.findById(tasks(), id);
    return task != null && request.session.tenantId.equals(BackendServer.string(task, "tenantId")) ? task : null;
  }

  private JsonObject withTask(BackendServer.Request request, String id, TaskAction action) {
    JsonObject task = task(request, id);
    return task == null ? BackendServer.failed("轮呼任务不存在") : action.apply(task);
  }

  private static JsonArray contacts(JsonObject task) {
    return task.getAsJsonArray("contacts");
  }

  private static boolean contacted(JsonObject contact) {
    return contact.get("linkStatus").getAsInt() == 1;
  }

  private static int waiting(JsonObject task) {
    int n = 0;
    for (JsonElement c : contacts(task)) {
      n += contacted(c.getAsJsonObject()) ? 0 : 1;
    }
    return n;
  }

  /** 1 not started, 2 going, 3 paused, 4 overdue, 5 overdue and done, 6 done. */
  private static int status(JsonObject task) {
    boolean done = contacts(task).size() > 0 && waiting(task) == 0;
    boolean overdue = BackendServer.string(task, "completeTime").compareTo(now()) < 0;
    if (done) {
      return overdue ? 5 : 6;
    }
    return overdue ? 4 : task.get("status").getAsInt();
  }

  private JsonObject item(JsonObject task) {
    JsonObject staff = findUser(BackendServer.string(task, "userId"));
    JsonObject item = new JsonObject();
    for (String key : new String[] {"id", "taskName", "userId", "createTime", "completeTime", "roundCallSwitch"}) {
      item.add(key, task.get(key));
    }
    item.addProperty("staffName", staff == null ? "" : BackendServer.string(staff, "realName"));
    item.addProperty("phone", staff == null ? "" : BackendServer.string(staff, "mobile"));
    item.addProperty("phoneTotal", contacts(task).size());
    item.addProperty("unConnectedNumber", waiting(task));
    item.addProperty("connectedNumber", contacts(task).size() - waiting(task));
    item.addProperty("callRoundTaskStatus", status(task));
    item.addProperty("isDelete", false);
    return item;
  }

  private static JsonObject page(JsonArray rows, JsonObject body) {
    int pageNum = body.has("pageNum") ? body.get("pageNum").getAsInt() : 1;
    int pageSize = body.has("pageSize") ? body.get("pageSize").getAsInt() : 20;
    JsonArray records = new JsonArray();
    for (int i = (pageNum - 1) * pageSize; i < Math.min(rows.size(), pageNum * pageSize); i++) {
      records.add(rows.get(i));
    }
    JsonObject page = new JsonObject();
    page.add("records", records);
    page.addProperty("total", rows.size());
    return BackendServer.ok(page);
  }

  private static JsonObject model(JsonObject body) {
    return body.has("model") ? body.getAsJsonObject("model") : new JsonObject();
  }

  // ---- tasks ----

  private JsonObject taskList(BackendServer.Request request) {
    JsonObject model = model(request.body);
    String name = BackendServer.string(model, "taskName");
    String status = BackendServer.string(model, "status");
    String from = BackendServer.string(model, "completeStartTime");
    String to = BackendServer.string(model, "completeEndTime");
    JsonArray users = model.has("userIdList") ? model.getAsJsonArray("userIdList") : new JsonArray();
    JsonArray rows = new JsonArray();
    for (int i = tasks().size() - 1; i >= 0; i--) {
      JsonObject task = tasks().get(i).getAsJsonObject();
      String completeTime = BackendServer.string(task, "completeTime");
      if (!request.session.tenantId.equals(BackendServer.string(task, "tenantId"))
          || (name != null && !BackendServer.string(task, "taskName").contains(name))
          || (status != null && !status.equals(String.valueOf(status(task))))
          || (from != null && !from.isEmpty() && completeTime.compareTo(from) < 0)
          || (to != null && !to.isEmpty() && completeTime.compareTo(to) > 0)
          || (users.size() > 0 && !users.contains(task.get("userId")))) {
        continue;
      }
      rows.add(item(task));
    }
    return page(rows, request.body);
  }

  private JsonObject deleteTask(BackendServer.Request request) {
    return withTask(request, BackendServer.string(request.body, "taskId"), task -> {
      if (task.get("roundCallSwitch").getAsInt() == 1) {
        return BackendServer.failed("任务正在轮呼中，无法删除");
      }
      tasks().remove(task);
      return BackendServer.ok(JsonNull.INSTANCE);
    });
  }

  private JsonObject contactPage(BackendServer.Request request) {
    JsonObject model = model(request.body);
    return withTask(request, BackendServer.string(model, "taskId"), task -> {
      boolean done = model.has("linkStatus") && model.get("linkStatus").getAsInt() == 1;
      JsonArray rows = new JsonArray();
      for (JsonElement c : contacts(task)) {
        if (contacted(c.getAsJsonObject()) == done) {
          rows.add(c);
        }
      }
      return page(rows, request.body);
    });
  }

  /** Makes a task from a temporary list (tmpTaskId), or edits one (id): its waiting numbers become the list's. */
  private JsonObject saveTask(BackendServer.Request request) {
    JsonObject body = request.body;
    String id = BackendServer.string(body, "id");
    JsonObject draft = server.findById(store.getAsJsonArray("drafts"), BackendServer.string(body, "tmpTaskId"));
    JsonObject task;
    if (id != null) {
      task = task(request, id);
      if (task == null) {
        return BackendServer.failed("轮呼任务不存在");
      }
    } else {
      if (draft == null || draft.getAsJsonArray("phones").size() == 0) {
        return BackendServer.failed("请添加轮呼号码");
      }
      task = new JsonObject();
      task.addProperty("id", newId());
      task.addProperty("tenantId", request.session.tenantId);
      task.addProperty("createTime", now());
      task.addProperty("createUserId", userId(request));
      task.addProperty("status", 1);
      task.addProperty("roundCallSwitch", 0);
      task.addProperty("callIntervalTime", 10);
      task.addProperty("notCountDownFlag", 0);
      task.add("contacts", new JsonArray());
      tasks().add(task);
    }
    task.add("taskName", body.get("taskName"));
    task.add("userId", body.get("staffId"));
    task.add("completeTime", body.get("completeTime"));
    int added = 0;
    if (draft != null) {
      JsonArray kept = new JsonArray();
      for (JsonElement c : contacts(task)) {
        if (contacted(c.getAsJsonObject())) {
          kept.add(c);
        }
      }
      for (JsonElement p : draft.getAsJsonArray("phones")) {
        JsonObject phone = p.getAsJsonObject();
        JsonObject contact = new JsonObject();
        contact.add("id", phone.get("id"));
        contact.add("name", phone.get("name"));
        contact.add("phone", phone.get("phone"));
        contact.addProperty("taskId", BackendServer.string(task, "id"));
        contact.addProperty("linkStatus", 0);
        contact.add("createTime", phone.get("createTime"));
        contact.addProperty("createUserName", BackendServer.string(request.session.user, "realName"));
        for (String key : new String[] {"relateShopOrderId", "relateShopOrderName", "relateLinkId"}) {
          if (phone.has(key)) {
            contact.add(key, phone.get(key));
          }
        }
        kept.add(contact);
        added++;
      }
      task.add("contacts", kept);
      store.getAsJsonArray("drafts").remove(draft);
    }
    JsonObject result = new JsonObject();
    result.addProperty("taskId", BackendServer.string(task, "id"));
    result.addProperty("successTotal", added);
    result.addProperty("errorTotal", draft != null && draft.has("errorTotal") ? draft.get("errorTotal").getAsInt() : 0);
    result.addProperty("errorMsg", draft != null && draft.has("errorMsg") ? BackendServer.string(draft, "errorMsg") : "");
    return BackendServer.ok(result);
  }

  // ---- temporary lists ----

  private JsonObject draft(BackendServer.Request request, String tmpTaskId) {
    JsonObject draft = server.findById(store.getAsJsonArray("drafts"), tmpTaskId);
    return draft != null && request.session.tenantId.equals(BackendServer.string(draft, "tenantId")) ? draft : null;
  }

  /** A new temporary list; for a task being edited it starts with the task's waiting numbers. */
  private JsonObject newDraft(BackendServer.Request request, JsonObject task) {
    JsonObject draft = new JsonObject();
    draft.addProperty("id", newId());
    draft.addProperty("tenantId", request.session.tenantId);
    JsonArray phones = new JsonArray();
    if (task != null) {
      draft.add("taskId", task.get("id"));
      for (JsonElement c : contacts(task)) {
        if (!contacted(c.getAsJsonObject())) {
          JsonObject phone = c.getAsJsonObject().deepCopy();
          phone.add("tmpTaskId", draft.get("id"));
          phones.add(phone);
        }
      }
    }
    draft.add("phones", phones);
    store.getAsJsonArray("drafts").add(draft);
    return draft;
  }

  /** A row of the record store (key "records", tables per table code) of the caller's tenant, or null. */
  private JsonObject record(BackendServer.Request request, String id) {
    JsonObject records = server.data.getAsJsonObject("records");
    if (records == null || !records.has("tables")) {
      return null;
    }
    for (Map.Entry<String, JsonElement> table : records.getAsJsonObject("tables").entrySet()) {
      for (JsonElement row : table.getValue().getAsJsonArray()) {
        JsonObject o = row.getAsJsonObject();
        if (id.equals(BackendServer.string(o, "id")) && request.session.tenantId.equals(BackendServer.string(o, "tenantId"))) {
          return o;
        }
      }
    }
    return null;
  }

  /** A temporary list made of the chosen customers or clues (their name and phone, related to them); rows without a phone are counted as failed. */
  private JsonObject draftFromRecords(BackendServer.Request request) {
    JsonArray ids = request.body.has("customerIds") ? request.body.getAsJsonArray("customerIds") : new JsonArray();
    if (ids.size() == 0) {
      return BackendServer.failed("请选择客户");
    }
    JsonObject draft = newDraft(request, null);
    JsonArray phones = draft.getAsJsonArray("phones");
    int failed = 0;
    StringBuilder reasons = new StringBuilder();
    for (JsonElement id : ids) {
      JsonObject row = record(request, id.getAsString());
      String phone = row == null ? null : BackendServer.string(row, "linkPhone");
      String name = row == null ? id.getAsString() : BackendServer.string(row, "realName");
      if (phone == null || phone.isEmpty() || byPhone(phones, phone, null) != null) {
        failed++;
        reasons.append(reasons.length() == 0 ? "" : "，").append(name).append(phone == null || phone.isEmpty() ? "无手机号" : "号码重复");
        continue;
      }
      JsonObject item = new JsonObject();
      item.addProperty("id", newId());
      item.add("tmpTaskId", draft.get("id"));
      item.addProperty("name", name);
      item.addProperty("phone", phone);
      item.addProperty("createTime", now());
      item.add("relateShopOrderId", row.get("id"));
      item.add("relateShopOrderName", row.get("realName"));
      phones.add(item);
    }
    draft.addProperty("errorTotal", failed);
    draft.addProperty("errorMsg", reasons.toString());
    return BackendServer.ok(draft.get("id"));
  }

  private JsonObject draftPage(BackendServer.Request request) {
    JsonObject model = model(request.body);
    JsonObject draft = draft(request, BackendServer.string(model, "tmpTaskId"));
    if (draft == null && model.has("taskId")) {
      JsonObject task = task(request, BackendServer.string(model, "taskId"));
      if (task == null) {
        return BackendServer.failed("轮呼任务不存在");
      }
      draft = newDraft(request, task);
    }
    String keyword = BackendServer.string(model, "phone");
    JsonArray rows = new JsonArray();
    if (draft != null) {
      for (JsonElement p : draft.getAsJsonArray("phones")) {
        JsonObject phone = p.getAsJsonObject();
        if (keyword == null || BackendServer.string(phone, "phone").contains(keyword) || BackendServer.string(phone, "name").contains(keyword)) {
          rows.add(phone);
        }
      }
    }
    return page(rows, request.body);
  }

  private static JsonObject byPhone(JsonArray list, String phone, String exceptId) {
    for (JsonElement e : list) {
      JsonObject o = e.getAsJsonObject();
      if (phone.equals(BackendServer.string(o, "phone")) && !BackendServer.string(o, "id").equals(exceptId)) {
        return o;
      }
    }
    return null;
  }

  private JsonObject draftAddOrEdit(BackendServer.Request request) {
    JsonObject body = request.body;
    JsonObject draft = draft(request, BackendServer.string(body, "tmpTaskId"));
    if (draft == null) {
      draft = newDraft(request, body.has("taskId") ? task(request, BackendServer.string(body, "taskId")) : null);
    }
    JsonArray phones = draft.getAsJsonArray("phones");
    String phone = BackendServer.string(body, "phone");
    boolean insert = body.has("updateOrInsert") && body.get("updateOrInsert").getAsInt() == 1;
    JsonObject row = insert ? null : byPhone(phones, BackendServer.string(body, "oldPhone") == null ? phone : BackendServer.string(body, "oldPhone"), null);
    if (byPhone(phones, phone, row == null ? null : BackendServer.string(row, "id")) != null) {
      return BackendServer.failed("号码" + phone + "已存在，请勿重复添加");
    }
    if (row == null) {
      row = new JsonObject();
      row.addProperty("id", newId());
      row.add("tmpTaskId", draft.get("id"));
      row.addProperty("createTime", now());
      row.addProperty("createUserName", BackendServer.string(request.session.user, "realName"));
      phones.add(row);
    }
    row.add("name", body.get("name"));
    row.addProperty("phone", phone);
    return BackendServer.ok(draft.get("id"));
  }

  private JsonObject draftDelete(BackendServer.Request request) {
    JsonObject draft = draft(request, BackendServer.string(request.body, "tmpTaskId"));
    if (draft == null) {
      return BackendServer.failed("号码列表不存在");
    }
    JsonObject row = byPhone(draft.getAsJsonArray("phones"), BackendServer.string(request.body, "phone"), null);
    if (row != null) {
      draft.getAsJsonArray("phones").remove(row);
    }
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  private JsonObject draftDrop(BackendServer.Request request) {
    JsonObject draft = draft(request, BackendServer.string(request.body, "tmpTaskId"));
    if (draft != null) {
      store.getAsJsonArray("drafts").remove(draft);
    }
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  // ---- a task's numbers ----

  private static boolean closed(JsonObject task) {
    return status(task) == 5 || status(task) == 6;
  }

  private JsonObject contactAddOrEdit(BackendServer.Request request) {
    JsonObject body = request.body;
    return withTask(request, BackendServer.string(body, "taskId"), task -> {
      if (closed(task)) {
        return BackendServer.failed("轮呼任务已完成，无法添加号码");
      }
      String phone = BackendServer.string(body, "phone");
      String id = BackendServer.string(body, "id");
      JsonObject same = byPhone(contacts(task), phone, id);
      if (same != null && !contacted(same)) {
        return BackendServer.failed("号码" + phone + "已存在，请勿重复添加");
      }
      JsonObject contact = id == null ? null : server.findById(contacts(task), id);
      if (contact == null) {
        contact = new JsonObject();
        contact.addProperty("id", newId());
        contact.add("taskId", task.get("id"));
        contact.addProperty("linkStatus", 0);
        contact.addProperty("createTime", now());
        contact.addProperty("createUserName", BackendServer.string(request.session.user, "realName"));
        contacts(task).add(contact);
      }
      contact.add("name", body.get("name"));
      contact.addProperty("phone", phone);
      return BackendServer.ok(JsonNull.INSTANCE);
    });
  }

  private JsonObject contactDelete(BackendServer.Request request) {
    Map<String, String> form = form(request);
    return withTask(request, form.get("taskId"), task -> {
      for (String id : form.getOrDefault("ids", "").split(",")) {
        JsonObject contact = server.findById(contacts(task), id);
        if (contact != null && !contacted(contact)) {
          contacts(task).remove(contact);
        }
      }
      return BackendServer.ok(JsonNull.INSTANCE);
    });
  }

  /** Puts contacted numbers (transIdsStr, comma separated) back among the waiting ones; answers the key of the job's progress. */
  private JsonObject contactAgain(BackendServer.Request request) {
    return withTask(request, BackendServer.string(request.body, "taskId"), task -> {
      if (closed(task)) {
        return BackendServer.failed("轮呼任务已完成，无法添加到待联系");
      }
      int done = 0;
      String[] ids = BackendServer.string(request.body, "transIdsStr").split(",");
      for (String id : ids) {
        JsonObject contact = server.findById(contacts(task), id);
        if (contact != null) {
          contact.addProperty("linkStatus", 0);
          done++;
        }
      }
      JsonObject job = new JsonObject();
      job.addProperty("isComplete", 1);
      job.addProperty("currentNum", ids.length);
      job.addProperty("sumNum", ids.length);
      job.addProperty("successNum", done);
      job.addProperty("failNum", ids.length - done);
      String key = "round-" + newId();
      jobs.put(key, job);
      return BackendServer.ok(new com.google.gson.JsonPrimitive(key));
    });
  }

  private final Map<String, JsonObject> jobs = new java.util.concurrent.ConcurrentHashMap<>();

  private JsonObject progress(BackendServer.Request request) {
    JsonObject job = jobs.get(form(request).get("key"));
    return job == null ? BackendServer.failed("导入任务不存在") : BackendServer.ok(job);
  }

  // ---- settings ----

  private static JsonObject config(JsonObject task) {
    JsonObject config = new JsonObject();
    config.add("callIntervalTime", task.get("callIntervalTime"));
    config.add("notCountDownFlag", task.get("notCountDownFlag"));
    config.add("roundCallSwitch", task.get("roundCallSwitch"));
    return config;
  }

  private JsonObject updateConfig(BackendServer.Request request) {
    return withTask(request, BackendServer.string(request.body, "taskId"), task -> {
      int interval = request.body.get("callRoundIntervalTime").getAsInt();
      if (interval < 2 || interval > 10) {
        return BackendServer.failed("间隔时间须在2到10秒之间");
      }
      task.addProperty("callIntervalTime", interval);
      task.add("notCountDownFlag", request.body.get("notCountDownFlag"));
      return BackendServer.ok(JsonNull.INSTANCE);
    });
  }

  private JsonObject deviceSupport(BackendServer.Request request) {
    String model = form(request).get("phoneModel");
    JsonObject support = new JsonObject();
    support.addProperty("canObtainCallStatus", store.getAsJsonArray("unsupportedModels").contains(new com.google.gson.JsonPrimitive(String.valueOf(model))) ? 0 : 1);
    return BackendServer.ok(support);
  }

  // ---- the loop ----

  /** What the app gets for the number to dial: the number, its task, a new call id, whether it is the last and the customer it is related to. */
  private JsonObject contactInfo(BackendServer.Request request, JsonObject task, JsonObject contact, boolean last) {
    String gcId = UUID.randomUUID().toString().replace("-", "");
    contact.addProperty("gcId", gcId);
    contact.addProperty("ticket", gcId);
    task.add("currentContactId", contact.get("id"));
    JsonObject info = new JsonObject();
    info.add("id", contact.get("id"));
    info.add("taskId", task.get("id"));
    info.add("name", contact.get("name"));
    info.add("phone", contact.get("phone"));
    info.addProperty("gcId", gcId);
    info.addProperty("ticket", gcId);
    info.addProperty("lastContact", last);
    info.addProperty("linkType", 1);
    info.addProperty("dataType", 1);
    info.add("userId", task.get("userId"));
    info.add("createUserId", task.get("createUserId"));
    for (String key : new String[] {"relateShopOrderId", "relateLinkId"}) {
      if (contact.has(key)) {
        info.add(key, contact.get(key));
      }
    }
    JsonObject row = contact.has("relateShopOrderId") ? record(request, BackendServer.string(contact, "relateShopOrderId")) : null;
    if (row != null) {
      info.add("contactInfoVO", related(row));
    }
    return info;
  }

  /**
   * The customer or clue a number is related to, as the app reads it (its id becomes the follow-up's
   * customer): dataFrom 1 for one that someone follows, 3 for one in a sea.
   */
  private JsonObject related(JsonObject row) {
    JsonObject owner = findUser(BackendServer.string(row, "followUserId"));
    JsonObject info = new JsonObject();
    info.add("customerId", row.get("id"));
    info.add("realName", row.get("realName"));
    info.add("linkName", row.get("realName"));
    info.add("plaintextPhone", row.get("linkPhone"));
    info.add("orderType", row.get("orderType"));
    info.add("followUserId", row.get("followUserId"));
    info.addProperty("followUserName", owner == null ? "" : BackendServer.string(owner, "realName"));
    info.add("belongOpenSeaId", row.get("belongOpenSeaId"));
    info.addProperty("dataFrom", BackendServer.string(row, "belongOpenSeaId") == null ? 1 : 3);
    return info;
  }

  private static JsonObject firstWaiting(JsonObject task) {
    for (JsonElement c : contacts(task)) {
      if (!contacted(c.getAsJsonObject())) {
        return c.getAsJsonObject();
      }
    }
    return null;
  }

  /** The caller's task that is being called now, or null. */
  private JsonObject running(BackendServer.Request request) {
    for (JsonElement e : tasks()) {
      JsonObject task = e.getAsJsonObject();
      if (task.get("roundCallSwitch").getAsInt() == 1 && userId(request).equals(BackendServer.string(task, "userId"))) {
        return task;
      }
    }
    return null;
  }

  /** Starts (or goes on with) the caller's task and hands out its first waiting number. */
  private JsonObject start(BackendServer.Request request) {
    return withTask(request, BackendServer.string(request.body, "taskId"), task -> {
      if (!userId(request).equals(BackendServer.string(task, "userId"))) {
        return BackendServer.failed("执行失败，当前用户非任务所属员工");
      }
      JsonObject other = running(request);
      if (other != null && other != task) {
        return BackendServer.failed("已有进行中的轮呼任务，请先结束");
      }
      if (closed(task)) {
        return BackendServer.failed("轮呼任务已完成");
      }
      JsonObject contact = firstWaiting(task);
      if (contact == null) {
        return BackendServer.failed("没有待联系的号码");
      }
      task.addProperty("status", 2);
      task.addProperty("roundCallSwitch", 1);
      return BackendServer.ok(contactInfo(request, task, contact, waiting(task) == 1));
    });
  }

  /** The waiting number after the one handed out last in the caller's running task, or no data when none is left. */
  private JsonObject next(BackendServer.Request request) {
    JsonObject task = running(request);
    if (task == null) {
      return BackendServer.failed("没有进行中的轮呼任务");
    }
    String current = BackendServer.string(task, "currentContactId");
    int left = 0;
    JsonObject next = null;
    for (JsonElement c : contacts(task)) {
      if (!contacted(c.getAsJsonObject()) && !BackendServer.string(c.getAsJsonObject(), "id").equals(current)) {
        next = next == null ? c.getAsJsonObject() : next;
        left++;
      }
    }
    return BackendServer.ok(next == null ? JsonNull.INSTANCE : preview(next, left == 1));
  }

  /** A waiting number as the countdown shows it before it is handed out. */
  private static JsonObject preview(JsonObject contact, boolean last) {
    JsonObject info = new JsonObject();
    for (String key : new String[] {"id", "taskId", "name", "phone", "relateShopOrderId", "relateLinkId"}) {
      if (contact.has(key)) {
        info.add(key, contact.get(key));
      }
    }
    info.addProperty("lastContact", last);
    return info;
  }

  /** The number called last goes back among the waiting ones and is handed out again. */
  private JsonObject recall(BackendServer.Request request) {
    return withTask(request, form(request).get("taskId"), task -> {
      JsonObject contact = task.has("lastContactId") ? server.findById(contacts(task), BackendServer.string(task, "lastContactId")) : null;
      if (contact == null || task.get("roundCallSwitch").getAsInt() != 1) {
        return BackendServer.failed("没有可重拨的号码");
      }
      contact.addProperty("linkStatus", 0);
      JsonArray list = new JsonArray();
      list.add(contact);
      contacts(task).forEach(c -> {
        if (c != contact) {
          list.add(c);
        }
      });
      task.add("contacts", list);
      return BackendServer.ok(contactInfo(request, task, contact, waiting(task) == 1));
    });
  }

  /** The record a task's number (its id) is related to, or null. */
  static String relatedRecordId(BackendServer server, String contactId) {
    for (JsonElement task : server.data.getAsJsonObject("roundCalls").getAsJsonArray("tasks")) {
      JsonObject contact = server.findById(contacts(task.getAsJsonObject()), contactId);
      if (contact != null) {
        return BackendServer.string(contact, "relateShopOrderId");
      }
    }
    return null;
  }

  /** The contact with that id in any task of the caller's tenant, with its task. */
  private JsonObject[] contact(BackendServer.Request request, String key, String value) {
    for (JsonElement e : tasks()) {
      JsonObject task = e.getAsJsonObject();
      for (JsonElement c : contacts(task)) {
        if (request.session.tenantId.equals(BackendServer.string(task, "tenantId")) && value != null && value.equals(BackendServer.string(c.getAsJsonObject(), key))) {
          return new JsonObject[] {task, c.getAsJsonObject()};
        }
      }
    }
    return null;
  }

  /** The call to a number is over: it counts as contacted with that status (1 connected, 2 not, 3 stopped, 4 failed). */
  private JsonObject syncStatus(BackendServer.Request request) {
    JsonObject[] found = contact(request, "id", BackendServer.string(request.body, "id"));
    if (found == null) {
      return BackendServer.failed("联系人不存在");
    }
    found[1].addProperty("linkStatus", 1);
    found[1].add("callStatus", request.body.get("callStatus"));
    found[1].addProperty("callBeginTime", now());
    found[0].add("lastContactId", found[1].get("id"));
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  private JsonObject hangUp(BackendServer.Request request) {
    JsonObject[] found = contact(request, "ticket", BackendServer.string(request.body, "ticket"));
    if (found == null) {
      // Else a call the PC evoked, closed by its ticket too.
      return SoftPhoneRoutes.hungUp(server, request, BackendServer.string(request.body, "ticket")) ? BackendServer.ok(JsonNull.INSTANCE) : BackendServer.failed("通话不存在");
    }
    if (!contacted(found[1])) {
      found[1].addProperty("linkStatus", 1);
      found[1].addProperty("callStatus", 2);
      found[1].addProperty("callBeginTime", now());
      found[0].add("lastContactId", found[1].get("id"));
    }
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  private JsonObject relate(BackendServer.Request request) {
    JsonObject[] found = contact(request, "id", BackendServer.string(request.body, "id"));
    if (found == null) {
      return BackendServer.failed("联系人不存在");
    }
    found[1].add("relateShopOrderId", request.body.get("relateShopOrderId"));
    found[1].add("relateLinkId", request.body.get("relateLinkId"));
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  private JsonObject shutdown(JsonObject task) {
    task.addProperty("roundCallSwitch", 0);
    if (waiting(task) > 0) {
      task.addProperty("status", 3);
    }
    return BackendServer.ok(JsonNull.INSTANCE);
  }
}
