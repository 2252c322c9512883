/*
 * Resolves a name to the internal (packaged) file when there is one, else to the file of that
 * name on external storage.
 */
package com.brivato.xge.resolver;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

public class InAndExternalFileHandleResolver implements FileHandleResolver {

	@Override
	public FileHandle resolve(String fileName) {
		FileHandle internal = Gdx.files.internal(fileName);
		if (internal.exists()) {
			return internal;
		}
		return Gdx.files.external(fileName);
	}
}
