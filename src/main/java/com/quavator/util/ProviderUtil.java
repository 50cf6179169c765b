/*
 * Builds the FileProvider authority by appending ".fileprovider" to the running package name, so
 * it follows the application id.
 */
package com.quavator.util;

import android.content.Context;

public class ProviderUtil {

    /** The FileProvider authority declared in the manifest */
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".fileprovider";
    }
}
