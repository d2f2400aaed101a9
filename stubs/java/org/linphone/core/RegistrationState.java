// Stand-in for the linphone SDK (org.linphone.core; no registry serves it): the registration state of an account.
package org.linphone.core;

public enum RegistrationState {
  None, Progress, Ok, Cleared, Failed
}
