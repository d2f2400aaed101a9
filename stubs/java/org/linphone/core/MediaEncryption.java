// Stand-in for the linphone SDK (org.linphone.core; no registry serves it): the media encryption of a call.
package org.linphone.core;

public enum MediaEncryption {
  None
}
