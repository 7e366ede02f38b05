/*
 * Builder seeded with MediationState.DEFAULT_INSTANCE; it adds no members.
 */
package r2;

public final class MediationStateBuilder extends y5.r_2 {
  public MediationStateBuilder() {
    super(MediationState.DEFAULT_INSTANCE);
  }
}
