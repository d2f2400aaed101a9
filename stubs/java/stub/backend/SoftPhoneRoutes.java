// Stand-in for the backend's soft phone (part of the REST backend BackendServer stands in for):
// per user and tenant the seat (its SIP account is the user's sipInfo of
// call/callCenter/queryCurrentCallCenterConf) with its lines and default line; the seat calls
// that go up and come down (each a call record of the call center's store, key "callCenter"); the
// PC-evoked calls: the call the PC evokes (its record, with a ticket, and the `sip` event the app
// gets), the call way and call config the app asks for, and the acknowledgements it sends back per
// ticket. A PC-evoked call is refused while the user's PC-evoke switch (the
// personal settings, key "personal") is off.
//
// Shape (stubs/data/backend.json, key "softPhone"):
//   seats  [{tenantId, userId, seatId, defaultLineId, allUsedFlag,
//          lines [{lineId, lineName, prefix, suffix, serverType, feeFlag}]}]
//   acks   [{ticket, userId, evokeEventStatus, callType, gcId, localDialId, time}] (grows)
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class SoftPhoneRoutes {
  private final BackendServer server;
  private final JsonObject store;

  SoftPhoneRoutes(BackendServer server) {
    this.server = server;
    this.store = server.data.getAsJsonObject("softPhone");
    server.route("POST call/callCenter/v2/getLineSelector", this::lineSelector);
    server.route("POST call/callCenter/setDefaultSipLine", this::setDefaultLine);
    server.route("POST call/callCenter/sip/upAndDownCall", this::upAndDown);
    server.route("POST call/callCenter/queryPcEvokeMobileCallType", this::pcEvokeCallType);
    server.route("POST call/callCenter/queryPcEvokeMobileCallConfig", this::pcEvokeCallConfig);
    server.route("POST call/callCenter/evokeAckStatus", this::ack);
  }

  // ---- the store (also read by CallCenterRoutes) ----

  /** The caller's seat in the caller's tenant, or null. */
  static JsonObject seat(BackendServer server, BackendServer.Request r) {
    String userId = BackendServer.string(r.session.user, "id");
    for (JsonElement element : server.data.getAsJsonObject("softPhone").getAsJsonArray("seats")) {
      JsonObject seat = element.getAsJsonObject();
      if (userId.equals(BackendServer.string(seat, "userId")) && String.valueOf(r.session.tenantId).equals(BackendServer.string(seat, "tenantId"))) {
        return seat;
      }
    }
    return null;
  }

  /** 1 when the caller has a seat, else the tenant's seat switch. */
  static int seatSwitch(BackendServer server, BackendServer.Request r) {
    if (seat(server, r) != null) {
      return 1;
    }
    JsonObject config = server.tenant(r.session.tenantId).getAsJsonObject("callCenter");
    return config != null && config.has("seatSwitch") ? config.get("seatSwitch").getAsInt() : 0;
  }

  /** The seat's lines, the default one first, each with the seat's allUsedFlag. */
  static JsonArray lines(BackendServer server, BackendServer.Request r) {
    JsonObject seat = seat(server, r);
    JsonArray lines = new JsonArray();
    if (seat == null) {
      return lines;
    }
    for (JsonElement element : seat.getAsJsonArray("lines")) {
      JsonObject line = element.getAsJsonObject().deepCopy();
      line.add("allUsedFlag", seat.get("allUsedFlag"));
      if (BackendServer.string(line, "lineId").equals(BackendServer.string(seat, "defaultLineId"))) {
        JsonArray reordered = new JsonArray();
        reordered.add(line);
        reordered.addAll(lines);
        lines = reordered;
      } else {
        lines.add(line);
      }
    }
    return lines;
  }

  /**
   * A seat call the pre-check let through (callType 2): its call record (id = gcId) is written,
   * not connected yet, for the number and customer the check found.
   */
  static void seatCallPlaced(BackendServer server, BackendServer.Request r, JsonObject check, JsonObject customer) {
    called(server, BackendServer.string(check, "gcId"), r.session.tenantId, r.session.user, BackendServer.string(check, "plaintextPhone"), customer);
  }

  /** A call record (id = gcId), not connected yet, of the user to the number and customer. */
  private static JsonObject called(BackendServer server, String gcId, String tenantId, JsonObject user, String phone, JsonObject customer) {
    JsonObject call = new JsonObject();
    call.addProperty("id", gcId);
    call.addProperty("tenantId", tenantId);
    call.add("staffId", user.get("id"));
    call.add("userName", user.get("realName"));
    call.addProperty("linkNumber", phone);
    call.addProperty("linkDataId", customer == null ? "" : BackendServer.string(customer, "id"));
    call.addProperty("linkName", customer == null ? "" : BackendServer.string(customer, "realName"));
    call.add("linkId", JsonNull.INSTANCE);
    call.addProperty("direction", 1);
    call.addProperty("callStatus", 0);
    call.addProperty("duration", 0);
    call.addProperty("beginTime", now());
    call.addProperty("endTime", now());
    call.addProperty("begin", System.currentTimeMillis());
    call.addProperty("hasRecording", 0);
    call.addProperty("follow", 0);
    call.addProperty("seat", 1);
    server.data.getAsJsonObject("callCenter").getAsJsonArray("calls").add(call);
    return call;
  }

  /**
   * The PC evokes a call of the user to the customer (a record id): its call record is kept, with
   * a ticket, and the answer is the `sip` event that the push server sends the app (scene 1, the
   * record's id and ticket, under which the app reports on the call).
   */
  Map<String, Object> evoke(String userId, String customerId) {
    JsonObject user = server.findById(server.data.getAsJsonArray("users"), userId);
    JsonObject customer = null;
    JsonObject tables = server.data.getAsJsonObject("records").getAsJsonObject("tables");
    for (String table : tables.keySet()) {
      customer = customer != null ? customer : server.findById(tables.getAsJsonArray(table), customerId);
    }
    if (user == null || customer == null) {
      throw new IllegalArgumentException("no user " + userId + " or record " + customerId);
    }
    String phone = BackendServer.string(customer, "linkPhone");
    JsonObject call = called(server, UUID.randomUUID().toString().replace("-", ""), BackendServer.string(customer, "tenantId"), user, phone, customer);
    call.addProperty("ticket", "pc-" + UUID.randomUUID().toString().replace("-", "").substring(0, 12));
    Map<String, Object> event = new LinkedHashMap<>();
    event.put("scene", 1);
    event.put("id", BackendServer.string(call, "id"));
    event.put("gcId", BackendServer.string(call, "id"));
    event.put("ticket", BackendServer.string(call, "ticket"));
    event.put("userId", userId);
    event.put("relateShopOrderId", customerId);
    event.put("linkName", BackendServer.string(customer, "realName"));
    event.put("plaintextPhoneNum", phone);
    return event;
  }

  /** The PC-evoked call with that ticket is over (roundCallMobileHangUp): false when the user has no such call. */
  static boolean hungUp(BackendServer server, BackendServer.Request r, String ticket) {
    for (JsonElement element : server.data.getAsJsonObject("callCenter").getAsJsonArray("calls")) {
      JsonObject call = element.getAsJsonObject();
      if (ticket != null && ticket.equals(BackendServer.string(call, "ticket")) && BackendServer.string(r.session.user, "id").equals(BackendServer.string(call, "staffId"))) {
        call.addProperty("endTime", now());
        call.addProperty("ticketClosed", true);
        return true;
      }
    }
    return false;
  }

  private static String now() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
  }

  /** A setting of the caller's staff entry in the call center's store, else the fallback. */
  private JsonElement staffSetting(BackendServer.Request r, String key, JsonElement fallback) {
    JsonElement answer = fallback;
    for (JsonElement element : server.data.getAsJsonObject("callCenter").getAsJsonArray("staff")) {
      JsonObject staff = element.getAsJsonObject();
      if (BackendServer.string(r.session.user, "id").equals(BackendServer.string(staff, "userId"))
          && String.valueOf(r.session.tenantId).equals(BackendServer.string(staff, "tenantId")) && staff.has(key)) {
        answer = staff.get(key);
      }
    }
    return answer;
  }

  private JsonObject rules(BackendServer.Request r) {
    JsonObject rules = server.data.getAsJsonObject("callCenter").getAsJsonObject("tenants").getAsJsonObject(r.session.tenantId);
    return rules == null ? new JsonObject() : rules;
  }

  private JsonObject customer(BackendServer.Request r, String id) {
    JsonObject records = server.data.getAsJsonObject("records");
    JsonObject tables = records == null ? null : records.getAsJsonObject("tables");
    if (tables == null || id == null) {
      return null;
    }
    for (String table : tables.keySet()) {
      JsonObject row = server.findById(tables.getAsJsonArray(table), id);
      if (row != null && String.valueOf(r.session.tenantId).equals(BackendServer.string(row, "tenantId"))) {
        return row;
      }
    }
    return null;
  }

  // ---- lines ----

  private JsonObject selector(BackendServer.Request r, JsonObject seat) {
    JsonObject answer = new JsonObject();
    answer.add("allUsedFlag", seat.get("allUsedFlag"));
    answer.add("defaultLineId", seat.get("defaultLineId"));
    answer.add("lineList", lines(server, r));
    return answer;
  }

  private JsonObject lineSelector(BackendServer.Request r) {
    JsonObject seat = seat(server, r);
    return seat == null ? BackendServer.failed("您还未分配坐席") : BackendServer.ok(selector(r, seat));
  }

  /** The default line (defaultLineId, one of the seat's) and, when sent, allUsedFlag. */
  private JsonObject setDefaultLine(BackendServer.Request r) {
    JsonObject seat = seat(server, r);
    if (seat == null) {
      return BackendServer.failed("您还未分配坐席");
    }
    String lineId = BackendServer.string(r.body, "defaultLineId");
    if (!hasLine(seat, lineId)) {
      return BackendServer.failed("线路不存在");
    }
    seat.addProperty("defaultLineId", lineId);
    if (r.body.has("allUsedFlag")) {
      seat.add("allUsedFlag", r.body.get("allUsedFlag"));
    }
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  private static boolean hasLine(JsonObject seat, String lineId) {
    for (JsonElement line : seat.getAsJsonArray("lines")) {
      if (BackendServer.string(line.getAsJsonObject(), "lineId").equals(lineId)) {
        return true;
      }
    }
    return false;
  }

  // ---- seat calls ----

  /** The seat call (callId = its gcId) went up and came down: its record is connected and ended now. */
  private JsonObject upAndDown(BackendServer.Request r) {
    JsonObject call = server.findById(server.data.getAsJsonObject("callCenter").getAsJsonArray("calls"), BackendServer.string(r.body, "callId"));
    if (call == null || !BackendServer.string(r.session.user, "id").equals(BackendServer.string(call, "staffId"))) {
      return BackendServer.failed("通话记录不存在");
    }
    long begin = call.has("begin") ? call.get("begin").getAsLong() : System.currentTimeMillis();
    call.addProperty("callStatus", 1);
    call.addProperty("endTime", now());
    call.addProperty("duration", (System.currentTimeMillis() - begin) / 1000);
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  // ---- PC-evoked calls ----

  private JsonObject pcEvokeCallType(BackendServer.Request r) {
    JsonObject answer = new JsonObject();
    JsonObject seat = seat(server, r);
    if (seat != null) {
      answer.add("lineSelector", selector(r, seat));
    }
    answer.add("organCallTypes", rules(r).get("organCallTypes"));
    answer.addProperty("seatSwitch", seatSwitch(server, r) == 1);
    answer.add("staffDefaultCallType", staffSetting(r, "staffDefaultCallType", new JsonPrimitive(1)));
    return BackendServer.ok(answer);
  }

  private boolean pcEvokeOn(BackendServer.Request r) {
    JsonObject personal = server.data.getAsJsonObject("personal");
    String key = BackendServer.string(r.session.user, "id") + "@" + r.session.tenantId;
    JsonObject settings = personal != null && personal.has(key) ? personal.getAsJsonObject(key) : server.data.getAsJsonObject("personalDefaults");
    return settings.has("pcEvokeMobileSet") && settings.get("pcEvokeMobileSet").getAsInt() == 1;
  }

  /**
   * The config of a PC-evoked call: own-number (callType 3, bindDialPhone the dial number) or seat
   * (callType 2, a line of the seat); the number is calledPhone or the customer's (objectId).
   */
  private JsonObject pcEvokeCallConfig(BackendServer.Request r) {
    if (!pcEvokeOn(r)) {
      return BackendServer.failed("未开启电脑端唤起手机外呼");
    }
    // Scene 1: the call the PC evoked (objectId its record), kept under its id.
    JsonObject evoked = "1".equals(BackendServer.string(r.body, "scene"))
        ? server.findById(server.data.getAsJsonObject("callCenter").getAsJsonArray("calls"), BackendServer.string(r.body, "objectId")) : null;
    JsonObject customer = customer(r, evoked != null ? BackendServer.string(evoked, "linkDataId") : BackendServer.string(r.body, "objectId"));
    String phone = BackendServer.string(r.body, "calledPhone");
    if ((phone == null || phone.isBlank()) && customer != null) {
      phone = BackendServer.string(customer, "linkPhone");
    }
    if (phone == null || phone.isBlank()) {
      return BackendServer.failed("被叫号码不能为空");
    }
    boolean seatCall = "2".equals(BackendServer.string(r.body, "callType"));
    if (seatCall && (seat(server, r) == null || !hasLine(seat(server, r), BackendServer.string(r.body, "lineId")))) {
      return BackendServer.failed("线路不存在");
    }
    JsonObject rules = rules(r);
    JsonObject check = new JsonObject();
    check.addProperty("callType", seatCall ? 2 : 3);
    check.addProperty("code", BackendServer.SUCCESS);
    check.addProperty("plaintextPhone", phone);
    check.addProperty("desensitizePhoneNum", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
    check.addProperty("gcId", evoked != null ? BackendServer.string(evoked, "id") : UUID.randomUUID().toString().replace("-", ""));
    check.addProperty("linkName", customer == null ? "" : BackendServer.string(customer, "realName"));
    check.addProperty("enterpriseName", BackendServer.string(server.tenant(r.session.tenantId), "name"));
    if (seatCall && evoked == null) {
      seatCallPlaced(server, r, check, customer);
    }
    JsonObject answer = new JsonObject();
    answer.addProperty("appLocalDialSwitch", rules.has("allowAppOwnCall") && rules.get("allowAppOwnCall").getAsInt() == 1);
    boolean forced = rules.has("forceUploadAudio") && rules.get("forceUploadAudio").getAsBoolean();
    answer.addProperty("audioUploadSet", !forced || staffSetting(r, "uploadRecording", new JsonPrimitive(0)).getAsInt() == 1);
    String dialNumber = staffSetting(r, "callerPhone", new JsonPrimitive("")).getAsString();
    if (!dialNumber.isEmpty()) {
      JsonObject dial = new JsonObject();
      dial.addProperty("callerPhone", dialNumber);
      answer.add("bindDialPhone", dial);
    }
    JsonObject limit = rules.getAsJsonObject("simCallLimit");
    JsonObject callCenterConfig = new JsonObject();
    callCenterConfig.addProperty("simCardAutoConfigInfo", limit == null ? null : limit.toString());
    answer.add("callCenterConfig", callCenterConfig);
    answer.add("callRespVO", check);
    JsonObject device = new JsonObject();
    device.addProperty("canObtainCallStatus", 1);
    answer.add("specialMobileConf", device);
    return BackendServer.ok(answer);
  }

  /** What became of the PC's call (ticket): kept in the order the app sends it. */
  private JsonObject ack(BackendServer.Request r) {
    String ticket = BackendServer.string(r.body, "ticket");
    if (ticket == null || ticket.isBlank()) {
      return BackendServer.failed("ticket不能为空");
    }
    JsonObject ack = new JsonObject();
    ack.addProperty("ticket", ticket);
    ack.add("userId", r.session.user.get("id"));
    for (String key : new String[] {"evokeEventStatus", "callType", "gcId", "localDialId"}) {
      if (r.body.has(key)) {
        ack.add(key, r.body.get(key));
      }
    }
    ack.addProperty("time", now());
    store.getAsJsonArray("acks").add(ack);
    return BackendServer.ok(JsonNull.INSTANCE);
  }
}
