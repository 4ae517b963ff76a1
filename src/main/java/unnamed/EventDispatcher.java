/*
 * Hands audio playback events to a listener on the thread of a given Handler. Each dispatch method
 * captures its arguments and posts a lambda that calls the matching listener callback, so
 * callbacks run later and in posting order. Without a listener the handler is dropped, and every
 * dispatch then does nothing.
 */
package unnamed;

import android.os.Handler;

public final class EventDispatcher {
   public final Handler handler;
   public final AudioEventListener listener;

   public EventDispatcher(Handler handler, AudioEventListener listener) {
      Handler activeHandler;
      // A null listener forces handler to null, which makes every method below skip posting.
      if (listener == null) {
         activeHandler = null;
      } else {
         activeHandler = handler;
      }

      this.handler = activeHandler;
      this.listener = listener;
   }

   public final void dispatchAudioDisabled(DecoderCounters counters) {
      // ensureUpdated runs on the caller's thread before posting, and again inside the posted task
      // on the handler's thread before the listener sees the counters.
      counters.ensureUpdated();
      Handler target = this.handler;
      if (target != null) {
         // post returns at once; the listener runs when the handler's looper reaches the task.
         target.post(() -> {
            counters.ensureUpdated();
            int sdkVersion = DeviceInfo.sdkVersion;
            listener.onAudioDisabled(counters);
         });
      }

   }

   public final void dispatchAudioEnabled(DecoderCounters counters) {
      Handler target = this.handler;
      if (target != null) {
         target.post(() -> {
            int sdkVersion = DeviceInfo.sdkVersion;
            listener.onAudioEnabled(counters);
         });
      }

   }

   /**
    * Codec errors and sink errors go to separate callbacks, onAudioCodecError and
    * onAudioSinkError.
    */
   public final void dispatchAudioError(Exception error) {
      Handler target = this.handler;
      if (target != null) {
         target.post(() -> {
            int sdkVersion = DeviceInfo.sdkVersion;
            listener.onAudioCodecError(error);
         });
      }

   }

   public final void dispatchAudioPositionAdvancing(long playoutStartTimeMs) {
      Handler target = this.handler;
      if (target != null) {
         target.post(() -> {
            int sdkVersion = DeviceInfo.sdkVersion;
            listener.onAudioPositionAdvancing(playoutStartTimeMs);
         });
      }

   }

   public final void dispatchAudioSinkError(Exception error) {
      Handler target = this.handler;
      if (target != null) {
         target.post(() -> {
            int sdkVersion = DeviceInfo.sdkVersion;
            listener.onAudioSinkError(error);
         });
      }

   }

   /**
    * Initialization and release share the config type but reach the listener through separate
    * callbacks.
    */
   public final void dispatchAudioTrackInitialized(AudioTrackConfig config) {
      Handler target = this.handler;
      if (target != null) {
         target.post(() -> {
            int sdkVersion = DeviceInfo.sdkVersion;
            listener.onAudioTrackInitialized(config);
         });
      }

   }

   public final void dispatchAudioTrackReleased(AudioTrackConfig config) {
      Handler target = this.handler;
      if (target != null) {
         target.post(() -> {
            int sdkVersion = DeviceInfo.sdkVersion;
            listener.onAudioTrackReleased(config);
         });
      }

   }

   /**
    * The three values are captured at call time and passed unchanged to onAudioUnderrun.
    */
   public final void dispatchAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs) {
      Handler target = this.handler;
      if (target != null) {
         target.post(() -> {
            int sdkVersion = DeviceInfo.sdkVersion;
            listener.onAudioUnderrun(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
         });
      }

   }

   /**
    * The decoder name and both timings are forwarded as given; nothing is measured here.
    */
   public final void dispatchDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
      Handler target = this.handler;
      if (target != null) {
         target.post(() -> {
            int sdkVersion = DeviceInfo.sdkVersion;
            listener.onAudioDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs);
         });
      }

   }

   public final void dispatchDecoderReleased(String decoderName) {
      Handler target = this.handler;
      if (target != null) {
         target.post(() -> {
            int sdkVersion = DeviceInfo.sdkVersion;
            listener.onAudioDecoderReleased(decoderName);
         });
      }

   }

   /**
    * The format and the reuse evaluation are forwarded together to onAudioInputFormatChanged.
    */
   public final void dispatchInputFormatChanged(TrackFormat format, DecoderReuseEvaluation evaluation) {
      Handler target = this.handler;
      if (target != null) {
         target.post(() -> {
            int sdkVersion = DeviceInfo.sdkVersion;
            listener.onAudioInputFormatChanged(format, evaluation);
         });
      }

   }

   public final void dispatchSkipSilenceEnabledChanged(boolean enabled) {
      Handler target = this.handler;
      if (target != null) {
         target.post(() -> {
            int sdkVersion = DeviceInfo.sdkVersion;
            listener.onSkipSilenceEnabledChanged(enabled);
         });
      }

   }
}
