package app.source;

import app.module.ModuleHandle;

/**
 * Where a module comes from; it serves as the module's handle.
 */
public interface ModuleSource extends ModuleHandle {
}
