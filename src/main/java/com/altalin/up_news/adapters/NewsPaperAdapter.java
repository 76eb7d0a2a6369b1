/*
 * Fills each grid cell with a newspaper's name and logo, taken from the list given at
 * construction. getView reuses recycled cells and caches their two child views in a ViewHolder
 * stored as the view's tag, so findViewById runs only when a cell is first inflated.
 */
package com.altalin.up_news.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.altalin.up_news.R;
import com.altalin.up_news.model.NewsPaper;

import java.util.List;

public class NewsPaperAdapter extends ArrayAdapter<NewsPaper> {

    private Context mContext;
    /**
     * This is the same list passed to super; getView reads positions from this reference.
     */
    private List<NewsPaper> mNewsPapers;

    public NewsPaperAdapter(Context context, List<NewsPaper> newsPapers){
        super(context, R.layout.newspaper_item, newsPapers);

        mContext = context;
        mNewsPapers = newsPapers;
    }

    static class ViewHolder {
        TextView imageTitle;
        ImageView image;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        View view = convertView;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Inflating without a parent drops the item layout's own root layout params, and the
            // grid applies its own instead.
            view = inflater.inflate(R.layout.newspaper_item, null);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.imageTitle = (TextView) view.findViewById(R.id.newPaperLabel);
            viewHolder.image = (ImageView) view.findViewById(R.id.newpaperLogo);
            view.setTag(viewHolder);
        }
        // Every view reaching this line carries a ViewHolder tag, whether it is new or recycled,
        // because only the branch above creates these views.
        ViewHolder holder = (ViewHolder) view.getTag();

        NewsPaper newsPaper = mNewsPapers.get(position);
        holder.imageTitle.setText(newsPaper.getName());
        holder.image.setImageResource(newsPaper.getResourceId());

        return view;
    }
}
