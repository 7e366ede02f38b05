/*
 * Holds a catalog record with thirteen repeated fields and three optional ones (title, verified,
 * summary), and converts it to and from protocol buffer wire form. f passes the fields out in
 * field-number order. b computes the matching byte count once and keeps it in c. g dispatches by
 * index to the shared default instance, new instances and builders, field-by-field merging, a
 * tag-driven parse loop and a lazily created parser. Parsing appends each decoded value to the
 * list for its field, or sets a singular field together with its presence bit, and f and b then
 * read those bits.
 */
package app.catalog;

import androidx.fragment.app.CompilerHelpers;

import java.io.IOException;

public final class Catalog extends y5.y_2 {
  public Catalog() {}
  public y5.e0_2 tags = y5.m0_2.h;
  public y5.e0_2 labels = y5.m0_2.h;
  public y5.e0_2 groups = y5.m0_2.h;
  public y5.e0_2 aliases = y5.m0_2.h;
  public y5.e0_2 keywords = y5.m0_2.h;
  public y5.e0_2 notes = y5.m0_2.h;
  /**
   * Treated as an int list through the y5.z_2 cast: f passes each element under field 7, and b
   * sizes each element with y5.m_2.l.
   */
  public y5.c0_2 counts = y5.z_2.i;
  public String title = "";
  public boolean verified;
  public y5.e0_2 links = y5.m0_2.h;
  public y5.e0_2 entries = y5.m0_2.h;
  public String summary = "";
  public y5.c0_2 sizes = y5.z_2.i;
  public y5.e0_2 owners = y5.m0_2.h;
  /**
   * Float list sent as field 15; b charges every element a fixed four data bytes instead of
   * measuring it.
   */
  public y5.b0_2 weights = y5.q_2.i;
  public y5.e0_2 remarks = y5.m0_2.h;

  /**
   * Presence flags for the singular fields: 0x1 marks title, 0x2 marks verified and 0x4 marks
   * summary. The parse case sets them, f, b and hasSummary read them, and the merge case unions
   * them.
   */
  public int bits;

  @Override
  public final void f(
      y5.m_2 output)
                          throws IOException {
    // Repeated fields are passed one element at a time, each under its own field number, so an
    // empty list contributes nothing.
    for (int i = 0; i < tags.size(); i++) {
      output.I(1, (String) tags.get(i));
    }
    for (int i = 0; i < labels.size(); i++) {
      output.I(2, (String) labels.get(i));
    }
    for (int i = 0; i < groups.size(); i++) {
      output.I(3, (String) groups.get(i));
    }
    for (int i = 0; i < aliases.size(); i++) {
      output.I(4, (String) aliases.get(i));
    }
    for (int i = 0; i < keywords.size(); i++) {
      output.I(5, (String) keywords.get(i));
    }
    for (int i = 0; i < notes.size(); i++) {
      output.I(6, (String) notes.get(i));
    }
    for (int i = 0; i < counts.size(); i++) {
      output.E(7, ((y5.z_2) counts).i(i));
    }
    // Singular fields go out only when their presence bit is set, so a title still at its empty
    // default with bit 0x1 clear is omitted.
    if ((bits & 0x00000001) == 0x00000001) {
      output.I(8, title);
    }
    if ((bits & 0x00000002) == 0x00000002) output.v(9, verified);
    for (int i = 0; i < links.size(); i++) {
      output.I(10, (String) links.get(i));
    }
    for (int i = 0; i < entries.size(); i++) {
      output.G(11, (y5.b_2) entries.get(i));
    }
    if ((bits & 0x00000004) == 0x00000004) {
      output.I(12, summary);
    }
    for (int i = 0; i < sizes.size(); i++) {
      output.E(13, ((y5.z_2) sizes).i(i));
    }
    for (int i = 0; i < owners.size(); i++) {
      output.I(14, (String) owners.get(i));
    }
    // Each weight is passed individually rather than as one packed run, and the size count below
    // budgets exactly that: data plus a tag per element.
    for (int i = 0; i < weights.size(); i++) {
      y5.q_2 weightList = (y5.q_2) weights;
      weightList.g(i);
      output.D(weightList.g[i], 15);
    }
    for (int i = 0; i < remarks.size(); i++) {
      output.I(16, (String) remarks.get(i));
    }
    b.d(output);
  }

  @Override
  public final int b() {
    // A value other than -1 in c is a result from an earlier call and is returned as is; the last
    // line stores the new total there, so repeat calls skip the recount.
    int size = c;
    if (size != -1) return size;

    size = 0;
    {
      int dataSize = 0;
      for (int i = 0; i < tags.size(); i++) {
        dataSize += y5.m_2.p(
          (String) tags.get(i));
      }
      size += dataSize;
      // One tag byte per element: for fields 1 to 15 the tag (field times eight plus wire type,
      // e.g. 1*8+2 = 10) stays below 128 and fits in a single varint byte.
      size += 1 * tags.size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < labels.size(); i++) {
        dataSize += y5.m_2.p(
          (String) labels.get(i));
      }
      size += dataSize;
      size += 1 * labels.size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < groups.size(); i++) {
        dataSize += y5.m_2.p(
          (String) groups.get(i));
      }
      size += dataSize;
      size += 1 * groups.size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < aliases.size(); i++) {
        dataSize += y5.m_2.p(
          (String) aliases.get(i));
      }
      size += dataSize;
      size += 1 * aliases.size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < keywords.size(); i++) {
        dataSize += y5.m_2.p(
          (String) keywords.get(i));
      }
      size += dataSize;
      size += 1 * keywords.size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < notes.size(); i++) {
        dataSize += y5.m_2.p(
          (String) notes.get(i));
      }
      size += dataSize;
      size += 1 * notes.size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < counts.size(); i++) {
        dataSize += y5.m_2.l(
          ((y5.z_2) counts).i(i));
      }
      size += dataSize;
      size += 1 * counts.size();
    }
    if ((bits & 0x00000001) == 0x00000001) {
      // Singular and message fields are sized together with their field number, so no separate tag
      // byte is added for them.
      size += y5.m_2.o(8,
        title);
    }
    if ((bits & 0x00000002) == 0x00000002) {
      size += y5.m_2.f(9);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < links.size(); i++) {
        dataSize += y5.m_2.p(
          (String) links.get(i));
      }
      size += dataSize;
      size += 1 * links.size();
    }
    for (int i = 0; i < entries.size(); i++) {
      size += y5.m_2.n(11,
        (y5.b_2) entries.get(i));
    }
    if ((bits & 0x00000004) == 0x00000004) {
      size += y5.m_2.o(12,
        summary);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < sizes.size(); i++) {
        dataSize += y5.m_2.l(
          ((y5.z_2) sizes).i(i));
      }
      size += dataSize;
      size += 1 * sizes.size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < owners.size(); i++) {
        dataSize += y5.m_2.p(
          (String) owners.get(i));
      }
      size += dataSize;
      size += 1 * owners.size();
    }
    {
      int dataSize = 0;
      // Floats take a fixed four bytes, so no loop is needed: three weights give 12 data bytes
      // plus 3 tag bytes, since 15*8+5 = 125 still fits in one byte.
      dataSize = 4 * weights.size();
      size += dataSize;
      size += 1 * weights.size();
    }
    {
      int dataSize = 0;
      for (int i = 0; i < remarks.size(); i++) {
        dataSize += y5.m_2.p(
          (String) remarks.get(i));
      }
      size += dataSize;
      // Field 16's tag is 16*8+2 = 130, which is above 127 and needs two varint bytes per element,
      // unlike the single byte counted for fields 1 to 15.
      size += 2 * remarks.size();
    }
    size += b.a();
    return c = size;
  }

  public static CatalogBuilder newBuilder() {
    // The result of s() on the shared default instance is cast to CatalogBuilder; case 5 of g is
    // where this class constructs one.
    return (CatalogBuilder) DEFAULT_INSTANCE.s();
  }


  public static final Catalog DEFAULT_INSTANCE;

  static {
    // Built once when the class loads. j() is called on it before any other use, and g returns it
    // for indices 0 and 6 and at the end of parsing.
    Catalog defaultInstance = new Catalog();
    DEFAULT_INSTANCE = defaultInstance;
    defaultInstance.j();
  }

  public final boolean hasSummary() {
    return (bits & 0x00000004) == 0x00000004;
  }

  // Dispatches the message operations selected by the given index
  @Override
  public final Object g(int method, Object arg0, Object arg1) {
    // The switch runs on the value CompilerHelpers.ordinal derives from method; any other result
    // falls through to UnsupportedOperationException.
    switch (CompilerHelpers.ordinal(method)) {
      case 0: {
        return DEFAULT_INSTANCE;
      }
      // Clears flag f on all thirteen lists. The parse case checks this flag and, whenever it is
      // false, replaces the list (through y5.y_2.m, y5.y_2.l or the weights list's a) before
      // adding to it.
      case 3: {
        ((y5.c_2) this.tags).f = false;
        ((y5.c_2) this.labels).f = false;
        ((y5.c_2) this.groups).f = false;
        ((y5.c_2) this.aliases).f = false;
        ((y5.c_2) this.keywords).f = false;
        ((y5.c_2) this.notes).f = false;
        ((y5.c_2) this.counts).f = false;
        ((y5.c_2) this.links).f = false;
        ((y5.c_2) this.entries).f = false;
        ((y5.c_2) this.sizes).f = false;
        ((y5.c_2) this.owners).f = false;
        ((y5.c_2) this.weights).f = false;
        ((y5.c_2) this.remarks).f = false;
        return null;
      }
      case 4: {
        return new Catalog();
      }
      case 5: {
        return new CatalogBuilder();
      }
      case 6: {
        return DEFAULT_INSTANCE;
      }
      case 1: {
        // Every field is combined with the other message's through the visitor. Lists go through
        // n, c or d according to element type, and singular fields go through a or i with both
        // presence bits passed in.
        y5.x_2 visitor = (y5.x_2) arg0;
        Catalog other = (Catalog) arg1;
        this.tags = visitor.n(
            this.tags, other.tags);
        this.labels = visitor.n(
            this.labels, other.labels);
        this.groups = visitor.n(
            this.groups, other.groups);
        this.aliases = visitor.n(
            this.aliases, other.aliases);
        this.keywords = visitor.n(
            this.keywords, other.keywords);
        this.notes = visitor.n(
            this.notes, other.notes);
        this.counts = visitor.c(
            this.counts, other.counts);
        this.title = visitor.a(
            (this.bits & 0x00000001) == 0x00000001, this.title,
            (other.bits & 0x00000001) == 0x00000001, other.title);
        this.verified = visitor.i(
            (bits & 0x00000002) == 0x00000002, this.verified,
            (other.bits & 0x00000002) == 0x00000002, other.verified);
        this.links = visitor.n(
            this.links, other.links);
        this.entries = visitor.n(
            this.entries, other.entries);
        this.summary = visitor.a(
            hasSummary(), this.summary,
            other.hasSummary(), other.summary);
        this.sizes = visitor.c(
            this.sizes, other.sizes);
        this.owners = visitor.n(
            this.owners, other.owners);
        this.weights = visitor.d(
            this.weights, other.weights);
        this.remarks = visitor.n(
            this.remarks, other.remarks);
        // Presence bits are unioned only for the visitor y5.w_2.a; with any other visitor the
        // field values are still assigned but bits is left as it was.
        if (visitor == y5.w_2.a) {
          this.bits |= other.bits;
        }
        return this;
      }
      case 2: {
        y5.i_2 input = (y5.i_2) arg0;
        y5.o_2 extensionRegistry = (y5.o_2) arg1;
        boolean done = false;
        while (!done) {
          try {
            // Each tag is the field number times eight plus a wire type, e.g. 10 is field 1
            // length-delimited, 56 is field 7 varint and 125 is field 15 fixed32. The case labels
            // therefore line up with the field numbers f uses.
            int tag = input.u();
            switch (tag) {
              // A zero tag ends the loop normally.
              case 0:
                done = true;
                break;
              case 10:
                String s = input.t();
                  // When the list's f flag is false, the list is first replaced by the result of
                  // y5.y_2.m and the string is added to the replacement, not to the old list.
                  if (!((y5.c_2) tags).f) {
                    tags = y5.y_2.m(tags);
                  }
                tags.add(s);
                break;
              case 18:
                String s0 = input.t();
                  if (!((y5.c_2) labels).f) {
                    labels = y5.y_2.m(labels);
                  }
                labels.add(s0);
                break;
              case 26:
                String s1 = input.t();
                  if (!((y5.c_2) groups).f) {
                    groups = y5.y_2.m(groups);
                  }
                groups.add(s1);
                break;
              case 34:
                String s2 = input.t();
                  if (!((y5.c_2) aliases).f) {
                    aliases = y5.y_2.m(aliases);
                  }
                aliases.add(s2);
                break;
              case 42:
                String s3 = input.t();
                  if (!((y5.c_2) keywords).f) {
                    keywords = y5.y_2.m(keywords);
                  }
                keywords.add(s3);
                break;
              case 50:
                String s4 = input.t();
                  if (!((y5.c_2) notes).f) {
                    notes = y5.y_2.m(notes);
                  }
                notes.add(s4);
                break;
              // Fields 7 and 13 each accept two forms: a single varint under tag 56 or 104, and a
              // length-delimited run of varints under 58 or 106.
              case 56: {
                if (!((y5.c_2) counts).f) {
                  counts = y5.y_2.l(
                      counts);
                }
                int value = input.q();
                ((y5.z_2) counts).f(
                        value);
                break;
              }
              case 58: {
                // The value e returns for the read length is held and handed to d after the loop.
                // Values are read while b() stays positive, and the list is replaced only when at
                // least one value is present.
                int length = input.e(input.q());
                if (!((y5.c_2) counts).f
                    && (input.b() > 0)) {
                  counts = y5.y_2.l(counts);
                }
                while (input.b() > 0) {
                  ((y5.z_2) counts).f(
                      input.q());
                }
                input.d(length);
                break;
              }
              case 66:
                  title = input.t();
                // Setting bit 0x1 is what makes f and b include title later, even when the decoded
                // string is empty.
                bits |= 0x00000001;
                break;
              case 72:
                bits |= 0x00000002;
                verified = input.f();
                break;
              case 82:
                String s5 = input.t();
                  if (!((y5.c_2) links).f) {
                    links = y5.y_2.m(links);
                  }
                links.add(s5);
                break;
              case 90:
                  if (!((y5.c_2) entries).f) {
                    entries = y5.y_2.m(entries);
                  }
                entries.add((Entry) input.m(
                    Entry.DEFAULT_INSTANCE.h(), extensionRegistry));
                break;
              case 98:
                  summary = input.t();
                bits |= 0x00000004;
                break;
              case 104: {
                if (!((y5.c_2) sizes).f) {
                  sizes = y5.y_2.l(
                      sizes);
                }
                int value = input.q();
                ((y5.z_2) sizes).f(
                        value);
                break;
              }
              case 106: {
                int length = input.e(input.q());
                if (!((y5.c_2) sizes).f
                    && (input.b() > 0)) {
                  sizes = y5.y_2.l(sizes);
                }
                while (input.b() > 0) {
                  ((y5.z_2) sizes).f(
                      input.q());
                }
                input.d(length);
                break;
              }
              case 114:
                String s6 = input.t();
                  if (!((y5.c_2) owners).f) {
                    owners = y5.y_2.m(owners);
                  }
                owners.add(s6);
                break;
              case 122: {
                // Packed floats take four bytes each, so length/4 is the element count. For
                // example, 5 existing weights and a 12-byte run pass 8 to a() before the loop
                // appends.
                int length = input.q();
                int limit = input.e(length);
                if (!((y5.c_2) weights).f
                    && input.b() > 0) {
                  weights = ((y5.q_2) weights).a(
                      weights.size() + (length / 4));
                }
                while (input.b() > 0) {
                  float value = input.j();
                  y5.q_2 weightList = (y5.q_2) weights;
                  weightList.f(value, weightList.h);
                }
                input.d(limit);
                break;
              }
              case 125: {
                // A single unpacked float: when f is false, the list is rebuilt through a() with
                // 10 for an empty list or double the current size otherwise, e.g. 4 becomes 8.
                if (!((y5.c_2) weights).f) {
                  int size = weights.size();
                  weights = ((y5.q_2) weights).a(
                          size == 0 ? 10 : size * 2);
                }
                float value = input.j();
                y5.q_2 weightList = (y5.q_2) weights;
                weightList.f(value, weightList.h);
                break;
              }
              // Field 16, length-delimited; it is the only tag in this switch that needs two
              // varint bytes.
              case 130:
                String s7 = input.t();
                  if (!((y5.c_2) remarks).f) {
                    remarks = y5.y_2.m(remarks);
                  }
                remarks.add(s7);
                break;
              // Unrecognised tags are handed to r, and a false result ends the loop just as a zero
              // tag does.
              default:
                if (!r(tag, input)) {
                  done = true;
                }
                break;
            }
          } catch (y5.g0_2 e) {
            // Parse errors are rethrown unchecked. A plain IOException is first wrapped in y5.g0_2
            // with its message, so callers find the same wrapped type either way.
            throw new RuntimeException(e);
          } catch (IOException e) {
            throw new RuntimeException(
                new y5.g0_2(e.getMessage()));
          }
        }
        // The decoded data is kept in this instance; the return value is the shared default
        // instance, not this.
        return DEFAULT_INSTANCE;
      }
      case 7: {
        // Double-checked lazy creation. The volatile PARSER field lets the unlocked fast path see
        // a fully built parser, and the second check inside the lock stops two threads from each
        // creating one.
        if (PARSER != null) {
          return PARSER;
        }
        synchronized (Catalog.class) {
          if (PARSER == null) {
            PARSER = new y5.s_2(
                DEFAULT_INSTANCE);
          }
          return PARSER;
        }
      }
    }
    throw new UnsupportedOperationException();
  }

  public static volatile y5.s_2 PARSER;

}
