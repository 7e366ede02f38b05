package model;

public final class ParamsHolderBuilder extends y5.r_2 {
  public ParamsHolderBuilder() {
    super(ParamsHolder.DEFAULT_INSTANCE);
  }
}
