/*
 * Empty implementation of FragmentCallbacks; it declares no members.
 */
package androidx.lifecycle;

import callbacks.FragmentCallbacks;

public final class g_2 implements FragmentCallbacks {
}
