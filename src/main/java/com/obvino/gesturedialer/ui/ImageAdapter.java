/*
 * Gallery adapter for Main's contact photos. It reports one slot more than its list holds: each
 * earlier slot shows that contact's thumbnail from Main's photo directory in a frame, and the last
 * slot shows an add-contact icon. getItem returns the position itself.
 */
package com.obvino.gesturedialer.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.obvino.gesturedialer.R;

import java.util.List;

public final class ImageAdapter extends BaseAdapter {
	final Main main;
	
	public ImageAdapter(Main main,List list) {
		this.main = main;
        items = list;
    }

    public final void setItems(List list) {
        items = list;
    }

    /**
     * With three names the count is 4, and position 3 is the add-contact slot.
     */
    public final int getCount() { return 1 + items.size(); }
    public final Object getItem(int position) { return Integer.valueOf(position); }
    public final long getItemId(int position) { return position; }

    public final View getView(int position, View convertView, ViewGroup viewgroup) {
        View view;
        if (convertView == null) {
            ImageView iv = new ImageView(main);			
			if (position<items.size()) {
				// The bound is checked against items while the name is read from main.nameList at
				// the same position, so the two lists are expected to match.
				String filename = (String)main.nameList.get(position);
			// A name "Ann" gives the path photoDir + "Ann_t.jpg"; if the file can't be decoded,
			// createFromPath yields null and the frame shows no photo.
			iv.setImageDrawable(Drawable.createFromPath(main.photoDir + filename + "_t.jpg"));
			iv.setBackgroundResource(R.drawable.picture_frame);
			}
			else{
				// The last item is the "add contact" entry
				iv.setImageResource(R.drawable.ic_menu_invite);
			}
            view = iv;
        } else {
            view = convertView;
        }
        ((ImageView)view).setAdjustViewBounds(true);
        // Gallery.LayoutParams matches the Gallery parent; wrap_content with adjustViewBounds
        // sizes each image to its aspect ratio.
        view.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT, Gallery.LayoutParams.WRAP_CONTENT));
        return view;
    }

    private List items;
}
