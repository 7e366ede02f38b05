/*
 * Orders RankedTarget entries by score and, on ties, by label loaded through the ranker's
 * activity.
 */
package share.targets;

import java.util.Comparator;

public final class ShareTargetComparator implements Comparator {
	public final ShareTargetRanker ranker;

	public ShareTargetComparator(ShareTargetRanker ranker) {
		this.ranker = ranker;
	}

	// Higher score first, ties broken by label
	@Override
	public int compare(Object object1, Object object2) {
		RankedTarget r1 = (RankedTarget) object1;
		RankedTarget r2 = (RankedTarget) object2;
		ShareTargetRanker ranker = this.ranker;
		float s = r1.score - r2.score;

		// Only the sign counts, so 2.07 against 2.0 gives -1 and puts the first ahead.
		return s != 0 ? (s > 0 ? -1 : 1) : r1.target.getLabel(ranker.activity).compareTo(r2.target.getLabel(ranker.activity));
	}
}
