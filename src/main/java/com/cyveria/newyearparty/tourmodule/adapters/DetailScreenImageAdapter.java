package com.cyveria.newyearparty.tourmodule.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.cyveria.newyearparty.R;
import com.cyveria.newyearparty.Utils.RaynaController;
import com.cyveria.newyearparty.tourmodule.setters.CityTourImage;

import java.util.List;

/**
 * Gallery adapter for the images of a tour detail page (TourDemo and AdapterComboDetail). Each
 * item loads baseUrl + the image's path, with spaces encoded as %20, and shows the place holder
 * until the image arrives or when it fails.
 */
public class DetailScreenImageAdapter extends BaseAdapter {
    private List<CityTourImage> list;
    private String baseUrl;
    private LayoutInflater mInflater;
    private ImageLoader imageLoader = RaynaController.getInstance().getImageLoader();

    public DetailScreenImageAdapter(Context context, List<CityTourImage> list, String baseUrl) {
        this.list = list;
        this.baseUrl = baseUrl;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_detail_screen_image, parent, false);
        }
        NetworkImageView imageView = (NetworkImageView) convertView.findViewById(R.id.imgDetailScreenImage);
        imageView.setDefaultImageResId(R.drawable.rayna_place_holder);
        // Base URL and path are joined with no separator, as for the review images.
        String url = baseUrl + list.get(position).getImagePath();
        imageView.setImageUrl(url.replaceAll(" ", "%20"), imageLoader);
        return convertView;
    }
}
