/*
 * Loads typefaces from a font provider and keeps up to 16 of them in a static cache keyed by
 * request.id, a dash and the style, so id "abc" with style 1 gives "abc-1". loadFontFromProvider
 * does the work: it checks the cache, fetches, maps the reply to a status code, then builds and
 * caches the typeface. requestFontSync runs it on the caller's thread or waits on the shared
 * single-thread executor with a timeout. requestFontAsync merges concurrent requests for one key,
 * so the load runs once and every waiting callback gets the same FontResult.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class FontLoader {
  public final static BoundedCache<String, Typeface> typefaceCache = new BoundedCache<>(16);

  /**
   * Status 0 comes only with a typeface; every other code has a null typeface: -1 for an unknown
   * package, -2 or -3 from the reply or the build, or a positive code passed on from a font.
   */
  public static final class FontResult {
    public final Typeface typeface;
    public final int statusCode;
    public FontResult(int statusCode) {
      this.typeface = null;
      this.statusCode = statusCode;
    }

    @SuppressLint("WrongConstant")
    public FontResult(Typeface typeface) {
      this.typeface = typeface;
      this.statusCode = 0;
    }
  }

  public static final ExecutorService executor;
  public static final Object lock = new Object();
  public static final CompactMap<String, ArrayList<ResultCallback<FontResult>>>
      pendingRequests = new CompactMap<>();
  static {
    PriorityThreadFactory tf = new PriorityThreadFactory("fonts-androidx", 10);
    // Core size 0 with an unbounded queue means at most one thread ever exists, so tasks run one
    // after another in submission order; the thread starts on demand and ends after 10000 ms
    // without work.
    ThreadPoolExecutor tpe = new ThreadPoolExecutor(0, 1, 10000, TimeUnit.MILLISECONDS,
        new LinkedBlockingDeque<Runnable>(),
        tf);
    tpe.allowCoreThreadTimeOut(true);
    executor = tpe;
  }

  public static FontResult loadFontFromProvider(final String key, final Context context,
      final FontQuery request, final int style) {
    // First, check the font cache to see if we already have the loaded font.
    Typeface cachedTypeface = typefaceCache.get(key);

    // If we do, wrap it in a result.
    if (cachedTypeface != null) {
      return new FontResult(cachedTypeface);
    }
    ItemGroup providerResponse;
    try {
      providerResponse = FontFetcher.fetchFonts(context, request, null);
    } catch (PackageManager.NameNotFoundException e) {
      return new FontResult(-1);
    }
    int resultCode;
    // For index 0 the fonts' own codes decide; index 1 maps to -2 and any other index to -3. An
    // absent or empty font array gives 1, not success.
    switch (providerResponse.index) {
    case 0:
      // Take the first non-zero result code of the fonts; negative ones become -3.
        ItemEntry[] fonts = providerResponse.items;
        if (fonts == null || fonts.length == 0) {
          resultCode = 1;
        } else {
          resultCode = 0;
          for (ItemEntry font : fonts) {
            // Example: codes {0, 4, -2} give 4, while {0, -2, 4} give -3, since the loop stops at
            // the first non-zero code.
            if (font.resultCode != 0) {
              // We have an error from the Font Provider. Use that.
              if (font.resultCode < 0) {
                resultCode = -3;
              } else {
                resultCode = font.resultCode;
              }
              break;
            }
          }
        }
      break;
    case 1:
      resultCode = -2;
      break;
    default:
      resultCode = -3;
      break;
    }

    if (resultCode != 0) {
      return new FontResult(resultCode);
    }

    // Reached only with status 0; a null typeface becomes -3 and is not cached, so a later call
    // tries again.
    Typeface typeface = TypefaceBuilder.impl.createFromFonts(context,
        null, providerResponse.items, style);

    if (typeface != null) {
      typefaceCache.put(key, typeface);
      return new FontResult(typeface);
    }
    return new FontResult(-3);
  }

  public static Typeface requestFontSync(final Context context,
      final FontQuery request, FontResultCallback callback,
      int style, int timeoutInMillis) {
    final String id = request.id + "-" + style;
    Typeface cached = typefaceCache.get(id);
    if (cached != null) {
      callback.onFontResult(new FontResult(cached));
      return cached;
    }

    // A timeout of -1 skips the executor: the load runs on the calling thread and blocks it for as
    // long as it takes.
    if (timeoutInMillis == -1) {
      FontResult result = loadFontFromProvider(id, context,
          request, style);
      callback.onFontResult(result);
      return result.typeface;
    }

    Callable<FontResult> creator = new Callable<FontResult>() {
      @Override
      public FontResult call() throws Exception {
        return loadFontFromProvider(id, context, request, style);
      }
    };

    try {
      // The task is not cancelled on timeout, so it can still finish and fill the cache for a
      // later call.
      Future<FontResult> future = executor.submit(creator);
      FontResult result;
      try {
        result = future.get(timeoutInMillis, TimeUnit.MILLISECONDS);
      } catch (ExecutionException e) {
        // A failure inside the task escapes to the caller as a RuntimeException, and the callback
        // is not called.
        throw new RuntimeException(e);
      } catch (InterruptedException e) {
        throw e;
      } catch (TimeoutException e) {
        // Converted so that timeout and interrupt share one path: the callback gets -3 and the
        // method returns null.
        throw new InterruptedException("timeout");
      }
      callback.onFontResult(result);
      return result.typeface;
    } catch (InterruptedException e) {
      callback.onFontResult(new FontResult(-3));
      return null;
    }
  }
  public static Typeface requestFontAsync(final Context context,
      final FontQuery request,
      final int style, Executor executor, final FontResultCallback callback) {
    final String id = request.id + "-" + style;
    Typeface cached = typefaceCache.get(id);
    if (cached != null) {
      callback.onFontResult(new FontResult(cached));
      return cached;
    }
    ResultCallback<FontResult> reply = new ResultCallback<FontResult>() {
      @Override
      public void accept(FontResult result) {
        callback.onFontResult(result);
      }
    };
    // A request for a key already in flight only adds its reply and returns null; only the first
    // one creates the list and starts the load below.
    synchronized (lock) {
      ArrayList<ResultCallback<FontResult>> pending =
          pendingRequests.getOrDefault(id, null);
      if (pending != null) {
        pending.add(reply);
        return null;
      }
      pending = new ArrayList<>();
      pending.add(reply);
      pendingRequests.put(id, pending);
    }

    Callable<FontResult> creator =  new Callable<FontResult>() {
      @Override
      public FontResult call() throws Exception {
        return loadFontFromProvider(id, context, request, style);
      }
    };

    final Executor finalExecutor = executor == null ? FontLoader.executor : executor;

    ResultCallback<FontResult> completion = new ResultCallback<FontResult>() {
      @Override
      public void accept(FontResult result) {
        ArrayList<ResultCallback<FontResult>> pendingReplies;
        // The list leaves the map under the lock, so later requests start a fresh load; the
        // replies then run outside the lock, in the order added.
        synchronized (lock) {
          pendingReplies = pendingRequests.get(id);
          if (pendingReplies == null) {
            return;
          }
          pendingRequests.remove(id);
        }

        for (int i = 0; i < pendingReplies.size(); i++) {
          pendingReplies.get(i).accept(result);
        }
      }
    };

    // Uses the calling thread's Looper when it has one, otherwise the main Looper.
    Handler handler = Looper.myLooper() == null ? new Handler(Looper.getMainLooper()) : new Handler();
    finalExecutor.execute(new ReplyRunnable<>(handler, creator, completion));
    return null;
  }

}
