/*
 * Callback that receives each result through onResult and an end signal through onFinished.
 */
package unnamed;

public interface ResultCallback2 {
   void onFinished();

   void onResult(Object result);
}
