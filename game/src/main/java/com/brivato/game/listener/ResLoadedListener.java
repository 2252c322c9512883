/*
 * Generic callback that pairs a resource name with its resource of type T.
 */
package com.brivato.game.listener;

public interface ResLoadedListener<T> {
	void update(String resName,T resource);	
}
