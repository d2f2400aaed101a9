/*
 * Empty TypeToken subclass whose captured type argument is plain Object, for use with Gson.
 */
package com.app.base.ext;

import com.google.gson.reflect.TypeToken;

public final class MapExtKt$getMap$1 extends TypeToken<Object> {}
