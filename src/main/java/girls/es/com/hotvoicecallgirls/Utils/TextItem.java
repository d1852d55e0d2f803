package girls.es.com.hotvoicecallgirls.Utils;

/**
 * A chat partner: name, number, photo resource id and country; only name and photo have getters.
 */
public class TextItem {
	public String getText() {
		return text;
	}

	public int getImageId() {
		return imageId;
	}

	int position, country, imageId;
	String text;

	public TextItem(String text, int position, int imageId, int country) {
		super();
		this.text = text;
		this.position = position;
		this.imageId = imageId;
		this.country = country;
	}
}
