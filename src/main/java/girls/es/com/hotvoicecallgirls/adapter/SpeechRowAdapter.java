/*
 * Adapts a list of SpeechRow items to a list view; each item builds its own row view from its
 * position.
 */
package girls.es.com.hotvoicecallgirls.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import girls.es.com.hotvoicecallgirls.R;
import girls.es.com.hotvoicecallgirls.Utils.SpeechRow;

import java.util.ArrayList;

public class SpeechRowAdapter extends ArrayAdapter<SpeechRow> {
	private ArrayList<SpeechRow> items;
	private Context context;

	public SpeechRowAdapter(Context context, ArrayList<SpeechRow> items) {
		super(context, R.layout.detalle_bot, items);
		this.items = items;
		this.context = context;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// The recycled view is passed on, but createView always inflates a new one.
		return items.get(position).createView(context, view, position);
	}
}
