/*
 * The TypeToken subclass keeps the Object[] type at runtime, so Gson can deserialize a JSON array
 * into an object array.
 */
package com.app.common.util;

import com.google.gson.reflect.TypeToken;

public final class ProviderServiceKt$toServiceBean$2 extends TypeToken<Object[]> {

}
