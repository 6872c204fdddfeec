/*
 * A catalogue item filled by Gson. Its name also names the downloaded file, and its fileFormat
 * picks both the card label and the file extension.
 */
package com.velvivel.games.vampire.village.pojos;

/** One catalogue item. cover, imageUrl and fileUrl are stored encrypted with hashkey. */
public class ContentForMcpe {

	private String title;
	private String name;
	private String description;
	private String cover;
	private String imageUrl;
	private String fileUrl;
	private FileFormat fileFormat;
	private boolean premium;

	/**
	 * The empty constructor lets Gson build the item before it sets the fields.
	 */
	public ContentForMcpe() {
	}

	public String getTitle() {
		return title;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getCover() {
		return cover;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public FileFormat getFileFormat() {
		return fileFormat;
	}

	public boolean isPremium() {
		return premium;
	}
}
