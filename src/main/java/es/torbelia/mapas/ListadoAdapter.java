/*
 * Array adapter for a list screen whose rows can be narrowed by a text query. It holds the list
 * that the activity's getItems returns as the filtered list, and keeps its own full copy.
 * filterItems rebuilds the filtered list from that copy using the activity's match test. getView
 * fills each row's title and subtitle by asking the activity for the value at that position.
 */
package es.torbelia.mapas;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

final class ListadoAdapter extends ArrayAdapter {
	final BaseListadoActivity activity;
    
    List filteredItems;
    List allItems;
    Activity mContext;
    
    ListadoAdapter(BaseListadoActivity listadoActivity, Activity context) {
		super(context, listadoActivity.getRowLayoutId(), listadoActivity.getItems());
		this.activity = listadoActivity;
		
	    this.filteredItems = listadoActivity.getItems();
	    this.allItems = new ArrayList();
	    // The copy is taken once at construction, so items added to the activity's list later
	    // never come back after filtering.
	    this.allItems.addAll(listadoActivity.getItems());
	    this.mContext = context;
	}
    
    public final void filterItems(String query) {
        // The query is lowercased with the default locale before it reaches matchesQuery, so
        // "Madrid" arrives as "madrid".
        String lowerQuery = query.toLowerCase(Locale.getDefault());
        this.filteredItems.clear();
        // An empty query restores every item in the copy's order.
        if(lowerQuery.length() == 0) {
            this.filteredItems.addAll(this.allItems);
        }
        else {
            Iterator iterator = this.allItems.iterator();
            while(iterator.hasNext()) {
                Object item = iterator.next();
                if(this.activity.matchesQuery(item, lowerQuery)) {
                    this.filteredItems.add(item);
                }
            }
        }

        // Without this call the list view would keep drawing the old rows.
        this.notifyDataSetChanged();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
    	View row = this.mContext.getLayoutInflater().inflate(this.activity.getRowLayoutId(), null);
        ((TextView)row.findViewById(this.activity.getTitleResId())).setText(this.activity.getItemTitle(position));
        TextView subtitleView = (TextView)row.findViewById(this.activity.getSubtitleResId());
        subtitleView.setText(this.activity.getItemSubtitle(position));
        return row;
    }
}
