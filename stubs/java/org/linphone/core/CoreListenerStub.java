// Stand-in for the linphone SDK (org.linphone.core; no registry serves it): the core listener whose
// callbacks do nothing; callers override the ones they need.
package org.linphone.core;

public class CoreListenerStub {
  public void onAccountRegistrationStateChanged(Core core, Account account, RegistrationState state, String message) {}

  public void onAudioDevicesListUpdated(Core core) {}

  public void onAudioDeviceChanged(Core core, AudioDevice audioDevice) {}

  public void onCallStateChanged(Core core, Call call, Call.State state, String message) {}
}
