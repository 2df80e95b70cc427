// Part of a small stand-in for the ksoap2-android library, written for this project
// because the library is not served by the package registries reachable here.
// It covers only the members the app uses.
package org.ksoap2.serialization;

import java.util.Hashtable;

/** Implemented by the app's entity classes. */
public interface KvmSerializable {

    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    void getPropertyInfo(int index, Hashtable<?, ?> properties, PropertyInfo info);
}
