/*
 * An anonymous TypeToken subclass keeps Collection<Object> available at runtime so Gson can read
 * JSON arrays into a collection.
 */
package com.app.common.util;

import com.google.gson.reflect.TypeToken;

import java.util.Collection;

public final class ProviderServiceKt$toServiceBean$1 extends TypeToken<Collection<Object>> {

}
