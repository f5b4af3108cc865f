/*
 * Envelope naming the server action and client version, whose string form is the two joined by #|#
 * and Base64-encoded.
 */
package app.request;

import android.util.Base64;

import app.model.RequestPayload;

public class ApiRequest implements RequestPayload {

    private String action;
    private String version;

    public void setAction(String action){
        this.action = action;
    }

    public void setVersion(String version){
        this.version = version;
    }

    @Override
    public String toString(){
        // For action userauth and version X the text before encoding is userauth#|#X;
        // Base64.DEFAULT wraps long output and ends with a line break, so both break kinds are
        // stripped to keep one line.
        String value = action +"#|#"+version;
        return Base64.encodeToString(value.getBytes(), Base64.DEFAULT).replace("\n","").replace("\r","");
    }
}
