// Stand-in for the linphone SDK (org.linphone.core; no registry serves it): the core's configuration: the
// paths of its configuration file and of the factory defaults.
package org.linphone.core;

public final class Config {
  final String path;
  final String factoryPath;

  Config(String path, String factoryPath) {
    this.path = path;
    this.factoryPath = factoryPath;
  }
}
