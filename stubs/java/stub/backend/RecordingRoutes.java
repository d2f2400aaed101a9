// Stand-in for the backend's call recordings (part of the REST backend BackendServer stands in
// for): the folder where each staff's phone keeps its recordings (per brand and model), the
// temporary credentials for the object storage (issued by stub.oss.Sts, which the storage
// stand-in stub.oss.OssServer checks), a SIM call's record as the phone's call log has it
// (call/callDetailRecord/uploadCallRecord, multipart; or, form-encoded, a call whose recording is
// too large to upload), and the stored recording's object key (uploadCallback), after which
// playback (CallCenterRoutes) answers the object's URL on the storage: the system property
// rxk.oss.endpoint (as the app's setting) and the bucket of this store.
//
// Shape (stubs/data/backend.json, key "recordings"):
//   bucket        the storage bucket the recordings are kept in
//   stsSeconds    how long issued credentials stay valid (the SDK asks again within 5 minutes
//                 of their expiry, so below 300 it asks for each upload)
//   paths         [{tenantId, userId, phoneBrand, phoneModel, callRecordingPath}]
// The call records are CallCenterRoutes' (key "callCenter", "calls"), reached through
// CallCenterRoutes.calls(server); the staff's recording upload setting is read from its "staff".
package stub.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import stub.oss.Sts;

final class RecordingRoutes {
  private final BackendServer server;
  private final JsonObject store;

  RecordingRoutes(BackendServer server) {
    this.server = server;
    this.store = server.data.getAsJsonObject("recordings");
    server.route("POST call/callCenterStaff/callRecordingPath", this::recordingPath);
    server.route("POST call/oss_upload/getUploadStsToken", this::stsToken);
    server.route("POST call/callDetailRecord/uploadCallRecord", this::uploadCallRecord);
    server.route("POST call/callDetailRecord/uploadCallback", this::uploadCallback);
  }

  /** The staff's folder for this phone (brand, model); with callRecordingPath sent, it is saved first. */
  private JsonObject recordingPath(BackendServer.Request r) {
    String brand = BackendServer.string(r.body, "phoneBrand");
    String model = BackendServer.string(r.body, "phoneModel");
    String userId = BackendServer.string(r.session.user, "id");
    JsonObject entry = null;
    for (JsonElement element : store.getAsJsonArray("paths")) {
      JsonObject path = element.getAsJsonObject();
      if (String.valueOf(r.session.tenantId).equals(BackendServer.string(path, "tenantId")) && userId.equals(BackendServer.string(path, "userId"))
          && String.valueOf(brand).equals(BackendServer.string(path, "phoneBrand")) && String.valueOf(model).equals(BackendServer.string(path, "phoneModel"))) {
        entry = path;
      }
    }
    String saved = BackendServer.string(r.body, "callRecordingPath");
    if (saved != null) {
      if (saved.isBlank()) {
        return BackendServer.failed("请选择路径");
      }
      if (entry == null) {
        entry = new JsonObject();
        entry.addProperty("tenantId", r.session.tenantId);
        entry.addProperty("userId", userId);
        entry.addProperty("phoneBrand", brand);
        entry.addProperty("phoneModel", model);
        store.getAsJsonArray("paths").add(entry);
      }
      entry.addProperty("callRecordingPath", saved);
    }
    return BackendServer.ok(entry == null ? JsonNull.INSTANCE : entry.get("callRecordingPath"));
  }

  /** New temporary credentials for the storage; refused while the staff's recording upload is off. */
  private JsonObject stsToken(BackendServer.Request r) {
    boolean uploads = false;
    for (JsonElement element : CallCenterRoutes.staff(server)) {
      JsonObject staff = element.getAsJsonObject();
      if (String.valueOf(r.session.tenantId).equals(BackendServer.string(staff, "tenantId"))
          && BackendServer.string(r.session.user, "id").equals(BackendServer.string(staff, "userId"))) {
        uploads = staff.get("uploadRecording").getAsInt() == 1;
      }
    }
    if (!uploads) {
      return BackendServer.failed("未开启上传通话录音");
    }
    Sts.Credential credential = Sts.issue(store.get("stsSeconds").getAsLong());
    JsonObject token = new JsonObject();
    token.addProperty("accessKeyId", credential.accessKeyId);
    token.addProperty("accessKeySecret", credential.accessKeySecret);
    token.addProperty("securityToken", credential.securityToken);
    token.addProperty("expiration", credential.expiration());
    return BackendServer.ok(token);
  }

  /** The staff's call record with that id, or null. */
  private JsonObject call(BackendServer.Request r, String id) {
    JsonObject call = server.findById(CallCenterRoutes.calls(server), id);
    return call != null && String.valueOf(r.session.tenantId).equals(BackendServer.string(call, "tenantId"))
        && BackendServer.string(r.session.user, "id").equals(BackendServer.string(call, "staffId")) ? call : null;
  }

  /**
   * Multipart: the call (callId, the record dialling created) as the call log has it: callStatus
   * (1 connected), duration, beginTime, endTime; answers the record's id. Form-encoded
   * (callRecordId, fileLength): the call's recording is too large and stays on the phone.
   */
  private JsonObject uploadCallRecord(BackendServer.Request r) {
    JsonObject fields = r.contentType != null && r.contentType.startsWith("multipart/") ? multipart(r) : form(r);
    if (fields.has("callRecordId")) {
      JsonObject call = call(r, BackendServer.string(fields, "callRecordId"));
      if (call == null) {
        return BackendServer.failed("通话记录不存在");
      }
      call.addProperty("hasRecording", 2);
      call.addProperty("fileSize", Long.parseLong(BackendServer.string(fields, "fileLength")));
      return BackendServer.ok(JsonNull.INSTANCE);
    }
    JsonObject call = call(r, BackendServer.string(fields, "callId"));
    if (call == null) {
      return BackendServer.failed("通话记录不存在");
    }
    int duration = Integer.parseInt(BackendServer.string(fields, "duration"));
    call.addProperty("callStatus", "1".equals(BackendServer.string(fields, "callStatus")) ? 1 : 0);
    call.addProperty("duration", duration);
    call.addProperty("beginTime", BackendServer.string(fields, "beginTime"));
    call.addProperty("endTime", BackendServer.string(fields, "endTime"));
    call.addProperty("recordingSeconds", duration);
    return BackendServer.ok(call.get("id"));
  }

  /** The recording of the record (recordId) is kept in the storage under ossFilePath. */
  private JsonObject uploadCallback(BackendServer.Request r) {
    JsonObject fields = form(r);
    JsonObject call = call(r, BackendServer.string(fields, "recordId"));
    String key = BackendServer.string(fields, "ossFilePath");
    if (call == null) {
      return BackendServer.failed("通话记录不存在");
    }
    if (key == null || key.isBlank()) {
      return BackendServer.failed("录音地址不能为空");
    }
    String endpoint = System.getProperty("rxk.oss.endpoint", "http://127.0.0.1:9300");
    call.addProperty("hasRecording", 1);
    call.addProperty("fileSize", Long.parseLong(BackendServer.string(fields, "fileSize")));
    StringBuilder url = new StringBuilder(endpoint).append('/').append(BackendServer.string(store, "bucket"));
    for (String segment : key.split("/")) {
      url.append('/').append(URLEncoder.encode(segment, StandardCharsets.UTF_8).replace("+", "%20"));
    }
    call.addProperty("fileUrl", url.toString());
    return BackendServer.ok(JsonNull.INSTANCE);
  }

  private static JsonObject form(BackendServer.Request r) {
    JsonObject fields = new JsonObject();
    for (String pair : new String(r.raw, StandardCharsets.UTF_8).split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        fields.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return fields;
  }

  /** The form fields of a multipart body (parts named name="..."). */
  private static JsonObject multipart(BackendServer.Request r) {
    JsonObject fields = new JsonObject();
    int at = r.contentType.indexOf("boundary=");
    if (at < 0) {
      return fields;
    }
    String boundary = "--" + r.contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
    for (String part : new String(r.raw, StandardCharsets.UTF_8).split(java.util.regex.Pattern.quote(boundary))) {
      int headerEnd = part.indexOf("\r\n\r\n");
      int name = part.indexOf("name=\"");
      if (headerEnd < 0 || name < 0 || name > headerEnd) {
        continue;
      }
      String value = part.substring(headerEnd + 4);
      fields.addProperty(part.substring(name + 6, part.indexOf('"', name + 6)), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
    }
    return fields;
  }
}
