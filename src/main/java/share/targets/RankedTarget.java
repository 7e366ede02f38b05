/*
 * Pairs a share target with a sort score that ShareTargetComparator orders highest first.
 */
package share.targets;

public final class RankedTarget {
	public final ShareTarget target;
	public float score = 0;

	public RankedTarget(ShareTarget target, int n) {
		this.target = target;

		Integer p = (Integer) ShareTargetRanker.priorityByPackage.get(target.getPackageName());

		// The score is n plus the priority over 100, e.g. n 2 with priority 7 gives 2.07, while a
		// package with no entry scores exactly n.
		score = p == null ? n : n + p / 100.0f;
	}
}
