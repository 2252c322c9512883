/*
 * Writes a UTF-8 JSON array holding Chinese text into a temporary directory. It then loads that
 * file through an AssetManager whose resolver maps asset names into the directory and whose
 * JsonValue loader is JsonLoader. Finally it checks that the array size and the Chinese string
 * come back unchanged.
 */
package com.brivato.xge;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.JsonValue;
import com.brivato.xge.assetsLoader.JsonLoader;

/** JSON assets load through the AssetManager as GameStart wires it, Chinese text intact. */
public class JsonLoaderTest {

	@Test
	public void loadsUtf8JsonThroughTheManager() throws Exception {
		final File dir = Files.createTempDirectory("json").toFile();
		new File(dir, "data/tip").mkdirs();
		Files.write(new File(dir, "data/tip/tips.json").toPath(), "[\"升级武将\", \"tip two\"]".getBytes("UTF-8"));
		FileHandleResolver resolver = new FileHandleResolver() {
			@Override
			public FileHandle resolve(String fileName) {
				return new FileHandle(new File(dir, fileName));
			}
		};
		AssetManager manager = new AssetManager(resolver);
		// JsonLoader gets the same resolver as the manager, so both turn the asset name into the
		// same file.
		manager.setLoader(JsonValue.class, new JsonLoader(resolver));
		manager.load("data/tip/tips.json", JsonValue.class);
		// finishLoading blocks until the queued asset is loaded; without it, the get below would
		// find no loaded asset.
		manager.finishLoading();

		JsonValue tips = manager.get("data/tip/tips.json", JsonValue.class);
		assertEquals(2, tips.size);
		assertEquals("升级武将", tips.getString(0));
	}
}
