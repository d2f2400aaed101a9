// Stand-in for the object storage's token service (STS): issues temporary credentials (an access
// key id, its secret and a security token, valid for a while) that the storage stand-in
// (OssServer) accepts for signed requests. The backend stand-in asks it for the credentials it
// hands to the app (call/oss_upload/getUploadStsToken); both run in the same JVM.
package stub.oss;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HexFormat;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public final class Sts {
  /** Temporary credentials; expiration is ISO 8601 in UTC, as the storage's SDK reads it. */
  public static final class Credential {
    public final String accessKeyId;
    public final String accessKeySecret;
    public final String securityToken;
    public final long expiresAt;

    Credential(String accessKeyId, String accessKeySecret, String securityToken, long expiresAt) {
      this.accessKeyId = accessKeyId;
      this.accessKeySecret = accessKeySecret;
      this.securityToken = securityToken;
      this.expiresAt = expiresAt;
    }

    public String expiration() {
      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
      format.setTimeZone(TimeZone.getTimeZone("UTC"));
      return format.format(new Date(expiresAt));
    }
  }

  private static final Map<String, Credential> issued = new ConcurrentHashMap<>();
  private static final SecureRandom random = new SecureRandom();

  private Sts() {}

  /** New credentials, valid for the seconds given. */
  public static Credential issue(long seconds) {
    // Any number of seconds is taken here, and a negative one gives credentials that are already
    // expired; the real service refuses durations under 900 seconds.
    Credential credential = new Credential("STS." + hex(12), hex(20), hex(32), System.currentTimeMillis() + seconds * 1000);
    issued.put(credential.accessKeyId, credential);
    return credential;
  }

  /** The credentials with that access key id while they are valid, else null. */
  public static Credential find(String accessKeyId) {
    Credential credential = accessKeyId == null ? null : issued.get(accessKeyId);
    return credential == null || credential.expiresAt < System.currentTimeMillis() ? null : credential;
  }

  /** Withdraws every credential issued so far. */
  public static void revokeAll() {
    issued.clear();
  }

  private static String hex(int bytes) {
    byte[] value = new byte[bytes];
    random.nextBytes(value);
    return HexFormat.of().formatHex(value);
  }
}
