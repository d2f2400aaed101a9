// Stand-in for the linphone SDK (org.linphone.core; no registry serves it): a SIP address (user@domain).
package org.linphone.core;

public final class Address {
  final String username;
  final String domain;
  private String displayName;

  Address(String username, String domain) {
    this.username = username;
    this.domain = domain;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }
}
