// Stand-in for the linphone SDK (org.linphone.core; no registry serves it): a conference of the core
// (the stand-in holds none, so Core.getConference() is null).
package org.linphone.core;

public final class Conference {
  private boolean in;

  public boolean isIn() {
    return in;
  }
}
