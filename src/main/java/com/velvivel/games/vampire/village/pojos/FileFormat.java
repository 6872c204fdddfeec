/*
 * Each format pairs a card label with the extension added to a downloaded file's name; TEXTURE,
 * for example, gives Texture Pack and .mcpack.
 */
package com.velvivel.games.vampire.village.pojos;

/** The kind of a catalogue file: the label on its card and the extension the game opens. */
public enum FileFormat {
	MAP("Map", ".mcworld"), TEXTURE("Texture Pack", ".mcpack"), ADDON("Add-on", ".mcaddon"), SKIN("Skin", ".png");

	private final String label;
	private final String extension;

	FileFormat(String label, String extension) {
		this.label = label;
		this.extension = extension;
	}

	public String getLabel() {
		return label;
	}

	public String getExtension() {
		return extension;
	}
}
