/*
 * Reports a named module's version in two ways: locally from a context, and remotely with an extra
 * flag.
 */
package app.module;

import android.content.Context;

public interface ModuleVersionProvider {
    int getLocalVersion(Context context, String moduleName);

    int getRemoteVersion(Context context, String moduleName, boolean flag);
}
