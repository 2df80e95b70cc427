// Part of a small stand-in for the ksoap2-android library, written for this project
// because the library is not served by the package registries reachable here.
// It covers only the members the app uses.
package org.ksoap2.serialization;

/** Name and type of one property, filled in by KvmSerializable.getPropertyInfo. */
public class PropertyInfo {

    public static final Class<?> STRING_CLASS = String.class;
    public static final Class<?> BOOLEAN_CLASS = Boolean.class;

    public String name;
    public Object type;
}
