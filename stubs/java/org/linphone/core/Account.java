// Stand-in for the linphone SDK (org.linphone.core; no registry serves it): a SIP account of the core,
// with its identity, its credentials and its registration state.
package org.linphone.core;

public final class Account {
  final String username;
  final String domain;
  final String displayName;
  final TransportType transport;
  final AuthInfo authInfo;
  RegistrationState state = RegistrationState.None;

  Account(String username, String domain, String displayName, TransportType transport, AuthInfo authInfo) {
    this.username = username;
    this.domain = domain;
    this.displayName = displayName;
    this.transport = transport;
    this.authInfo = authInfo;
  }

  public AuthInfo findAuthInfo() {
    return authInfo;
  }
}
