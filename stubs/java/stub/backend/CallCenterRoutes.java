// Stand-in for the backend's call center (part of the REST backend BackendServer stands in for):
// per user and tenant the staff's call settings (recording upload, default call way, SIM numbers,
// the dial number), the tenant's call rules (own-number calls, forced recording upload, follow
// after a call, per-SIM limits, the numbers' lines and lists), the call records and their
// recordings. It decides the outbound pre-check from what it holds (call switch off, no dial
// number set, a call already dialling) and serves each recording as a short WAV tone made here.
//
// Shape (stubs/data/backend.json, key "callCenter"):
//   tenants   {"<tenantId>": {allowAppOwnCall, forceUploadAudio, callWriteFollow, organCallTypes,
//             simCallLimit {singleSimCardCallOutCount, numberOfCallsInSixtyMinutes,
//             sameCallsOfSingleSimCount}, blackList [{id, blackName}], lineList [{id, name, lineType}]}}
//   staff     [{tenantId, userId, uploadRecording, allowAutoUploadByWifi, staffDefaultCallType,
//             popWindow, callerPhone (the dial number), sims [SimCardInfoBean + simIndex]}]; a
//             user without an entry gets one on first use.
//   calls     [{id, tenantId, staffId, userName, linkNumber, linkDataId, linkName, linkId,
//             direction (1 out, 2 in), callStatus (1 connected), duration, beginTime, endTime,
//             hasRecording, recordingSeconds, follow}]
// The customers a call links to are the record store's rows (key "records", RecordRoutes), read
// here only.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class CallCenterRoutes {
  static final String RECORDING_PATH = "call/recording/";
  private final BackendServer server;
  private final JsonObject store;
  /** Per "tenant:user", until when a pre-checked call holds the dial lock. */
  private final Map<String, Long> dialLocks = new ConcurrentHashMap<>();

  CallCenterRoutes(BackendServer server) {
    this.server = server;
    this.store = server.data.getAsJsonObject("callCenter");
    server.route("POST call/callCenterStaff/queryStaffCallCenterConfig", r -> BackendServer.ok(pick(staff(r), "uploadRecording", "allowAutoUploadByWifi")));
    server.route("POST call/callCenterStaff/updateByUserId", this::updateRecordSettings);
    server.route("POST call/call_center_config/detail", this::simCallLimit);
    server.route("POST call/callSetting/checkUploadSet", this::checkUploadSet);
    server.route("POST crm/config/organ_transfer_range_config/getConfig", r -> BackendServer.ok(pick(rules(r), "allowAppOwnCall")));
    server.route("GET crm/config/follow_log_config/get", r -> BackendServer.ok(pick(rules(r), "callWriteFollow")));
    server.route("POST call/callCenter/pre/outbound/check", this::preCheck);
    server.route("POST call/callCenter/releaseGlobalDialLock", r -> {
      dialLocks.remove(key(r));
      return BackendServer.ok(JsonNull.INSTANCE);
    });
    server.route("POST call/callUserBindDialPhone/queryDialNum", this::dialNumber);
    server.route("POST call/callUserBindDialPhone/setDefaultDialNum", this::setDialNumber);
    server.route("POST call/call_center_blacklist/queryDefaultSim", this::querySim);
    server.route("POST call/call_center_blacklist/getAddSimDropData", r -> BackendServer.ok(pick(rules(r), "blackList", "lineList")));
    server.route("POST call/call_center_blacklist/addSimAndSetDefaultSim", r -> saveSim(r, false));
    server.route("POST call/call_center_blacklist/updateSimAndSetDefaultSim", r -> saveSim(r, true));
    server.route("POST call/callCenterStaff/queryOrUpdateCallType", this::callWay);
    server.route("POST call/callCenterStaff/setDefaultCallTypeFirst", this::defaultCallType);
    server.route("POST call/shopordercdr/add", this::addCall);
    server.route("POST call/shopordercdr/follow", this::followCall);
    server.route("POST call/callDetailRecord/callEventLoop", this::callEvent);
    server.route("POST call/callCenter/queryPlaintextPhoneNum", this::plainPhone);
    server.route("POST call/callDetailRecord/newLinkmanList", this::relateCall);
    server.route("POST call/shopordercdr/cdrRelationUser", this::relateCall);
    server.route("POST call/callCenter/sipQuickDialRelateCdr", this::relateCall);
    server.route("POST call/callCenter/inbound/queryLinkInfo", this::linkInfo);
    server.route("POST call/callDetailRecord/linkedCdrList", this::linkedCalls);
    server.route("POST call/callDetailRecord/audioList", this::callsWithoutAudio);
    server.route("GET call/callDetailRecord/callRecordingPlayback", this::playback);
    for (JsonElement call : calls()) {
      serveRecording(call.getAsJsonObject());
    }
  }

  // ---- the store ----

  private static String key(BackendServer.Request r) {
    return r.session.tenantId + ":" + BackendServer.string(r.session.user, "id");
  }

  private JsonObject rules(BackendServer.Request r) {
    JsonObject rules = store.getAsJsonObject("tenants").getAsJsonObject(r.session.tenantId);
    return rules == null ? new JsonObject() : rules;
  }

  private JsonObject staff(BackendServer.Request r) {
    String userId = BackendServer.string(r.session.user, "id");
    for (JsonElement element : store.getAsJsonArray("staff")) {
      JsonObject staff = element.getAsJsonObject();
      if (userId.equals(BackendServer.string(staff, "userId")) && String.valueOf(r.session.tenantId).equals(BackendServer.string(staff, "tenantId"))) {
        return staff;
      }
    }
    JsonObject staff = new JsonObject();
    staff.addProperty("tenantId", r.session.tenantId);
    staff.addProperty("userId", userId);
    staff.addProperty("uploadRecording", 0);
    staff.addProperty("allowAutoUploadByWifi", 0);
    staff.addProperty("staffDefaultCallType", 1);
    staff.addProperty("popWindow", 0);
    staff.addProperty("callerPhone", "");
    staff.add("sims", new JsonArray());
    store.getAsJsonArray("staff").add(staff);
    return staff;
  }

  private JsonArray calls() {
    return store.getAsJsonArray("calls");
  }

  static JsonArray calls(BackendServer server) { return server.data.getAsJsonObject("callCenter").getAsJsonArray("calls"); }
  static JsonArray staff(BackendServer server) { return server.data.getAsJsonObject("callCenter").getAsJsonArray("staff"); }

  /** The tenant's call-center switch, as call/callCenter/queryCurrentCallCenterConf answers it. */
  private boolean callSwitchOn(BackendServer.Request r) {
    JsonObject tenant = server.tenant(r.session.tenantId);
    JsonObject config = tenant == null ? null : tenant.getAsJsonObject("callCenter");
    return config != null && config.has("callSwitch") && config.get("callSwitch").getAsInt() == 1;
  }

  /** The record store's rows (customers, clues, sea) of the caller's tenant. */
  private JsonArray customers(BackendServer.Request r) {
    JsonArray rows = new JsonArray();
    JsonObject records = server.data.getAsJsonObject("records");
    JsonObject tables = records == null ? null : records.getAsJsonObject("tables");
    if (tables != null) {
      for (Map.Entry<String, JsonElement> table : tables.entrySet()) {
        for (JsonElement row : table.getValue().getAsJsonArray()) {
          if (String.valueOf(r.session.tenantId).equals(BackendServer.string(row.getAsJsonObject(), "tenantId"))) {
            JsonObject copy = row.getAsJsonObject().deepCopy();
            copy.addProperty("tableCode", table.getKey());
            rows.add(copy);
          }
        }
      }
    }
    return rows;
  }

  private JsonObject customer(BackendServer.Request r, String key, String value) {
    for (JsonElement row : customers(r)) {
      if (value != null && value.equals(BackendServer.string(row.getAsJsonObject(), key))) {
        return row.getAsJsonObject();
      }
    }
    return null;
  }

  /** The query, the form fields and the JSON body sent, in one object. */
  private static JsonObject params(BackendServer.Request r) {
    JsonObject params = r.body.deepCopy();
    r.query.forEach(params::addProperty);
    if (r.contentType != null && r.contentType.startsWith("application/x-www-form-urlencoded")) {
      for (String pair : new String(r.raw, StandardCharsets.UTF_8).split("&")) {
        int eq = pair.indexOf('=');
        if (eq > 0) {
          params.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
              URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
      }
    }
    return params;
  }

  private static JsonObject pick(JsonObject source, String... keys) {
    JsonObject picked = new JsonObject();
    for (String key : keys) {
      if (source.has(key)) {
        picked.add(key, source.get(key));
      }
    }
    return picked;
  }

  private static String now() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
  }

  // ---- settings ----

  private JsonObject updateRecordSettings(BackendServer.Request r) {
    JsonObject staff = staff(r);
    JsonObject params = params(r);
    for (String key : new String[] {"uploadRecording", "allowAutoUploadByWifi"}) {
      if (params.has(key)) {
        staff.add(key, params.get(key));
      }
    }
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  /** The per-SIM limits, as the JSON text simCardAutoConfigInfo. */
  private JsonObject simCallLimit(BackendServer.Request r) {
    JsonObject answer = new JsonObject();
    JsonObject limit = rules(r).getAsJsonObject("simCallLimit");
    answer.addProperty("simCardAutoConfigInfo", limit == null ? null : limit.toString());
    return BackendServer.ok(answer);
  }

  /** True when the staff may call: the tenant does not force the upload, or the staff uploads. */
  private JsonObject checkUploadSet(BackendServer.Request r) {
    JsonObject rules = rules(r);
    boolean forced = rules.has("forceUploadAudio") && rules.get("forceUploadAudio").getAsBoolean();
    return BackendServer.ok(new JsonPrimitive(!forced || staff(r).get("uploadRecording").getAsInt() == 1));
  }

  private JsonObject dialNumber(BackendServer.Request r) {
    JsonObject staff = staff(r);
    JsonObject answer = new JsonObject();
    answer.add("callerPhone", staff.get("callerPhone"));
    for (JsonElement sim : staff.getAsJsonArray("sims")) {
      if (BackendServer.string(sim.getAsJsonObject(), "simNum").equals(BackendServer.string(staff, "callerPhone"))) {
        answer.add("id", sim.getAsJsonObject().get("id"));
        answer.add("simIndex", sim.getAsJsonObject().get("simIndex"));
      }
    }
    return BackendServer.ok(answer);
  }

  private JsonObject setDialNumber(BackendServer.Request r) {
    String phone = BackendServer.string(params(r), "callerPhone");
    if (phone == null || !phone.matches("1\\d{10}")) {
      return BackendServer.failed("请输入正确的手机号");
    }
    staff(r).addProperty("callerPhone", phone);
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  private JsonObject querySim(BackendServer.Request r) {
    String simNum = BackendServer.string(params(r), "simNum");
    for (JsonElement sim : staff(r).getAsJsonArray("sims")) {
      if (simNum != null && simNum.equals(BackendServer.string(sim.getAsJsonObject(), "simNum"))) {
        return BackendServer.ok(sim);
      }
    }
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  /** Adds (or, with its id, changes) a SIM number with its line and list, and makes it the dial number. */
  private JsonObject saveSim(BackendServer.Request r, boolean update) {
    JsonObject params = params(r);
    String simNum = BackendServer.string(params, "simNum");
    if (simNum == null || !simNum.matches("1\\d{10}")) {
      return BackendServer.failed("请输入正确的手机号");
    }
    JsonObject staff = staff(r);
    JsonObject sim = update ? server.findById(staff.getAsJsonArray("sims"), BackendServer.string(params, "id")) : null;
    if (update && sim == null) {
      return BackendServer.failed("号码不存在");
    }
    for (JsonElement other : staff.getAsJsonArray("sims")) {
      if (other != sim && simNum.equals(BackendServer.string(other.getAsJsonObject(), "simNum"))) {
        return BackendServer.failed("该号码已添加");
      }
    }
    if (sim == null) {
      sim = new JsonObject();
      sim.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
      staff.getAsJsonArray("sims").add(sim);
    }
    for (String key : new String[] {"simIndex", "simNum", "lineName", "lineId", "blackId", "blackName"}) {
      if (params.has(key)) {
        sim.add(key, params.get(key));
      }
    }
    staff.addProperty("callerPhone", simNum);
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  /** The staff's call way; callType (with popWindow) sent changes it. */
  private JsonObject callWay(BackendServer.Request r) {
    JsonObject staff = staff(r);
    JsonObject params = params(r);
    if (params.has("callType")) {
      String type = params.get("callType").getAsString();
      if (!("," + BackendServer.string(rules(r), "organCallTypes") + ",").contains("," + type + ",")) {
        return BackendServer.failed("管理员未开通该拨号方式");
      }
      staff.addProperty("staffDefaultCallType", params.get("callType").getAsInt());
      if (params.has("popWindow")) {
        staff.add("popWindow", params.get("popWindow"));
      }
    }
    JsonObject answer = pick(rules(r), "organCallTypes");
    answer.add("popWindow", staff.get("popWindow"));
    answer.add("staffDefaultCallType", staff.get("staffDefaultCallType"));
    answer.addProperty("seatSwitch", seatSwitch(r) == 1);
    return BackendServer.ok(answer);
  }

  private int seatSwitch(BackendServer.Request r) {
    return SoftPhoneRoutes.seatSwitch(server, r);
  }

  private JsonObject defaultCallType(BackendServer.Request r) {
    JsonObject answer = pick(rules(r), "organCallTypes");
    answer.addProperty("seatSwitch", seatSwitch(r));
    answer.add("staffDefaultCallType", staff(r).get("staffDefaultCallType"));
    answer.add("lineList", SoftPhoneRoutes.lines(server, r));
    return BackendServer.ok(answer);
  }

  // ---- calls ----

  /**
   * Refuses a call while the call center is off, without a number to call, for an own-number
   * call (callType 3) without a dial number set, and while another call of the staff holds the
   * dial lock; else takes the lock until the call is recorded (at most a minute). The number is
   * calledPhone, else the customer's (objectId); a seat call's (callType 2) record is written
   * then (SoftPhoneRoutes).
   */
  private JsonObject preCheck(BackendServer.Request r) {
    JsonObject params = params(r);
    if (!callSwitchOn(r)) {
      return BackendServer.failed("呼叫中心未开通，请联系管理员");
    }
    String phone = BackendServer.string(params, "calledPhone");
    JsonObject called = customer(r, "id", BackendServer.string(params, "objectId"));
    if ((phone == null || phone.isBlank()) && called != null) {
      phone = BackendServer.string(called, "linkPhone");
    }
    if (phone == null || phone.isBlank()) {
      return BackendServer.failed("被叫号码不能为空");
    }
    if ("3".equals(BackendServer.string(params, "callType")) && BackendServer.string(staff(r), "callerPhone").isEmpty()) {
      return BackendServer.failed("请先设置拨号号码");
    }
    Long lock = dialLocks.get(key(r));
    if (lock != null && lock > System.currentTimeMillis()) {
      return BackendServer.failed("您有正在进行的呼叫，请稍后再试");
    }
    dialLocks.put(key(r), System.currentTimeMillis() + 60_000);
    JsonObject answer = new JsonObject();
    answer.addProperty("callType", params.get("callType").getAsInt());
    answer.addProperty("code", BackendServer.SUCCESS);
    answer.addProperty("plaintextPhone", phone);
    answer.addProperty("desensitizePhoneNum", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
    answer.addProperty("gcId", UUID.randomUUID().toString().replace("-", ""));
    JsonObject customer = customer(r, "linkPhone", phone);
    answer.addProperty("linkName", customer == null ? "" : BackendServer.string(customer, "realName"));
    answer.addProperty("enterpriseName", BackendServer.string(server.tenant(r.session.tenantId), "name"));
    if (answer.get("callType").getAsInt() == 2) {
      SoftPhoneRoutes.seatCallPlaced(server, r, answer, called != null ? called : customer);
    }
    return BackendServer.ok(answer);
  }

  /** A new outgoing call record of the staff (phone, orderId = the customer, linkId); releases the dial lock. */
  private JsonObject addCall(BackendServer.Request r) {
    JsonObject params = params(r);
    String phone = BackendServer.string(params, "phone");
    if (phone == null || phone.isBlank()) {
      return BackendServer.failed("号码不能为空");
    }
    JsonObject call = new JsonObject();
    call.addProperty("id", UUID.randomUUID().toString().replace("-", ""));
    call.addProperty("tenantId", r.session.tenantId);
    call.add("staffId", r.session.user.get("id"));
    call.add("userName", r.session.user.get("realName"));
    call.addProperty("linkNumber", phone);
    String customerId = BackendServer.string(params, "orderId");
    JsonObject customer = customerId != null ? customer(r, "id", customerId) : customer(r, "linkPhone", phone);
    call.addProperty("linkDataId", customerId != null ? customerId : customer == null ? "" : BackendServer.string(customer, "id"));
    call.addProperty("linkName", customer == null ? "" : BackendServer.string(customer, "realName"));
    call.addProperty("linkId", BackendServer.string(params, "linkId"));
    call.addProperty("direction", 1);
    call.addProperty("callStatus", 0);
    call.addProperty("duration", 0);
    call.addProperty("beginTime", now());
    call.addProperty("endTime", now());
    call.addProperty("hasRecording", 0);
    call.addProperty("follow", 0);
    calls().add(call);
    dialLocks.remove(key(r));
    return BackendServer.ok(call.get("id"));
  }

  /** Marks the staff's latest call to the phone as to be followed up. */
  private JsonObject followCall(BackendServer.Request r) {
    JsonObject call = latestCall(r, BackendServer.string(params(r), "phone"));
    if (call == null) {
      return BackendServer.failed("通话记录不存在");
    }
    call.addProperty("follow", 1);
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  private JsonObject latestCall(BackendServer.Request r, String phone) {
    JsonObject latest = null;
    for (JsonElement element : calls()) {
      JsonObject call = element.getAsJsonObject();
      if (String.valueOf(r.session.tenantId).equals(BackendServer.string(call, "tenantId"))
          && BackendServer.string(r.session.user, "id").equals(BackendServer.string(call, "staffId"))
          && (phone == null || phone.equals(BackendServer.string(call, "linkNumber")))) {
        latest = call;
      }
    }
    return latest;
  }

  /** A call going on: its record's end time moves on. */
  private JsonObject callEvent(BackendServer.Request r) {
    JsonObject call = server.findById(calls(), BackendServer.string(params(r), "callId"));
    if (call != null) {
      call.addProperty("endTime", now());
    }
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  /** The customer's (dataId) phone, plain. */
  private JsonObject plainPhone(BackendServer.Request r) {
    JsonObject customer = customer(r, "id", BackendServer.string(params(r), "dataId"));
    String phone = customer == null ? null : BackendServer.string(customer, "linkPhone");
    return phone == null || phone.isEmpty() ? BackendServer.failed("未查询到号码") : BackendServer.ok(new JsonPrimitive(phone));
  }

  /** Links a call (cdrId, callDetailId or gcId) to a customer (orderId, customerId or objectId). */
  private JsonObject relateCall(BackendServer.Request r) {
    JsonObject params = params(r);
    String callId = first(params, "cdrId", "callDetailId", "gcId");
    JsonObject call = callId == null ? latestCall(r, null) : server.findById(calls(), callId);
    if (call == null) {
      call = latestCall(r, null);
    }
    // A round call's object (dialScene 1) is its number in the task, related to a customer or not.
    boolean roundCall = "1".equals(BackendServer.string(params, "dialScene"));
    String objectId = first(params, "orderId", "customerId", "objectId");
    JsonObject customer = customer(r, "id", roundCall ? RoundCallRoutes.relatedRecordId(server, objectId) : objectId);
    if (call == null || customer == null && !roundCall) {
      return BackendServer.failed(call == null ? "通话记录不存在" : "客户不存在");
    }
    if (customer != null) {
      call.add("linkDataId", customer.get("id"));
      call.add("linkName", customer.get("realName"));
    }
    if (params.has("linkId") || params.has("linkDataId")) {
      call.addProperty("linkId", first(params, "linkId", "linkDataId"));
    }
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  private static String first(JsonObject params, String... keys) {
    for (String key : keys) {
      String value = BackendServer.string(params, key);
      if (value != null && !value.isEmpty()) {
        return value;
      }
    }
    return null;
  }

  /** The customers of the tenant whose number is callerPhone. */
  private JsonObject linkInfo(BackendServer.Request r) {
    String phone = BackendServer.string(params(r), "callerPhone");
    JsonArray list = new JsonArray();
    for (JsonElement element : customers(r)) {
      JsonObject row = element.getAsJsonObject();
      if (phone != null && phone.equals(BackendServer.string(row, "linkPhone"))) {
        JsonObject item = new JsonObject();
        item.add("customerId", row.get("id"));
        item.add("objectId", row.get("id"));
        item.add("linkName", row.get("realName"));
        item.add("realName", row.get("realName"));
        item.add("plaintextPhone", row.get("linkPhone"));
        item.add("followUserId", row.get("followUserId"));
        item.add("belongOpenSeaId", row.get("belongOpenSeaId"));
        item.addProperty("bizType", 1);
        item.addProperty("orderType", row.has("orderType") ? row.get("orderType").getAsInt() : 0);
        item.addProperty("dataFrom", row.has("belongOpenSeaId") && !row.get("belongOpenSeaId").isJsonNull() ? 3 : 1);
        item.addProperty("enterpriseName", BackendServer.string(server.tenant(r.session.tenantId), "name"));
        list.add(item);
      }
    }
    return BackendServer.ok(list);
  }

  private JsonObject page(JsonArray all, JsonObject params) {
    int pageNum = params.has("pageNum") ? params.get("pageNum").getAsInt() : 1;
    int pageSize = params.has("pageSize") ? params.get("pageSize").getAsInt() : 10;
    JsonArray records = new JsonArray();
    for (int i = (pageNum - 1) * pageSize; i >= 0 && i < all.size() && i < pageNum * pageSize; i++) {
      records.add(all.get(i));
    }
    JsonObject page = new JsonObject();
    page.add("records", records);
    page.addProperty("total", all.size());
    return BackendServer.ok(page);
  }

  /** The calls of a customer (model.dataId) in the tenant, newest first; model.callStatus 1 the connected, 2 the others, 0 all. */
  private JsonObject linkedCalls(BackendServer.Request r) {
    JsonObject params = params(r);
    JsonObject model = params.has("model") ? params.getAsJsonObject("model") : new JsonObject();
    String dataId = BackendServer.string(model, "dataId");
    String status = BackendServer.string(model, "callStatus");
    JsonArray matched = new JsonArray();
    for (int i = calls().size() - 1; i >= 0; i--) {
      JsonObject call = calls().get(i).getAsJsonObject();
      if (String.valueOf(r.session.tenantId).equals(BackendServer.string(call, "tenantId"))
          && dataId != null && dataId.equals(BackendServer.string(call, "linkDataId"))
          && (status == null || "0".equals(status) || ("1".equals(status) == (call.get("callStatus").getAsInt() == 1)))) {
        matched.add(call);
      }
    }
    return page(matched, params);
  }

  /** The staff's connected calls that have no recording yet (page pageNum), for the upload. */
  private JsonObject callsWithoutAudio(BackendServer.Request r) {
    JsonArray matched = new JsonArray();
    for (JsonElement element : calls()) {
      JsonObject call = element.getAsJsonObject();
      if (String.valueOf(r.session.tenantId).equals(BackendServer.string(call, "tenantId"))
          && BackendServer.string(r.session.user, "id").equals(BackendServer.string(call, "staffId"))
          && call.get("callStatus").getAsInt() == 1 && call.get("hasRecording").getAsInt() == 0) {
        matched.add(call);
      }
    }
    return page(matched, params(r));
  }

  /** The URL of the call's (cdr) recording, which this server serves. */
  private JsonObject playback(BackendServer.Request r) {
    JsonObject call = server.findById(calls(), r.query.get("cdr"));
    if (call == null || !String.valueOf(r.session.tenantId).equals(BackendServer.string(call, "tenantId"))
        || call.get("hasRecording").getAsInt() != 1) {
      return BackendServer.failed("录音不存在");
    }
    JsonObject answer = new JsonObject();
    answer.addProperty("fileUrl", call.has("fileUrl") ? BackendServer.string(call, "fileUrl") : server.baseUrl() + RECORDING_PATH + BackendServer.string(call, "id") + ".wav");
    return BackendServer.ok(answer);
  }

  private void serveRecording(JsonObject call) {
    if (call.get("hasRecording").getAsInt() == 1) {
      int seconds = call.has("recordingSeconds") ? call.get("recordingSeconds").getAsInt() : call.get("duration").getAsInt();
      server.files.put(RECORDING_PATH + BackendServer.string(call, "id") + ".wav", tone(Math.max(1, seconds)));
    }
  }

  /** A WAV (8 kHz, 16-bit mono) of a 440 Hz tone lasting the seconds given. */
  static byte[] tone(int seconds) {
    int rate = 8000;
    int samples = rate * seconds;
    ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples * 2);
    writeText(out, "RIFF");
    writeInt(out, 36 + samples * 2, 4);
    writeText(out, "WAVEfmt ");
    writeInt(out, 16, 4);
    writeInt(out, 1, 2);
    writeInt(out, 1, 2);
    writeInt(out, rate, 4);
    writeInt(out, rate * 2, 4);
    writeInt(out, 2, 2);
    writeInt(out, 16, 2);
    writeText(out, "data");
    writeInt(out, samples * 2, 4);
    for (int i = 0; i < samples; i++) {
      writeInt(out, (int) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)), 2);
    }
    return out.toByteArray();
  }

  private static void writeText(ByteArrayOutputStream out, String text) {
    out.writeBytes(text.getBytes(StandardCharsets.US_ASCII));
  }

  private static void writeInt(ByteArrayOutputStream out, int value, int bytes) {
    for (int i = 0; i < bytes; i++) {
      out.write((value >> (8 * i)) & 0xff);
    }
  }
}
