/*
 * Supplies grid cells that show GIF files from the app's assets. Each cell is inflated once, and
 * its ImageView is cached in a ViewHolder set as the view's tag. Glide then loads the asset path
 * at that position into it. The two-argument constructor supplies the paths and also publishes
 * them through a static field.
 */
package com.valtefen.happysundaygif;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

    Context context;
    /**
     * Shared by every instance, and getCount reads this list, so the count follows whichever list
     * the last two-argument constructor stored.
     */
    static ArrayList<String> imagePaths = new ArrayList<String>();
    final int itemSize = 110;
    LayoutInflater inflater;
    ArrayList<String> paths = new ArrayList<String>();

    public ImageGridAdapter(Context c){
        context = c;
    }

    public ImageGridAdapter(Context c,ArrayList<String> paths){
        inflater = (LayoutInflater) c
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = c;
        this.paths = paths;
        imagePaths = paths;
    }

    public String getPath(int i){
        return paths.get(i);
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return getPath(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means no recycled cell is available, so one is inflated and given a holder;
        // otherwise the stored holder is reused and findViewById is skipped.
        if (view == null) {
            holder = new ViewHolder(this);
            view = inflater.inflate(R.layout.custom_gallery_grid_item, null);
            holder.imageView = (ImageView) view.findViewById(R.id.grid_item);
            view.setTag(holder);
        }
        else {
            holder = (ViewHolder) view.getTag();
        }
        Glide.with(context).load("file:///android_asset/" + paths.get(position))
                .asGif()
                .placeholder(R.drawable.mask_3)
                .thumbnail(0.1f)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade()
                .centerCrop()
                .error(R.drawable.ic_launcher)
                .into(holder.imageView)
                ;
        return view;
    }

}
