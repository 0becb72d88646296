// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.*;
import lombok.*;

@Getter @AllArgsConstructor
public class FileConfiguration {
	private final Map<String, Object> values;

	/**
	 * No default fallback: a missing key is false.
	 */
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(values.get(path)); }
}
