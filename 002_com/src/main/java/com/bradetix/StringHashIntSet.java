/*
 * Int set that stores strings as ids from StringIdRegistry. Adding and the collection constructor
 * register strings, while containsString only looks one up.
 */
package com.bradetix;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.Collection;
import java.util.stream.Collectors;

public class StringHashIntSet extends IntOpenHashSet {
  public StringHashIntSet() {
    // no-op
  }

  public StringHashIntSet(int capacity) {
    super(capacity);
  }

  public StringHashIntSet(Collection<String> collection) {
    super(collection.stream().map(StringIdRegistry::register).collect(Collectors.toSet()));
  }

  public StringHashIntSet(IntOpenHashSet set) {
    super(set);
  }

  public boolean containsString(String string) {
    int id = StringIdRegistry.getId(string);
    // getId marks an unknown string with Integer.MIN_VALUE, which is treated here as absent.
    if (id == Integer.MIN_VALUE)
      return false;
    return super.contains(id);
  }

  public boolean addString(String string) {
    return super.add(StringIdRegistry.register(string));
  }
}
