// Stand-in for the linphone SDK (org.linphone.core; no registry serves it): collects an account's fields
// and adds the account, with its credentials, to the core (which then registers it).
package org.linphone.core;

public final class AccountCreator {
  private final Core core;
  private String username;
  private String password;
  private String domain;
  private String displayName;
  private String language;
  private TransportType transport;

  AccountCreator(Core core) {
    this.core = core;
    reset();
  }

  public void reset() {
    username = null;
    password = null;
    domain = null;
    displayName = null;
    language = null;
    transport = TransportType.Udp;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setDomain(String domain) {
    this.domain = domain;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setTransport(TransportType transport) {
    this.transport = transport;
  }

  public Account createAccountInCore() {
    Account account = new Account(username, domain, displayName, transport, new AuthInfo(username, password, domain));
    core.addAccount(account);
    return account;
  }
}
