// Stand-in for the linphone SDK (org.linphone.core; no registry serves it): a call of the core, with its
// direction, state, error and microphone mute.
package org.linphone.core;

public final class Call {
  public enum State {
    Idle, OutgoingProgress, OutgoingRinging, Connected, StreamsRunning, End, Released, Error
  }

  public enum Dir {
    Outgoing
  }

  private final Core core;
  final Address remoteAddress;
  State state = State.Idle;
  ErrorInfo errorInfo = new ErrorInfo(null, null);
  private boolean microphoneMuted;

  Call(Core core, Address remoteAddress) {
    this.core = core;
    this.remoteAddress = remoteAddress;
  }

  public State getState() {
    return state;
  }

  /** The stand-in only places calls, so every call is outgoing. */
  public Dir getDir() {
    return Dir.Outgoing;
  }

  public ErrorInfo getErrorInfo() {
    return errorInfo;
  }

  public boolean getMicrophoneMuted() {
    return microphoneMuted;
  }

  public void setMicrophoneMuted(boolean muted) {
    microphoneMuted = muted;
  }

  public void terminate() {
    core.end(this);
  }
}
