// Stand-in for the backend's personal routes (the personal tab, certifications, account): per
// user, from the data file's "personal" settings (the staff assign switch, the PC-evoke switch,
// the default call way) and "certifications" records, changed by the calls; the account lock
// (admin/tenant/tmp-lock) marks the user, and a locked user can no longer log in; binding a new
// mobile checks the SMS code last sent to the user's current mobile.
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class UserRoutes {
  private final BackendServer server;

  UserRoutes(BackendServer server) {
    this.server = server;
    server.route("POST crm/staffAssignSwitchConfig/queryByUserId", this::assignSwitch);
    server.route("POST crm/staffAssignSwitchConfig/batchAssignSwitch", this::setAssignSwitch);
    server.route("POST call/callCenterStaff/queryPcEvokeMobile", this::pcEvoke);
    server.route("POST call/callCenterStaff/setPcEvokeMobile", this::setPcEvoke);
    server.route("POST call/callCenterStaff/queryOrUpdateCallType", this::callWay);
    server.route("POST admin/tenant/tmp-lock", this::lock);
    server.route("POST admin/user/profile/mobile", this::changeMobile);
    server.route("POST financial/userCertification/currentList", this::certifications);
    server.route("GET financial/userCertification/base", this::certification);
    server.route("POST financial/userCertification/auth", this::certify);
  }

  /** The caller's settings in the caller's tenant (made from the tenant's defaults on first use). */
  private JsonObject settings(BackendServer.Request request) {
    if (!server.data.has("personal")) {
      server.data.add("personal", new JsonObject());
    }
    JsonObject personal = server.data.getAsJsonObject("personal");
    String key = BackendServer.string(request.session.user, "id") + "@" + request.session.tenantId;
    if (!personal.has(key)) {
      personal.add(key, server.data.getAsJsonObject("personalDefaults").deepCopy());
    }
    return personal.getAsJsonObject(key);
  }

  private JsonObject assignSwitch(BackendServer.Request request) {
    JsonObject settings = settings(request);
    JsonObject answer = new JsonObject();
    answer.addProperty("id", BackendServer.string(request.session.user, "id"));
    answer.add("assignSwitch", settings.get("assignSwitch"));
    answer.add("selfOpenAssignSwitch", settings.get("selfOpenAssignSwitch"));
    return BackendServer.ok(answer);
  }

  /** Sets the switch for the ids sent; a staff member may only set the own one (selfOpenAssignSwitch "1"). */
  private JsonObject setAssignSwitch(BackendServer.Request request) {
    JsonObject settings = settings(request);
    JsonArray ids = request.body.getAsJsonArray("idList");
    String self = BackendServer.string(request.session.user, "id");
    if (ids == null || ids.size() != 1 || !self.equals(ids.get(0).getAsString())) {
      return BackendServer.failed("只能设置本人的自动分配");
    }
    if (!"1".equals(BackendServer.string(settings, "selfOpenAssignSwitch"))) {
      return BackendServer.failed("管理员未开放自动分配设置");
    }
    settings.addProperty("assignSwitch", request.body.get("assignSwitch").getAsString());
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  private JsonObject pcEvokeBean(JsonObject settings) {
    JsonObject answer = new JsonObject();
    answer.add("pcEvokeMobileSet", settings.get("pcEvokeMobileSet"));
    answer.add("currentEvokeSwitch", settings.get("currentEvokeSwitch"));
    return answer;
  }

  private JsonObject pcEvoke(BackendServer.Request request) {
    return BackendServer.ok(pcEvokeBean(settings(request)));
  }

  /** The app sends no value: each call turns the PC-evoke setting over and answers the new state. */
  private JsonObject setPcEvoke(BackendServer.Request request) {
    JsonObject settings = settings(request);
    int value = request.body.has("pcEvokeMobileSet") ? request.body.get("pcEvokeMobileSet").getAsInt()
        : 1 - settings.get("pcEvokeMobileSet").getAsInt();
    settings.addProperty("pcEvokeMobileSet", value);
    return BackendServer.ok(pcEvokeBean(settings));
  }

  /** The caller's call way; a callType sent becomes the staff's default, a popWindow the panel's place. */
  private JsonObject callWay(BackendServer.Request request) {
    JsonObject callWay = settings(request).getAsJsonObject("callWay");
    if (request.body.has("callType")) {
      callWay.add("staffDefaultCallType", request.body.get("callType"));
    }
    if (request.body.has("popWindow")) {
      callWay.add("popWindow", request.body.get("popWindow"));
    }
    return BackendServer.ok(callWay);
  }

  /** Locks the caller's account (form field state=DISABLED) and ends its session. */
  private JsonObject lock(BackendServer.Request request) {
    String form = new String(request.raw, StandardCharsets.UTF_8);
    if (!URLDecoder.decode(form, StandardCharsets.UTF_8).contains("state=DISABLED")) {
      return BackendServer.failed("不支持的操作");
    }
    request.session.user.addProperty("locked", true);
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  /** Binds a new mobile with the SMS code last sent to the caller's current mobile. */
  private JsonObject changeMobile(BackendServer.Request request) {
    JsonObject user = request.session.user;
    String code = BackendServer.string(request.body, "code");
    String mobile = BackendServer.string(request.body, "newMobile");
    if (code == null || !code.equals(server.smsCode(BackendServer.string(user, "mobile")))) {
      return BackendServer.failed("验证码错误或已过期");
    }
    if (mobile == null || !mobile.matches("1\\d{10}")) {
      return BackendServer.failed("请输入正确的手机号");
    }
    for (JsonElement other : server.data.getAsJsonArray("users")) {
      if (other != user && mobile.equals(BackendServer.string(other.getAsJsonObject(), "mobile"))) {
        return BackendServer.failed("该手机号已被其他账号绑定");
      }
    }
    user.addProperty("mobile", mobile);
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  private JsonArray certificationList() {
    if (!server.data.has("certifications")) {
      server.data.add("certifications", new JsonArray());
    }
    return server.data.getAsJsonArray("certifications");
  }

  /** The caller's certifications, newest first, a page of pageSize from pageNum (1 = first). */
  private JsonObject certifications(BackendServer.Request request) {
    String self = BackendServer.string(request.session.user, "id");
    JsonArray mine = new JsonArray();
    for (JsonElement item : certificationList()) {
      if (self.equals(BackendServer.string(item.getAsJsonObject(), "belongUserId"))) {
        mine.add(item);
      }
    }
    int size = request.body.has("pageSize") ? request.body.get("pageSize").getAsInt() : 20;
    int page = request.body.has("pageNum") ? request.body.get("pageNum").getAsInt() : 1;
    JsonArray records = new JsonArray();
    for (int i = mine.size() - 1 - (page - 1) * size; i >= 0 && records.size() < size; i--) {
      records.add(mine.get(i));
    }
    JsonObject answer = new JsonObject();
    answer.add("records", records);
    answer.addProperty("total", mine.size());
    return BackendServer.ok(answer);
  }

  private JsonObject owned(BackendServer.Request request, String id) {
    JsonObject item = server.findById(certificationList(), id);
    boolean mine = item != null && BackendServer.string(request.session.user, "id").equals(BackendServer.string(item, "belongUserId"));
    return mine ? item : null;
  }

  private JsonObject certification(BackendServer.Request request) {
    JsonObject item = owned(request, request.query.get("id"));
    return item == null ? BackendServer.failed("认证记录不存在") : BackendServer.ok(item);
  }

  private static final String[] REQUIRED = {"realName", "phone", "idcard", "logoPersonPath", "laborContract", "idcardFrontPath", "idcardReversePath"};
  private static final String[] FIELDS = {"realName", "phone", "idcard", "age", "sex", "logoPersonPath", "laborContract",
      "idcardFrontPath", "idcardHandPath", "idcardReversePath", "nameCardPath", "workCardPath"};

  /**
   * Keeps the submitted form (a new record, or the caller's record of the id sent) as waiting for
   * review, marks the caller's profile as submitted, and answers the record with the URL of its
   * signing page.
   */
  private JsonObject certify(BackendServer.Request request) {
    for (String field : REQUIRED) {
      String value = BackendServer.string(request.body, field);
      if (value == null || value.isBlank()) {
        return BackendServer.failed("请完善实名认证资料");
      }
    }
    if (!BackendServer.string(request.body, "idcard").matches("\\d{17}[\\dXx]")) {
      return BackendServer.failed("身份证号码格式不正确");
    }
    String id = BackendServer.string(request.body, "id");
    JsonObject item;
    if (id != null) {
      item = owned(request, id);
      if (item == null) {
        return BackendServer.failed("认证记录不存在");
      }
    } else {
      JsonObject tenant = server.tenant(request.session.tenantId);
      item = new JsonObject();
      item.addProperty("id", "c" + (certificationList().size() + 1));
      item.addProperty("belongUserId", BackendServer.string(request.session.user, "id"));
      item.addProperty("tenantId", request.session.tenantId);
      item.add("mainName", tenant == null ? JsonNull.INSTANCE : tenant.get("name"));
      certificationList().add(item);
    }
    for (String field : FIELDS) {
      item.add(field, request.body.has(field) ? request.body.get(field) : JsonNull.INSTANCE);
    }
    String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    item.addProperty("createTime", now);
    item.addProperty("updateTime", now);
    item.addProperty("authStatus", 1);
    item.addProperty("auditStatus", 100);
    item.addProperty("checkState", 2);
    String page = "financial/userCertification/sign/" + BackendServer.string(item, "id");
    JsonObject signing = new JsonObject();
    signing.addProperty("title", "实名认证");
    signing.addProperty("text", BackendServer.string(item, "realName") + " 的实名认证资料已提交，正在等待审核。");
    server.data.getAsJsonObject("pages").add(page, signing);
    item.addProperty("originalUrl", server.baseUrl() + page);
    request.session.user.addProperty("authStatus", 1);
    request.session.user.add("idcard", item.get("idcard"));
    return BackendServer.ok(item);
  }
}
