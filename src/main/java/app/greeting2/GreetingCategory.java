/*
 * Immutable category entry holding a label string resource, a name, and a greeting string resource
 * that is null when the category has none.
 */
package app.greeting2;

/**
 * Greetings app category.
 */
public final class GreetingCategory {
  public final int labelResId;
  public final String name;
  public final Integer greetingResId;

  public GreetingCategory(int labelResId, String name, Integer greetingResId) {
    this.name = name;
    this.labelResId = labelResId;
    this.greetingResId = greetingResId;
  }
}
