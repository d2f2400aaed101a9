// Stand-in for the linphone SDK (org.linphone.core; no registry serves it): the credentials of an account.
package org.linphone.core;

public final class AuthInfo {
  final String username;
  final String password;
  final String domain;

  AuthInfo(String username, String password, String domain) {
    this.username = username;
    this.password = password;
    this.domain = domain;
  }
}
