/*
 * Holds twelve integer attribute ids in one static array; code indexing it depends on this exact
 * order.
 */
package resources;

// Attribute resource ids.
public abstract class AttrIds {
    public static final int[] attrIds = { 16842948,
            16842987,
            16842993,
            2130968870,
            2130968871,
            2130968872,
            2130968873,
            2130968874,
            2130968960,
            2130969067,
            2130969099,
            2130969105 };
}
