/*
 * Finds a VarHandle for a possibly private field, giving an empty Optional when the field is
 * missing or cannot be accessed.
 */
package com.bradetix;

import java.lang.invoke.MethodHandles;
import java.lang.invoke.VarHandle;
import java.util.Optional;

public class FieldAccessUtil {
	public static Optional<VarHandle> findVarHandle(Class<?> clazz, String field, Class<?> type) {
		try {
			// privateLookupIn grants private access to clazz, so non-public fields can be reached.
			var lookup = MethodHandles.privateLookupIn(clazz, MethodHandles.lookup());
			var h = lookup.findVarHandle(clazz, field, type);
			return Optional.of(h);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			e.printStackTrace();
		}
		return Optional.empty();
	}
}
