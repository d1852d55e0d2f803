package girls.es.com.hotvoicecallgirls.Utils;

/**
 * A text with its position, duration and offset; only text and duration have getters.
 */
public class TextItem {
	public String getText() {
		return text;
	}

	public int getDuration() {
		return duration;
	}

	int position, offset, duration;
	String text;

	public TextItem(String text, int position, int duration, int offset) {
		super();
		this.text = text;
		this.position = position;
		this.duration = duration;
		this.offset = offset;
	}
}
