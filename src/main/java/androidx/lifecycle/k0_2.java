/*
 * Interface with two methods that return j0_2 instances.
 */
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

public abstract interface k0_2 {
        j0_2 a();
        j0_2 f(Class modelClass, CreationExtras extras);
}
