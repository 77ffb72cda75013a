// Stand-in for the maker's com.gjhealth.library (not published): ArrayUtils.
package com.gjhealth.library.utils;

import java.util.Collection;

public class ArrayUtils {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
