package com.zalnonex.image.layer;

/**
 * The state of a drag on the selected layer's transform handle: the layer centre in screen
 * coordinates, the handle's distance and angle from it, and the layer's
 * rotation.
 */
public final class TransformGesture {
  public final Object pivot;

  public float distance;

  public float angle;

  public float rotation;

  public TransformGesture() {
    pivot = new float[2];
  }
}
