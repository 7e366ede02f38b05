/*
 * Builds an unmodifiable list holding the first list as given, followed by the second list. When a
 * ";"-separated list of paths is saved under the "categories" preference, that saved order
 * replaces the second list.
 */
package app.ads2;

import android.app.Application;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.gallery.Category;

public final class CategoryMerger {
    public final Object context;

    public CategoryMerger(Object obj) {
        this.context = obj;
    }

    /**
     * The context must be an Application, because it is cast to one for the preference lookup;
     * with no saved value, list2 is appended unchanged.
     */
    public final List combineCategories(List list, ArrayList list2) {
        Iterator it;
        String string = PreferenceManager.getDefaultSharedPreferences((Application) this.context).getString("categories", null);
        if (string != null) {
            HashMap hashMap = new HashMap();
            it = list2.iterator();
            while (it.hasNext()) {
                Category category = (Category) it.next();
                // Keyed by path, so when two categories share a path the later one wins.
                hashMap.put(category.path, category);
            }
            String[] split = string.split(";");
            ArrayList arrayList = new ArrayList(split.length);
            for (String str : split) {
                // Categories in list2 whose path is not saved are dropped, and a saved path with
                // no match gets a new Category; e.g. saved "a;c" with list2 paths a and b gives a
                // (the existing one), then new Category("c").
                Category category2 = (Category) hashMap.get(str);
                if (category2 == null) {
                    category2 = new Category(str);
                }
                arrayList.add(category2);
            }
            list2 = arrayList;
        }
        List arrayList2 = new ArrayList(list.size() + list2.size());
        arrayList2.addAll(list);
        arrayList2.addAll(list2);
        return Collections.unmodifiableList(arrayList2);
    }
}
