/*
 * Shows one image full screen in a zoomable photo view: it reads an image path from the launching
 * intent's extras under IMAGE_PATH_KEY, turns it into a URL with CommonUtils.getImageUrl and hands
 * that to ImageLoader, which also gets the progress bar to show while loading.
 */
package com.dalveno.generic.ui.imageViewer;

import android.os.Bundle;
import android.widget.ProgressBar;

import app.util.CommonUtils;

import com.dalveno.generic.ImageLoader;
import com.dalveno.generic.ui.DalveNoBaseActivity;
import com.dalveno.seliconPlus.dblPharma.R;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * This class helps to open a new page showing an image
 */
public class ImageViewerActivity extends DalveNoBaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_viewer);
    PhotoView photoView = findViewById(R.id.photo_view);
    ProgressBar progressBar = findViewById(R.id.progress);

    // get data from intent
    String imagePath = " ";
    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      imagePath = extras.getString("IMAGE_PATH_KEY", " ");
    }
    // An empty path is replaced by a single space as well, the same value used when the intent
    // carries no extras or no path.
    if (CommonUtils.isEmpty(imagePath)) imagePath = " ";

    // Load the image
    RequestOptions options = new RequestOptions().centerInside().priority(Priority.HIGH);
    ImageLoader imageLoader = new ImageLoader(photoView, progressBar);
    String url = CommonUtils.getImageUrl(imagePath);
    imageLoader.load(url, options);
  }
}
