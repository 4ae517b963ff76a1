/*
 * Declares six callbacks: five take no arguments, and sentry takes an oP3 and two strings.
 */
package unnamed;

public interface EventListener {
    void onStart();

    void onSuccess();

    void sentry(oP3 logContext, String eventType, String overrideTag);

    void onStop();

    void onFailure();

    void onCancel();
}
