/*
 * Receives notice that a response holder was selected or changed.
 */
package app.gallery;

import model.ResponseHolder;

public interface ItemListener {
    void onItemSelected(ResponseHolder data);
    void onItemChanged(ResponseHolder data);
}
