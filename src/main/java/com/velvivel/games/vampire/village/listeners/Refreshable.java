/*
 * Single-method callback for objects that can be told to refresh.
 */
package com.velvivel.games.vampire.village.listeners;

public interface Refreshable {
	public void refresh();
}
