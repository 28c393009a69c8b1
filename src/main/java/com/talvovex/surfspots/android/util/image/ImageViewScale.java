package com.talvovex.surfspots.android.util.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.akquinet.android.androlog.Log;

/**
 * Class to support different scale operations.
 * 
 */
public class ImageViewScale {

	private static final String TAG = ImageViewScale.class.getSimpleName();

	/**
	 * Enumerator which holds the different transformations available.
	 */
	public enum Type {
		CHANGE_HEIGHT_TO_FIT_WIDTH, MAKE_SQUARE_BASED_ON_WIDTH
	}

	/**
	 * Executes the given transformation over the given ImageView
	 * @param imageView ImageView
	 * @param scaleType Transformation to be applied.
	 */
	public static void scale(final ImageView imageView, final Type scaleType) {
		try {
			ViewTreeObserver vto = imageView.getViewTreeObserver();
			// Sizes are only measured after layout, so the resize runs in a layout listener. The
			// listener is removed once it has set a height.
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {

					switch (scaleType) {
					case CHANGE_HEIGHT_TO_FIT_WIDTH:
						changeHeightToFitWidth(imageView);
						break;

					case MAKE_SQUARE_BASED_ON_WIDTH:
						makeSquareBasedOnWidth(imageView);
						break;

					default:
						break;
					}
					if (imageView.getLayoutParams().height > 0) {
						imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					}
				}
			});
		} catch (Exception e) {
			Log.e(TAG, "Error while scaling ImageView", e);
		}
	}

	/**
	 * Resize the ImageView based on the given width.
	 * @param imageView ImageView to scale
	 */
	private static void changeHeightToFitWidth(ImageView imageView) {

		// Get image bounds
		Drawable drawing = imageView.getDrawable();
		if (drawing != null) {
			// Requires a BitmapDrawable; any other drawable throws ClassCastException inside the
			// listener, which the catch below does not cover.
			Bitmap bitmap = ((BitmapDrawable) drawing).getBitmap();

			int width = bitmap.getWidth();
			int height = bitmap.getHeight();

			// Resize ImageView to fit image size
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView
					.getLayoutParams();
			// Get image ratio
			setHeight(imageView, params, (imageView.getMeasuredWidth() * height) / width);
		}
	}

	/**
	 * Resize the ImageView based on the given width.
	 * @param imageView ImageView to scale
	 */
	private static void makeSquareBasedOnWidth(ImageView imageView) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView
				.getLayoutParams();
		// Set the height based on the imageView width.
		setHeight(imageView, params, imageView.getMeasuredWidth());
	}

	/**
	 * Sets the height only when it changes: setLayoutParams asks for a new layout, which would
	 * call the layout listener again without end.
	 */
	private static void setHeight(ImageView imageView, LinearLayout.LayoutParams params, int height) {
		if (params.height != height) {
			params.height = height;
			imageView.setLayoutParams(params);
		}
	}
}
