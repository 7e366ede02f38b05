package y5;

/** proto.AbstractProtoList under its obfuscated name; f is its mutable flag here. */
public abstract class c_2<E> extends app.proto.AbstractProtoList<E> {
  public boolean f = true;

  @Override
  public final boolean isModifiable() {
    return f && isMutable;
  }
}
