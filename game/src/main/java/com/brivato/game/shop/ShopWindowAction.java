/*
 * Keeps a reference to its ShopWindow and receives the window's open and close calls, whose bodies
 * are empty.
 */
package com.brivato.game.shop;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class ShopWindowAction {

  private ShopWindow window;

  public ShopWindowAction(AssetManager manager, Skin skin, ShopWindow window) {
    super();
    this.window = window;
  }

  public void open() {
  }

  public void close() {

  }
}
