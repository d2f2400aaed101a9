// Stand-in for the linphone SDK (org.linphone.core; no registry serves it): the entry point that
// makes the configuration and the core.
package org.linphone.core;

import android.content.Context;

public final class Factory {
  private static final Factory INSTANCE = new Factory();
  private boolean logcatLogs = true;

  private Factory() {}

  public static Factory instance() {
    return INSTANCE;
  }

  public void enableLogcatLogs(boolean enabled) {
    logcatLogs = enabled;
  }

  public Config createConfigWithFactory(String path, String factoryPath) {
    return new Config(path, factoryPath);
  }

  public Core createCoreWithConfig(Config config, Context context) {
    return new Core(config, context);
  }
}
