/*
 * Holds a reference to a TextLayerDialogFragment and has no behaviour of its own.
 */
package font.effects;

public final class TextLayerHolder {
	public final TextLayerDialogFragment fragment;

	public TextLayerHolder(TextLayerDialogFragment fragment) {
		this.fragment = fragment;
	}
}
