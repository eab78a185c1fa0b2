/*
 * Shows an ad image fetched over the network and sends a tap on it to a store page. setupViews
 * must run after adView and layout are bound: it colours the layout and hands the image URL to a
 * Volley ImageLoader that every instance shares. A tap on the ad or on its image goes through
 * onAdClicked, while the close control only finishes the screen.
 */
package com.dorvivio.android.font.free;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;

/**
 * A full-screen ad of our own: an image loaded from imageUrl on the given background colour. A
 * tap opens the store page of the advertised app, on Amazon when amazonAsin is given.
 */
public class BaseActivity extends Activity {
  /**
   * Static, so every ad screen reuses one request queue and one cache; it is built on first use.
   */
  private static ImageLoader imageLoader;

  NetworkImageView adView;
  ImageView imageView;
  RelativeLayout layout;
  String amazonAsin;
  String imageUrl;
  String packageName;
  String backgroundColor;

  void setupViews() {
    // A null colour keeps the layout's own background, and a string Color.parseColor can't read
    // makes it throw.
    if (backgroundColor != null) {
      layout.setBackgroundColor(Color.parseColor(backgroundColor));
    }
    adView.setImageUrl(imageUrl, getImageLoader());
  }

  private ImageLoader getImageLoader() {
    if (imageLoader == null) {
      // The static loader outlives any one screen, so the application context backs the queue
      // rather than this activity.
      RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
      // Each entry counts as one by default, so this holds at most eight bitmaps and drops the
      // least recently used.
      final LruCache<String, Bitmap> cache = new LruCache<>(8);
      imageLoader = new ImageLoader(queue, new ImageLoader.ImageCache() {
        @Override
        public Bitmap getBitmap(String url) {
          return cache.get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
          cache.put(url, bitmap);
        }
      });
    }
    return imageLoader;
  }

  void onAdClicked() {
    String store = amazonAsin != null ? "amzn://apps/android?asin=" + amazonAsin
        : "market://details?id=" + packageName;
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(store)));
    // Finishing here means that coming back from the store doesn't show the ad again.
    finish();
  }

  void onImageClicked() {
    onAdClicked();
  }

  void onCloseClicked() {
    finish();
  }

  @Override
  public View findViewById(int id) {
    return super.findViewById(id);
  }
}
