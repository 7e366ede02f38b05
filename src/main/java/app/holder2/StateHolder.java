/*
 * Holds a ModuleSource, seen through the ModuleHandle type, in a final field fixed at
 * construction.
 */
package app.holder2;

import app.module.ModuleHandle;

import app.source.ModuleSource;

public final class StateHolder
{
    public final ModuleHandle delegate;

    public StateHolder(final ModuleSource delegate)
    {
        this.delegate = delegate;
    }
}
