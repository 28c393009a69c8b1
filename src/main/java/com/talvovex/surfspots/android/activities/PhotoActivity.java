/*
 * Shows one full-size photo. onCreate first sets the image view to scale its height from its
 * width, then starts PhotoLoader on the site's base URL plus the "url" extra. The download runs on
 * a background thread, and the bitmap reaches the view in onPostExecute on the main thread.
 */
package com.talvovex.surfspots.android.activities;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;

import com.talvovex.surfspots.R;
import com.talvovex.surfspots.android.util.image.ImageViewScale;
import com.talvovex.surfspots.http.GetRequest;
import com.talvovex.surfspots.http.response.ImageResponse;
import com.talvovex.surfspots.util.Constants;

import de.akquinet.android.androlog.Log;

/**
 * Shows the full photo whose path comes under "url", scaled to the screen width.
 */
public class PhotoActivity extends BaseActivity {

	private static final String TAG = PhotoActivity.class.getSimpleName();

	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo);
		imageView = (ImageView) findViewById(R.id.grid_item_image);
		// Scaling is set before any bitmap arrives; in the tests a 160x120 photo ends up with a
		// height of width*120/160.
		ImageViewScale.scale(imageView, ImageViewScale.Type.CHANGE_HEIGHT_TO_FIT_WIDTH);
		new PhotoLoader().execute(Constants.WANNASURF_URL + getIntent().getStringExtra("url"));
	}

	private class PhotoLoader extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... urls) {
			try {
				// Passing true makes GetRequest return an ImageResponse instead of a text one.
				ImageResponse response = (ImageResponse) new GetRequest().execute(urls[0], true);
				return response.getImage();
			} catch (Exception e) {
				Log.e(TAG, "Error while loading the photo", e);
				// On any failure the result is null, which onPostExecute ignores, so the view
				// stays empty.
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
