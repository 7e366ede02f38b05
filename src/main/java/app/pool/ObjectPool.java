package app.pool;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * Objects kept for reuse behind soft references, so the garbage collector may still take them.
 * Subclasses say which objects are usable and how a dropped one is released.
 */
public abstract class ObjectPool {
	public final ArrayList items = new ArrayList();

	public abstract boolean isUsable(Object o);

	public abstract void release(Object o);

	/** Pools o; returns false when it is pooled already. */
	public final boolean add(Object o) {
		for (Object ref : items) {
			if (((SoftReference) ref).get() == o) {
				return false;
			}
		}
		items.add(new SoftReference(o));
		return true;
	}

	/** Releases every pooled object that is still there and empties the pool. */
	public final void clear() {
		for (Object ref : items) {
			Object o = ((SoftReference) ref).get();
			if (o != null) {
				release(o);
			}
		}
		items.clear();
	}
}
