// Stand-in for the linphone SDK (org.linphone.core; no registry serves it): the core's state.
package org.linphone.core;

public enum GlobalState {
  Off, On
}
