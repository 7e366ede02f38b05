package callbacks;

/**
 * Marks a class as fragment callbacks; it declares nothing itself.
 */
public interface FragmentCallbacks {
}
