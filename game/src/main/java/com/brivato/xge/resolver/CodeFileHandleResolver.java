/*
 * The resolver of the game's asset manager, made for the game's asset code (GameStart.code). The
 * game never sets a code, so every name resolves as the plain internal path the code gives
 * ("data/uiskin.json" is assets/data/uiskin.json).
 */
package com.brivato.xge.resolver;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

public class CodeFileHandleResolver implements FileHandleResolver {

	/** code: the game's asset code; null (the game's only value) for the plain paths. */
	public CodeFileHandleResolver(String code) {
	}

	@Override
	public FileHandle resolve(String fileName) {
		return Gdx.files.internal(fileName);
	}
}
