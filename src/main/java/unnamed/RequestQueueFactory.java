package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Helper for creating a request pipeline with a disk cache and a network layer.
 */
public class RequestQueueFactory {

  /**
   * Creates a pipeline with the default transport and calls {@link RequestPipeline#start()}
   * on it.
   *
   * @param context A {@link Context} to use for creating the cache dir.
   * @return A started {@link RequestPipeline} instance.
   */
  public static RequestPipeline newRequestQueue(Context context) {
    // The cast selects the HttpTransport overload. A bare null would match both two-argument
    // methods and fail to compile.
    return newRequestQueue(context, (HttpTransport) null);
  }

  /**
   * Creates a pipeline and calls {@link RequestPipeline#start()} on it.
   *
   * @param context A {@link Context} to use for creating the cache dir.
   * @param stack The transport to use, or null for the default one.
   * @return A started {@link RequestPipeline} instance.
   */
  public static RequestPipeline newRequestQueue(Context context, HttpTransport stack) {
    NetworkLayer network = stack == null ? new TransportNetworkLayer(new DefaultHttpTransport())
        : new TransportNetworkLayer(stack);

    return buildQueue(context, network);

  }

  public static RequestPipeline buildQueue(Context context, NetworkLayer network) {
    // The supplier keeps only the application context, not the caller's context.
    final Context appContext = context.getApplicationContext();
    DiskCache.DirectorySupplier cacheSupplier =
        new DiskCache.DirectorySupplier() {
          // The directory is resolved lazily on the first get() and then reused. Nothing here
          // synchronizes that first access.
          private File cacheDir = null;
          @Override
          public File get() {
            if (cacheDir == null) {
              cacheDir = new File(appContext.getCacheDir(), "volley");
            }
            return cacheDir;
          }
        };
    RequestPipeline queue =
        new RequestPipeline(new DiskCache(cacheSupplier), network);
    // Started here, so every factory method returns a pipeline that is already running.
    queue.start();
    return queue;
  }
}
