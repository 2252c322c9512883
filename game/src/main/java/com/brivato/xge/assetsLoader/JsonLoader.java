/*
 * AssetManager loader for JsonValue: manager.load("data/x.json", JsonValue.class) gives the
 * parsed file, read as UTF-8 through the manager's resolver.
 */
package com.brivato.xge.assetsLoader;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Lets an AssetManager load a .json file as a JsonValue tree. Parsing runs in one synchronous
 * step, and the file loads no other assets first.
 */
public class JsonLoader extends SynchronousAssetLoader<JsonValue, JsonLoader.JsonParameter> {

	public JsonLoader(FileHandleResolver resolver) {
		super(resolver);
	}

	@Override
	public JsonValue load(AssetManager assetManager, String fileName, FileHandle file, JsonParameter parameter) {
		// The whole file is read as UTF-8 and parsed at once, so malformed JSON makes JsonReader
		// throw during the load.
		return new JsonReader().parse(file.readString("UTF-8"));
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, JsonParameter parameter) {
		// Null tells the manager there are no dependent assets to load before this file.
		return null;
	}

	/**
	 * Carries no options and exists only to fill the loader's generic parameter type.
	 */
	public static class JsonParameter extends AssetLoaderParameters<JsonValue> {
	}
}
