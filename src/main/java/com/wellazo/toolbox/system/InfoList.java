/*
 * Collects titled sections for display, turning each section's map into newline-separated "key:
 * value" lines under its title; add returns the list so calls can be chained.
 */
package com.wellazo.toolbox.system;

import com.wellazo.market.KeyValueList;

import java.util.Map;

/**
 * Sections of the system info screen in the order they are added: each title with its
 * "key: value" lines.
 */
public class InfoList extends KeyValueList {

	public InfoList add(String title, Map<String, String> section) {
		StringBuilder lines = new StringBuilder();
		for (Map.Entry<String, String> entry : section.entrySet()) {
			lines.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
		}
		// Trimming drops the newline after the last entry, so an empty map gives an empty body.
		add(title, lines.toString().trim());
		return this;
	}
}
