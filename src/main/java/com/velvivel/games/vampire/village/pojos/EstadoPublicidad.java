/*
 * Ad states; BaseActivity shows only an ad in LOADED.
 */
package com.velvivel.games.vampire.village.pojos;

public enum EstadoPublicidad {
	INIT, LOADED, SHOWED, OPENED, CLOSED, FAILED
}
