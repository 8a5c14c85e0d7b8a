// Stand-in for the Bukkit API's PersistentDataType: only STRING.
package org.bukkit.persistence;

public interface PersistentDataType<P, C> {

    PersistentDataType<String, String> STRING = new PersistentDataType<>() { };
}
