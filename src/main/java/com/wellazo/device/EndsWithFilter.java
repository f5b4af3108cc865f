/*
 * File filter that accepts any file or directory whose name ends with the stored suffix, matching
 * case exactly.
 */
package com.wellazo.device;

import java.io.File;
import java.io.FileFilter;

final class EndsWithFilter
	implements FileFilter
{
	final String suffix;

	EndsWithFilter(String suffix)
	{
		this.suffix = suffix;
	}

	@Override
	public boolean accept(File file)
	{
		String name = file.getName();

		return name.endsWith(suffix);
	}

}
