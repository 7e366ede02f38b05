/*
 * Builder bound to PageList.defaultInstance; its constructor takes no other input.
 */
package app.model;

import y5.r_2;

public  final class ResponseBuilder
    extends r_2 {
  public ResponseBuilder() {
    super(PageList.defaultInstance);
  }
}
