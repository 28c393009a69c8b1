/*
 * Feeds a GridView with square thumbnails for a list of Photo objects. getView inflates or reuses
 * a cell, resets it to a gray placeholder and tags its ImageView with the position. The bitmap
 * comes from ImageCache under "<id>-thumb" when present. Otherwise a LoadImageTask downloads it
 * off the UI thread, saves it to the cache and, back on the UI thread, sets it only if the view's
 * tag still equals the task's position. A new task starts only when the AsyncTaskPool holds none
 * under that photo's id, and cancelPendingTasks hands cancellation to the pool.
 */
package com.talvovex.surfspots.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.talvovex.surfspots.R;
import com.talvovex.surfspots.android.task.AsyncTaskPool;
import com.talvovex.surfspots.android.util.image.ImageCache;
import com.talvovex.surfspots.android.util.image.ImageViewScale;
import com.talvovex.surfspots.service.data.Photo;
import com.talvovex.surfspots.util.Constants;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

public class PhotosGridAdapter extends BaseAdapter {

	private final static String TAG = PhotosGridAdapter.class.getSimpleName();

	private Context context;
	private List<Photo> photos;
	private GridView gridView;
	private AsyncTaskPool taskPool;

	public PhotosGridAdapter(Context context, GridView gridView,
			List<Photo> photos) {
		this.context = context;
		this.photos = photos;
		this.gridView = gridView;
		this.taskPool = new AsyncTaskPool();
	}

	@Override
	public int getCount() {
		// With no list the grid has zero cells, and getItem and getItemId return null and 0.
		return (photos != null) ? photos.size() : 0;
	}

	@Override
	public Object getItem(int index) {
		return (photos != null) ? photos.get(index) : null;
	}

	@Override
	public long getItemId(int index) {
		return (photos != null) ? photos.get(index).id : 0;
	}

	@Override
	public View getView(int position, View inputView, ViewGroup inputViewGroup) {

		try {

			View returnView = inputView;
			if (returnView == null) {
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				returnView = inflater.inflate(R.layout.photo, inputViewGroup, false);
			}

			loadViewInformation(position, returnView);

			return returnView;

		} catch (Exception e) {
			// Any failure while building a cell is logged here, and null is returned to the grid.
			Log.e(TAG, "Error while retrieving photo view.", e);
		}

		return null;
	}

	public void cancelPendingTasks() {
		taskPool.cancelPendingTasks();
	}

	private void loadViewInformation(int position, View returnView) {

		ImageView photoImage = (ImageView) returnView.findViewById(R.id.grid_item_image);
		ImageViewScale.scale(photoImage, ImageViewScale.Type.MAKE_SQUARE_BASED_ON_WIDTH);
		// The tag records which position this view now shows; LoadImageTask.onPostExecute compares
		// against it before setting a bitmap.
		photoImage.setTag(position);
		photoImage.setBackgroundResource(android.R.color.darker_gray);
		// A recycled cell would otherwise keep the previous photo's bitmap until the new one
		// arrives.
		photoImage.setImageBitmap(null);

		loadPhotoOnView(position, photoImage);
	}

	private void loadPhotoOnView(int position, ImageView photoImage) {

		// A null Photo at this position leaves the gray placeholder in place.
		Photo photo = photos.get(position);
		if (photo != null) {

			// The cache key for photo id 42 is "42-thumb", the same name doInBackground saves
			// under.
			Bitmap bitmap = ImageCache.get(createFileName(photo));
			if (bitmap != null) {
				updateImageView(photoImage, bitmap);
			} else {
				createTaskToLoadImage(position, photoImage, photo);
			}
		}
	}

	private void createTaskToLoadImage(int position, ImageView photoImage, Photo photo) {

		String key = Long.toString(photo.id);
		
		// When a task already exists under this id, none is started for this view. The running
		// task's invalidateViews makes the grid rebind its cells, which calls getView again and
		// checks the cache.
		if (!taskPool.containsTask(key)) {

			photoImage.setTag(position);
			LoadImageTask task = new LoadImageTask(photoImage, photo, position);
			taskPool.addTask(task, key);

			// Execute task.
			task.execute();
		}
	}

	private void updateImageView(ImageView photoImage, Bitmap bitmap) {
		// The transparent background replaces the gray placeholder set in loadViewInformation.
		photoImage.setBackgroundResource(android.R.color.transparent);
		photoImage.setImageBitmap(bitmap);
		photoImage.setVisibility(View.VISIBLE);
	}

	private String createFileName(Photo photo) {
		return photo.id + "-thumb";
	}

	private class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {

		private ImageView view;
		private Photo photo;
		private int position;

		public LoadImageTask(ImageView imageView, Photo photo, int position) {
			this.view = imageView;
			this.photo = photo;
			this.position = position;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {

			Bitmap bitmap = null;
			InputStream openStream = null;

			try {
				// The photo's thumbnailUrl is appended to the base URL constant.
				URL url = new URL(Constants.WANNASURF_URL + photo.thumbnailUrl);
				openStream = url.openConnection().getInputStream();
				bitmap = BitmapFactory.decodeStream(openStream);

				// decodeStream returns null for data it cannot decode, and only decoded bitmaps
				// are saved.
				if (bitmap != null) {
					ImageCache.save(bitmap, createFileName(photo));
				}

			} catch (Exception e) {
				e.printStackTrace();
				// Any failure yields null, so onPostExecute leaves the placeholder.
				bitmap = null;
			} finally {
				try {
					if (openStream != null) {
						openStream.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);

			if (result != null) {
				// Example: a cell that showed position 3 is reused for position 10 before the
				// download for 3 ends; its tag is 10, so the photo for 3 is not drawn there.
				if ((Integer) view.getTag() == position) {
					updateImageView(view, result);
				}
			}

			// The grid is redrawn even when the download failed.
			gridView.invalidateViews();
		}
	}
}
