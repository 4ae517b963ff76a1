/*
 * Static ids of the progress bar, toolbar and primary button views.
 */
package unnamed;

public final class ResourceIds {
    public static int progressBarId = R.id.progress_bar;
    public static int toolbarId = R.id.toolbar;
    public static int primaryButtonId = R.id.primary_button;
}
