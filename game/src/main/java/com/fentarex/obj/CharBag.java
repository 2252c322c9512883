/*
 * A character's bag as the server keeps it; the client only names the type in
 * CharBagUpdateListener.
 */
package com.fentarex.obj;

import java.io.Serializable;

public class CharBag implements Serializable {
	private static final long serialVersionUID = 1L;
}
