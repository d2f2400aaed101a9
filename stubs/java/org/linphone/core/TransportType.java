// Stand-in for the linphone SDK (org.linphone.core; no registry serves it): the SIP transport of an account.
package org.linphone.core;

public enum TransportType {
  Udp
}
