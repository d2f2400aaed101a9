// Stand-in for the linphone SDK (org.linphone.core; no registry serves it): an audio device the core
// reports to its listeners.
package org.linphone.core;

public final class AudioDevice {
  private final String deviceName;

  AudioDevice(String deviceName) {
    this.deviceName = deviceName;
  }

  public String getDeviceName() {
    return deviceName;
  }
}
