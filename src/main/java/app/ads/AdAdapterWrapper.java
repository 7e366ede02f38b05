/*
 * Bundles several unrelated roles into one object whose kind picks what payload and owner hold. As
 * an availability cache it maps minimum APK versions to Google Play services results, and asks
 * GoogleApiAvailability only on a miss. As a describer it collects name=value strings and prints
 * them after the owner's class name. As ad callbacks it logs each event and forwards it to the
 * listener in owner, with the CustomEventAdapter in payload. For task tracking, a parent holds
 * weak maps of pending TaskCompletionSource objects, each child removes its source when the task
 * completes, and notifyResults fails the sources that remain.
 */
package app.ads;

import a4.i_2;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.View;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzcbn;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import ads.client.m2_2;
import ads.client.n2_2;

/**
 * One class serving several roles. Kind decides how payload and owner are cast, and most methods
 * don't check kind, so calling one on the wrong kind throws ClassCastException. The bottom sheet's
 * insets role is BottomSheetInsetsListener, and kind 9 is DialogRunnableHolder.
 */
public final class AdAdapterWrapper implements ViewAdListener, AdEventListener, OnCompleteListener {
    // Selects which role this instance plays; payload and owner depend on it.
    public final int kind;
    /**
     * Examples from the constructors: a SparseIntArray cache for kind 11, a List of name=value
     * strings for kind 10, a TaskCompletionSource for kind 7, and a synchronized WeakHashMap for
     * kind 8.
     */
    public Object payload;
    /**
     * Examples: the GoogleApiAvailability instance for kind 11, the described object for kind 10,
     * the parent wrapper for kind 7, and the ad listener for the callback roles.
     */
    public Object owner;
    
    /**
     * Kind 11 starts with an empty cache, so the first resolveAvailability call for each version
     * queries the owner.
     */
    public AdAdapterWrapper() {
        this.kind = 11;
        this.payload = new SparseIntArray();
        GoogleApiAvailabilityLight instance = GoogleApiAvailability.getInstance();
        this.owner = instance;
    }
    
    /**
     * Needs a List payload, as built for kind 10. Note the argument order: appendEntry(5, "count")
     * records "count=5", which toString later prints.
     */
    public final void appendEntry(final Object value, final String name) {
        ((List)this.payload).add(name + "=" + value);
    }
    
    @Override
    public final void onAdFailedToLoad2(final int errorCode) {
        // The 3-argument constructor must have set the payload to a CustomEventAdapter and the
        // owner to an i_2, or the casts throw.
        zzcbn.zze("Custom event adapter called onAdFailedToLoad.");
        ((i_2)this.owner).onAdFailedToLoad((CustomEventAdapter)this.payload, errorCode);
    }
    
    /**
     * With force set, every entry is handled; otherwise only entries whose value is true are
     * handled. Values must be non-null Booleans, because they are unboxed.
     */
    public final void notifyResults(final boolean force, final Status status) {
        final HashMap resultsCopy;
        // Both maps are copied while holding the map's own lock, so iteration does not run against
        // concurrent changes. A Collections.synchronizedMap, as kind 8 creates, uses itself as
        // that lock.
        synchronized (this.payload) {
            resultsCopy = new HashMap<Object, Object>((Map<?, ?>)this.payload);
        }
        final HashMap sourcesCopy;
        synchronized ((Map)this.owner) {
            sourcesCopy = new HashMap<Object, Object>((Map<?, ?>)this.owner);
        }
        for (final Map.Entry<Object, Object> entry : (Set<Map.Entry<Object, Object>>)resultsCopy.entrySet()) {
            if (!force && !(boolean)entry.getValue()) {
                continue;
            }
            a0.e_2.v(entry.getKey());
            throw null;
        }
        // Each selected TaskCompletionSource fails with an ApiException built from status;
        // trySetException leaves sources that are already complete as they are.
        for (final Map.Entry<Object, Object> entry2 : (Set<Map.Entry<Object, Object>>)sourcesCopy.entrySet()) {
            if (!force && !(boolean)entry2.getValue()) {
                continue;
            }
            ((TaskCompletionSource)entry2.getKey()).trySetException(new ApiException(status));
        }
    }
    
    @Override
    public final void onAdLoaded2(final View view) {
        zzcbn.zze("Custom event adapter called onAdLoaded.");
        // The view is stored on the adapter before the listener is notified, so onAdLoaded already
        // sees it.
        final Object payload = this.payload;
        ((CustomEventAdapter)payload).a = view;
        ((i_2)this.owner).onAdLoaded((CustomEventAdapter)payload);
    }
    
    @Override
    public final void onAdClicked() {
        // Kind 0 forwards to an i_2 listener; every other kind casts owner to a4.o_2.
        switch (this.kind) {
            default: {
                zzcbn.zze("Custom event adapter called onAdClicked.");
                ((a4.o_2)this.owner).onAdClicked((CustomEventAdapter)this.payload);
                return;
            }
            case 0: {
                zzcbn.zze("Custom event adapter called onAdClicked.");
                ((i_2)this.owner).onAdClicked((CustomEventAdapter)this.payload);
                return;
            }
        }
    }
    
    @Override
    public final void onComplete(final Task task) {
        // Kind 7: owner is the parent wrapper, whose owner map holds pending sources. The source
        // is removed whether the task succeeded or failed, so a later notifyResults on the parent
        // no longer reaches it.
        final Object payload = this.owner;
        ((Map)((AdAdapterWrapper)payload).owner).remove((TaskCompletionSource)this.payload);
    }
    
    @Override
    public final String toString() {
        // Only kind 10 builds a description; all other kinds fall back to Object.toString.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 10: {
                // Example: with a String owner and entries "a=1" and "b=2", the result is
                // "String{a=1, b=2}"; an empty list gives "String{}".
                final StringBuilder sb = new StringBuilder(100);
                sb.append(this.owner.getClass().getSimpleName());
                sb.append('{');
                for (int size = ((List)this.payload).size(), i = 0; i < size; ++i) {
                    final StringBuilder sb2 = sb.append((String)((List)this.payload).get(i));
                    // The separator goes only between entries, so no comma trails the last one.
                    if (i < size - 1) {
                        sb2.append(", ");
                    }
                }
                sb.append('}');
                return sb.toString();
            }
        }
    }

    public AdAdapterWrapper(final int kind) {
        this.kind = kind;
        // Kind 4 returns right away, so the nested new AdAdapterWrapper(4) below cannot recurse;
        // its owner stays null.
        if (kind == 4) {
            this.payload = new m2_2();
            return;
        }
        if (kind == 8) {
            // Weak keys let entries drop once nothing else holds the key.
            final Map synchronizedMap = Collections.synchronizedMap(new WeakHashMap<Object, Object>());
            this.payload = synchronizedMap;
            this.owner = Collections.synchronizedMap(new WeakHashMap<Object, Object>());
            return;
        }
        // Every kind other than 4 and 8 gets a fresh kind-4 wrapper as payload and an empty Bundle
        // as owner.
        this.payload = new AdAdapterWrapper(4);
        this.owner = new Bundle();
    }

    public AdAdapterWrapper(final int kind, final Object payload, final Object owner) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    public AdAdapterWrapper(final a0.e_2 source) {
        // Both payload and owner stay null for this kind.
        this.kind = 14;
    }

    public AdAdapterWrapper(final Object owner) {
        this.kind = 10;
        // A null owner throws here, before any state is set.
        Preconditions.checkNotNull(owner);
        this.owner = owner;
        this.payload = new ArrayList();
    }

    public AdAdapterWrapper(final AdAdapterWrapper adAdapterWrapper) {
        this.kind = 3;
        // The source's owner must be a String or null, and its payload an m2_2 (as in kind 4);
        // otherwise the casts throw.
        this.owner = (String)adAdapterWrapper.owner;
        this.payload = new n2_2((m2_2)adAdapterWrapper.payload, this);
    }

    public AdAdapterWrapper(final Object owner, final TaskCompletionSource source) {
        // Pairs the parent wrapper with one pending source, for removal in onComplete.
        this.kind = 7;
        this.owner = owner;
        this.payload = source;
    }

    // Looks up the cached availability for the client's minimum APK version.
    public final int resolveAvailability(final Context context, final Api.Client client) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(client);
        // Clients that don't need Play services report 0 and leave the cache unchanged.
        if (!client.requiresGooglePlayServices()) {
            return 0;
        }
        final int minApkVersion = client.getMinApkVersion();
        // The -1 default marks a cache miss.
        final int value = ((SparseIntArray)this.payload).get(minApkVersion, -1);
        if (value != -1) {
            return value;
        }
        // A higher minimum version that already resolved to 0 implies success for this lower one.
        // Example: with {20000:0} cached, a request for 15000 returns 0 without a query; with
        // {20000:2} cached, the owner is asked.
        int index = 0;
        int result;
        while (true) {
            if (index >= ((SparseIntArray)this.payload).size()) {
                result = -1;
                break;
            }
            final int key = ((SparseIntArray)this.payload).keyAt(index);
            if (key > minApkVersion && ((SparseIntArray)this.payload).get(key) == 0) {
                result = 0;
                break;
            }
            ++index;
        }
        int availability;
        if (result == -1) {
            availability = ((GoogleApiAvailabilityLight)this.owner).isGooglePlayServicesAvailable(context, minApkVersion);
        }
        else {
            availability = result;
        }
        ((SparseIntArray)this.payload).put(minApkVersion, availability);
        return availability;
    }
    
    /**
     * After clearing, the next call for each version queries GoogleApiAvailability again.
     */
    public final void clearCache() {
        ((SparseIntArray)this.payload).clear();
    }
}
