/*
 * List adapter for user names in MultiUsersActivity that uses each name's index at construction
 * time as its item id and reports stable ids. A name missing from that index map gets id 0.
 */
package com.zalvadex.stresslocator.view.activity.common;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.HashMap;
import java.util.List;

class StableIdArrayAdapter extends ArrayAdapter {

    /**
     * Keyed by name; when a name appears twice, the later index overwrites the earlier one, so
     * both rows report the same id.
     */
    HashMap positions = new HashMap();

    final MultiUsersActivity activity;
    public StableIdArrayAdapter(MultiUsersActivity multiUsersActivity, Context context, int textViewResourceId,
                                List objects) {
        super(context, textViewResourceId, objects);
        this.activity = multiUsersActivity;
        for (int i = 0; i < objects.size(); ++i) {
            positions.put((String) objects.get(i), i);
        }
    }

    @Override
    public long getItemId(int position) {
        String item = (String) getItem(position);
        // Looks up the id by the item's text, e.g. for the list [Ann, Bob], position 1 gives id 1.
        return positions == null ? 0
                : (!positions.containsKey(item)) ? 0 : (Integer) positions
                .get(item);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
