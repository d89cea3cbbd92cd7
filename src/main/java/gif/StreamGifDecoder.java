/*
 * Decodes an animated GIF from an InputStream. The whole stream is read into a byte array, wrapped
 * in a ByteBuffer and passed to the supplied ByteBuffer decoder with the same size and options.
 * handles decides whether a source qualifies, using the disable-animation option and the header
 * type the parsers report.
 */
package gif;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.ResourceDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ResourceDecoder<InputStream, GifDrawable> {

  public static final String TAG = "StreamGifDecoder";
  public final ResourceDecoder<ByteBuffer,GifDrawable> gifDecoder;
  public final ArrayPool arrayPool;
  public final List<ImageHeaderParser> parsers;

  public StreamGifDecoder(
      List<ImageHeaderParser> parsers,
      ResourceDecoder<ByteBuffer, GifDrawable> gifDecoder,
      ArrayPool arrayPool) {
    this.parsers = parsers;
    this.gifDecoder = gifDecoder;
    this.arrayPool = arrayPool;
  }

  @Override
  public Resource<GifDrawable> decode(@NonNull InputStream source, int width, int height,
      @NonNull Options options) throws IOException {
    // A read failure yields null, so no resource is returned and no exception is thrown.
    byte[] data = readStream(source);
    if (data == null) {
      return null;
    }
    ByteBuffer byteBuffer = ByteBuffer.wrap(data);
    return gifDecoder.decode(byteBuffer, width, height, options);
  }

  @Override
  public boolean handles(@NonNull InputStream source, @NonNull Options options) throws IOException {
    // The option is checked first, so when animation is disabled the stream is never inspected;
    // otherwise only a GIF header type is accepted.
    return !options.get(GifOptions.DISABLE_ANIMATION)
        && ImageHeaderParserUtils.getType(parsers, source, arrayPool)
            == ImageHeaderParser.ImageType.GIF;
  }

  public static byte[] readStream(InputStream is) {
    // Copies in chunks of up to 16384 bytes until read returns -1; for example, a 40000-byte
    // stream could arrive as 16384, 16384 and 7232 bytes. The stream is not closed here.
    ByteArrayOutputStream buffer = new ByteArrayOutputStream(16384);
    int nRead;
    byte[] data = new byte[16384];
    try {
      while ((nRead = is.read(data)) != -1) {
        buffer.write(data, 0, nRead);
      }
      buffer.flush();
    } catch (IOException e) {
      if (Log.isLoggable(TAG, Log.WARN)) {
        Log.w(TAG, "Error reading data from stream", e);
      }
      // Any IOException discards the bytes read so far; the warning is written only when that log
      // level is enabled for the tag.
      return null;
    }
    return buffer.toByteArray();
  }
}
