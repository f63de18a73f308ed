/*
 * Shows one image in a zoomable PhotoView. newInstance stores the URL in the arguments, and
 * onCreateView reads it back and binds the view. onActivityCreated then hands both to ImageLoader,
 * so the load follows binding.
 */
package com.zenlanex.blindbox.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.luck.picture.lib.photoview.PhotoView;
import com.zenlanex.blindbox.R;
import com.zenlanex.blindbox.base.BaseLoadingFragment;

import app.image.ImageLoader;

public class ImageDetailFragment extends BaseLoadingFragment {
    public View rootView;
    @BindView(R.id.photoview)
    public PhotoView photoview;


    /**
     * Null when the fragment has no arguments; loadImage passes it on as it is.
     */
    public String imageUrl;
    public Unbinder unbinder;


    public static ImageDetailFragment newInstance(String imageUrl) {
        final ImageDetailFragment f = new ImageDetailFragment();

        final Bundle args = new Bundle();
        args.putString("url", imageUrl);
        f.setArguments(args);

        return f;
    }

    public final void loadImage() {
        ImageLoader.loadSimpleImage(getContext(),imageUrl,photoview);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadImage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated once per fragment and reused for later views, but binding still
        // runs each time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_image_detail, container, false);
        }
        imageUrl = getArguments() != null ? getArguments().getString("url") : null;
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears photoview through the unbinder made by the latest onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
