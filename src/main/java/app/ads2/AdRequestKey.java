/*
 * Immutable key made of a priority, a placement name and a format that the only constructor always
 * sets to BANNER. equals and hashCode use the same three fields, so two keys with equal priority
 * and placement match in hash maps. A null priority or placement equals only another null.
 */
package app.ads2;

import app.catalog.SessionKind;

public final class AdRequestKey {
    public final Integer priority;
    public final String placement;
    public final SessionKind format;

    public AdRequestKey(Integer priority, String slotName) {
        this.format = SessionKind.BANNER;
        this.priority = priority;
        this.placement = slotName;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        Class cls = obj != null ? obj.getClass() : null;
        // The classes must match exactly, not by instanceof. A null obj gives cls null and fails
        // this check.
        if (AdRequestKey.class != cls) {
            return false;
        }
        AdRequestKey other = (AdRequestKey) obj;
        // format is compared by reference, not with equals.
        if (this.format != other.format) {
            return false;
        }
        Integer otherPriority = other.priority;
        Integer ownPriority = this.priority;
        if (ownPriority == null ? otherPriority != null : !ownPriority.equals(otherPriority)) {
            return false;
        }
        String otherPlacement = other.placement;
        String ownPlacement = this.placement;
        if (ownPlacement != null ? !ownPlacement.equals(otherPlacement) : otherPlacement != null) {
            z = false;
        }
        return z;
    }

    @Override
    public final int hashCode() {
        SessionKind ownFormat = this.format;
        int i = 0;
        // Combines the fields with the usual 31 multiplier, using 0 for a null field: hash = (f*31
        // + p)*31 + s. For example, priority 1 with a null placement gives (f*31 + 1)*31.
        int formatHash = (ownFormat != null ? ownFormat.hashCode() : 0) * 31;
        Integer num = this.priority;
        int priorityHash = (formatHash + (num != null ? num.hashCode() : 0)) * 31;
        String str = this.placement;
        if (str != null) {
            i = str.hashCode();
        }
        return priorityHash + i;
    }
}
