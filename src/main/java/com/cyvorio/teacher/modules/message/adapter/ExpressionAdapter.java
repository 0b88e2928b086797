/*
 * Shows a list of drawable names as images, one expression image per row.
 */
package com.cyvorio.teacher.modules.message.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.cyvorio.teacher.grammar.R;

import java.util.List;

public class ExpressionAdapter extends ArrayAdapter<String> {
	public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses the recycled row and inflates the expression layout only when none is given.
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.layout_message_row_expression, null);
		}

		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);

		String filename = getItem(position);

		// The item string is a drawable resource name in this package; getIdentifier returns 0
		// when no such drawable exists.
		int id = getContext().getResources().getIdentifier(filename, "drawable", getContext().getPackageName());
		imageView.setImageResource(id);

		return convertView;
	}
}
