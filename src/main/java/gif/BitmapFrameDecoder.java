/*
 * Wraps the frame that a GifDecoder hands back as a Bitmap resource tied to the shared BitmapPool,
 * so the frame can be recycled through the pool when the resource is released.
 */
package gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.ResourceDecoder;

import java.io.IOException;

public final class BitmapFrameDecoder implements ResourceDecoder<GifDecoder, Bitmap> {
  public final BitmapPool bitmapPool;

  public BitmapFrameDecoder(BitmapPool bitmapPool) {
    this.bitmapPool = bitmapPool;
  }

  @Override
  public boolean handles(@NonNull GifDecoder source, @NonNull Options options)
      throws IOException {
    // Every GifDecoder source is accepted, whatever the options.
    return true;
  }

  @Override
  public Resource<Bitmap> decode(
      @NonNull GifDecoder source, int width, int height, @NonNull Options options) {
    // Width, height and options are not used; only the decoder's frame and the pool go into the
    // result.
    return BitmapResource.obtain(source.getNextFrame(), bitmapPool);
  }

  public boolean handlesFrame(@NonNull GifDecoder source, @NonNull Options options) {
    return true;
  }
}
