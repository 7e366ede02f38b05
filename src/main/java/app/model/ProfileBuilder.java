/*
 * Builder bound to Profile.DEFAULT_INSTANCE; newBuilder casts to this type.
 */
package app.model;

import y5.r_2;

public  final class ProfileBuilder extends r_2 {
  public ProfileBuilder() {
    super(Profile.DEFAULT_INSTANCE);
  }
}
