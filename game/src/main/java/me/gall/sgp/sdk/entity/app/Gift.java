/*
 * A gift that a gift code of the SGP gift-code service gives; GifCodeService only names the type.
 */
package me.gall.sgp.sdk.entity.app;

import java.io.Serializable;

public class Gift implements Serializable {
	private static final long serialVersionUID = 1L;
}
