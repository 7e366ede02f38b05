/*
 * Value holder with two shapes chosen by kind: 0 holds install referrer data, and 1 holds a set of
 * view ids stored in the same fields.
 */
package app.ads2;

import java.io.Serializable;

import app.scroll.ViewIds;

public final class ReferrerDetails {
    public final Serializable installReferrer;
    public final int referrerClickTimestamp;
    public final int installBeginTimestamp;
    public int kind;

    public ReferrerDetails(String str, long clickTimestamp, long beginTimestamp) {
        this.kind = 0;
        this.installReferrer = str;
        // Timestamps are narrowed from long to int by a plain cast.
        this.referrerClickTimestamp = (int) clickTimestamp;
        this.installBeginTimestamp = (int) beginTimestamp;
    }

    public ReferrerDetails(ViewIds viewIds) {
        this.kind = 1;
        // Kind 1 puts the layout and title ids in an int array and reuses the two int fields for
        // the icon and extra ids.
        this.installReferrer = new int[]{viewIds.layoutId, viewIds.titleId};
        this.referrerClickTimestamp = viewIds.iconId;
        this.installBeginTimestamp = viewIds.extraId;
    }

    public ReferrerDetails(ViewIds viewIds, int flags) {
        this(viewIds);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Only kind 0 gets a formatted string; kind 1 falls back to Object.toString.
        switch (this.kind) {
            case 0:
                return "InstallReferrerDetails{installReferrer='" + ((String) this.installReferrer) + "', referrerClickTimestamp=" + this.referrerClickTimestamp + ", installBeginTimestamp=" + this.installBeginTimestamp + "}";
            default:
                return super.toString();
        }
    }
}
