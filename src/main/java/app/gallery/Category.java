/*
 * Names a gallery category either by literal text, which doubles as its path, or by a string
 * resource id paired with a separate path; labelRes 0 marks the literal form.
 */
package app.gallery;

public final class Category {

    public final String label;
    public final String path;
    public final int labelRes;

    public Category(String label) {
        this.label = label;
        this.path = label;
        labelRes = 0;
    }

    public Category(int labelRes, String path) {
        this.label = null;
        this.path = path;
        this.labelRes = labelRes;
    }

}
