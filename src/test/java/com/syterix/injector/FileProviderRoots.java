package com.syterix.injector;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/** Test support: FileProvider keeps each authority's roots in a static map, which would still hold
 * the folders of an earlier test's application in this JVM. */
public final class FileProviderRoots {

    private FileProviderRoots() {}

    public static void forget() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
