/*
 * Resolves each key by passing it to the lookup held in Registry.DEFAULT and returning its result.
 */
package app.resolve;

import app.core.Key;
import app.core.Resolver;
import app.function.Lookup;

import datastore.init.Registry;

public final class DelegatingResolver implements Resolver {

    public final Lookup delegate = Registry.DEFAULT;

    @Override
    public Object resolve(Key key) {
        return delegate.lookup(key);
    }
}
