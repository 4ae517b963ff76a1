/*
 * Mutable result holder for a request, with a code, title, link, dismissible flag and JSON extras.
 * Until set, code is 0, dismissible is false and the object fields are null.
 */
package unnamed;

import android.net.Uri;

import org.json.JSONObject;

public class RequestResult {

    public JSONObject extras;

    public int code;
    public Uri link;
    public String title;
    public boolean dismissible;

    public JSONObject getExtras() {
        return extras;
    }

    public int getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public Uri getLink() {
        return link;
    }

    public boolean isDismissible() {
        return dismissible;
    }

    /**
     * Each setter returns this, so a result can be built in one chained expression.
     */
    public RequestResult setDismissible(boolean dismissible) {
        this.dismissible = dismissible;
        return this;
    }

    public RequestResult setExtras(JSONObject extras) {
        this.extras = extras;
        return this;
    }

    public RequestResult setCode(int code) {
        this.code = code;
        return this;
    }

    public RequestResult setTitle(String title) {
        this.title = title;
        return this;
    }

    public RequestResult setLink(Uri link) {
        this.link = link;
        return this;
    }

}
