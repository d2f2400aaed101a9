// Stand-in for the linphone SDK (org.linphone.core; no registry serves it): the SIP core. It runs
// no SIP stack. An account registers once the core is started, and reaches Ok when its domain is
// the registrar domain this machine serves (the system property sip.domain, localhost by
// default), else Failed. A call to a registered domain rings and goes nowhere; any other call
// fails. The far end is driven by system properties read when the call is placed (delays in ms on
// the main looper, counted from the ringing): sip.peer.answer (it answers), sip.peer.hangup (it
// hangs up, counted from the answer), sip.peer.refuse=<reason> (it refuses, e.g. NO_ANSWER or
// NO_ROUTE_DESTINATION, after sip.peer.delay); unset, it rings until the call is terminated here.
// answer/hangUp/refuse drive it from a test. Every state change reaches the listeners on the main
// thread, as the SDK reports them from its main-loop iteration.
package org.linphone.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public final class Core {
  private final Config config;
  private final Context context;
  private final Handler handler = new Handler(Looper.getMainLooper());
  private final List<CoreListenerStub> listeners = new ArrayList<>();
  private final List<Account> accounts = new ArrayList<>();
  private final List<AuthInfo> authInfos = new ArrayList<>();
  private final List<Call> calls = new ArrayList<>();
  private GlobalState globalState = GlobalState.Off;
  private String provisioningPath;
  private boolean echoCancellation;
  private boolean adaptiveRateControl;
  private String userAgent;
  private String userCertificatesPath;

  Core(Config config, Context context) {
    this.config = config;
    this.context = context;
  }

  public GlobalState getGlobalState() {
    return globalState;
  }

  public void addListener(CoreListenerStub listener) {
    listeners.add(listener);
  }

  /** Registers the accounts added before the start. */
  public void start() {
    globalState = GlobalState.On;
    for (Account account : accounts) {
      register(account);
    }
  }

  public void loadConfigFromXml(String path) {
    provisioningPath = path;
  }

  public void setEchoCancellationEnabled(boolean enabled) {
    echoCancellation = enabled;
  }

  public void setAdaptiveRateControlEnabled(boolean enabled) {
    adaptiveRateControl = enabled;
  }

  public void setUserAgent(String name, String version) {
    userAgent = name + "/" + version;
  }

  public void setUserCertificatesPath(String path) {
    userCertificatesPath = path;
  }

  public Account[] getAccountList() {
    return accounts.toArray(new Account[0]);
  }

  public AccountCreator createAccountCreator(String xmlRpcUrl) {
    return new AccountCreator(this);
  }

  void addAccount(Account account) {
    accounts.add(account);
    authInfos.add(account.authInfo);
    if (globalState == GlobalState.On) {
      register(account);
    }
  }

  private void register(Account account) {
    handler.post(() -> report(account, RegistrationState.Progress, "Registration in progress"));
    String host = account.domain == null ? "" : account.domain.split(":")[0];
    if (host.equalsIgnoreCase(System.getProperty("sip.domain", "localhost"))) {
      handler.post(() -> report(account, RegistrationState.Ok, "Registration successful"));
    } else {
      handler.post(() -> report(account, RegistrationState.Failed, "Service Unavailable"));
    }
  }

  private void report(Account account, RegistrationState state, String message) {
    account.state = state;
    for (CoreListenerStub listener : new ArrayList<>(listeners)) {
      listener.onAccountRegistrationStateChanged(this, account, state, message);
    }
  }

  /** Unregisters and drops every account. */
  public void clearProxyConfig() {
    for (Account account : new ArrayList<>(accounts)) {
      accounts.remove(account);
      handler.post(() -> report(account, RegistrationState.Cleared, "Unregistration done"));
    }
  }

  public void removeAccount(Account account) {
    accounts.remove(account);
  }

  public void removeAuthInfo(AuthInfo authInfo) {
    authInfos.remove(authInfo);
  }

  /** "sip:user@domain", "user@domain", or a bare number on the first account's domain (null without one). */
  public Address interpretUrl(String url) {
    String text = url.startsWith("sip:") ? url.substring(4) : url;
    int at = text.indexOf('@');
    if (at >= 0) {
      return new Address(text.substring(0, at), text.substring(at + 1));
    }
    return accounts.isEmpty() ? null : new Address(text, accounts.get(0).domain);
  }

  public CallParams createCallParams(Call call) {
    return new CallParams();
  }

  public Call inviteAddressWithParams(Address address, CallParams params) {
    return inviteAddress(address);
  }

  public Call inviteAddress(Address address) {
    Call call = new Call(this, address);
    calls.add(call);
    handler.post(() -> changed(call, Call.State.OutgoingProgress, "Starting outgoing call"));
    boolean routed = false;
    for (Account account : accounts) {
      routed |= account.state == RegistrationState.Ok && account.domain.equals(address.domain);
    }
    if (routed) {
      handler.post(() -> changed(call, Call.State.OutgoingRinging, "Remote ringing"));
      String refuse = System.getProperty("sip.peer.refuse");
      Long answer = Long.getLong("sip.peer.answer");
      if (refuse != null && !refuse.isEmpty()) {
        handler.postDelayed(() -> refuse(call, refuse), Long.getLong("sip.peer.delay", 0L));
      } else if (answer != null) {
        Long hangUp = Long.getLong("sip.peer.hangup");
        handler.postDelayed(() -> {
          answer(call);
          if (hangUp != null) {
            handler.postDelayed(() -> hangUp(call), hangUp);
          }
        }, answer);
      }
    } else {
      handler.post(() -> {
        if (calls.remove(call)) {
          call.errorInfo = new ErrorInfo("Service Unavailable", new ErrorInfo("SERVICE_UNAVAILABLE", null));
          changed(call, Call.State.Error, "Service Unavailable");
          changed(call, Call.State.Released, "Call released");
        }
      });
    }
    return call;
  }

  /** The far end answers the ringing call: it connects and its media streams run. */
  public void answer(Call call) {
    if (calls.contains(call) && call.state == Call.State.OutgoingRinging) {
      changed(call, Call.State.Connected, "Connected");
      changed(call, Call.State.StreamsRunning, "Streams running");
    }
  }

  /** The far end hangs up. */
  public void hangUp(Call call) {
    end(call);
  }

  /** The far end refuses the call with that reason (the phrase of the sub-error). */
  public void refuse(Call call, String reason) {
    if (calls.remove(call)) {
      call.errorInfo = new ErrorInfo("Call refused", new ErrorInfo(reason, null));
      changed(call, Call.State.Error, "Call refused");
      changed(call, Call.State.Released, "Call released");
    }
  }

  void end(Call call) {
    if (calls.remove(call)) {
      handler.post(() -> {
        changed(call, Call.State.End, "Call terminated");
        changed(call, Call.State.Released, "Call released");
      });
    }
  }

  private void changed(Call call, Call.State state, String message) {
    call.state = state;
    for (CoreListenerStub listener : new ArrayList<>(listeners)) {
      listener.onCallStateChanged(this, call, state, message);
    }
  }

  public Call getCurrentCall() {
    return calls.isEmpty() ? null : calls.get(calls.size() - 1);
  }

  public int getCallsNb() {
    return calls.size();
  }

  public void terminateAllCalls() {
    for (Call call : new ArrayList<>(calls)) {
      call.terminate();
    }
  }

  /** The stand-in makes no conferences. */
  public Conference getConference() {
    return null;
  }

  public void terminateConference() {}
}
