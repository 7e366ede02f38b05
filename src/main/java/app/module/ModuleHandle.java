package app.module;

/**
 * A handle to a module.
 */
public interface ModuleHandle {
}
