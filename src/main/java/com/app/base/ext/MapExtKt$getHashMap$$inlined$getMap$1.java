/*
 * Empty TypeToken subclass that keeps the HashMap<String, Object> type argument available to Gson
 * at runtime.
 */
package com.app.base.ext;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class MapExtKt$getHashMap$$inlined$getMap$1 extends TypeToken<HashMap<String, Object>> {}
