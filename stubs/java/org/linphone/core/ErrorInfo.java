// Stand-in for the linphone SDK (org.linphone.core; no registry serves it): why a call failed: the SIP
// phrase, and under it the reason the far side gave (its phrase is what callers look up).
package org.linphone.core;

public final class ErrorInfo {
  private final String phrase;
  private final ErrorInfo subErrorInfo;

  ErrorInfo(String phrase, ErrorInfo subErrorInfo) {
    this.phrase = phrase;
    this.subErrorInfo = subErrorInfo;
  }

  public String getPhrase() {
    return phrase;
  }

  public ErrorInfo getSubErrorInfo() {
    return subErrorInfo;
  }
}
