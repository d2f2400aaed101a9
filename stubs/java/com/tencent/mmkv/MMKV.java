// Stand-in for com.tencent.mmkv.MMKV (served, but its native library cannot load on the JVM): a
// key-value store kept in a file under the app's files dir, written through on every change, so
// values survive a new instance.
package com.tencent.mmkv;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class MMKV {
  private static String rootDir;

  /** Sets where the stores live (files dir/mmkv) and returns that folder. */
  public static String initialize(Context context) {
    File dir = new File(context.getFilesDir(), "mmkv");
    dir.mkdirs();
    rootDir = dir.getAbsolutePath();
    return rootDir;
  }

  public static MMKV defaultMMKV() {
    if (rootDir == null) {
      throw new IllegalStateException("You should Call MMKV.initialize() first.");
    }
    // Each call loads its own copy, so an older instance misses writes made through another and
    // its next save overwrites them; the library shares one default store.
    return new MMKV(new File(rootDir, "mmkv.default"));
  }

  private final File file;
  private final Properties values = new Properties();

  private MMKV(File file) {
    this.file = file;
    if (file.exists()) {
      try (InputStream in = new FileInputStream(file)) {
        values.load(in);
      } catch (IOException e) {
        throw new IllegalStateException("cannot read " + file, e);
      }
    }
  }

  // Each value is kept as a type letter and its text, so a read of another type finds nothing.
  private synchronized boolean put(String key, char type, String text) {
    values.setProperty(key, type + text);
    return save();
  }

  private synchronized String get(String key, char type) {
    String stored = values.getProperty(key);
    return stored != null && stored.charAt(0) == type ? stored.substring(1) : null;
  }

  private boolean save() {
    try (OutputStream out = new FileOutputStream(file)) {
      values.store(out, null);
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  public boolean encode(String key, String value) { return value == null ? removeValue(key) : put(key, 's', value); }
  public boolean encode(String key, int value) { return put(key, 'i', String.valueOf(value)); }
  public boolean encode(String key, boolean value) { return put(key, 'b', String.valueOf(value)); }
  public boolean encode(String key, float value) { return put(key, 'f', String.valueOf(value)); }
  public boolean encode(String key, long value) { return put(key, 'l', String.valueOf(value)); }
  public boolean encode(String key, double value) { return put(key, 'd', String.valueOf(value)); }
  public boolean encode(String key, byte[] value) {
    return value == null ? removeValue(key) : put(key, 'a', Base64.encodeToString(value, Base64.NO_WRAP));
  }

  public String decodeString(String key, String defaultValue) {
    String text = get(key, 's');
    return text == null ? defaultValue : text;
  }

  public boolean decodeBool(String key, boolean defaultValue) {
    String text = get(key, 'b');
    return text == null ? defaultValue : Boolean.parseBoolean(text);
  }

  public void removeValueForKey(String key) {
    removeValue(key);
  }

  private synchronized boolean removeValue(String key) {
    values.remove(key);
    return save();
  }
}
