/*
 * Subclassing TypeToken keeps Map<Object, Object> at runtime, giving Gson a target type for JSON
 * objects read as maps.
 */
package com.app.common.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class ProviderServiceKt$toServiceBean$3 extends TypeToken<Map<Object, Object>> {

}
