// Stand-in for the linphone SDK (org.linphone.core; no registry serves it): the parameters of a call.
package org.linphone.core;

public final class CallParams {
  private boolean lowBandwidth;
  private MediaEncryption mediaEncryption = MediaEncryption.None;
  private boolean video;

  public void setLowBandwidthEnabled(boolean enabled) {
    lowBandwidth = enabled;
  }

  public void setMediaEncryption(MediaEncryption encryption) {
    mediaEncryption = encryption;
  }

  public void setVideoEnabled(boolean enabled) {
    video = enabled;
  }
}
