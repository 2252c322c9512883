/*
 * A record of a gift code used, kept by the SGP gift-code service; GifCodeService only names the type.
 */
package me.gall.sgp.sdk.entity.app;

import java.io.Serializable;

public class GiftRecord implements Serializable {
	private static final long serialVersionUID = 1L;
}
