package OkHttpHandler;

import android.content.Context;
import android.util.Pair;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * An AsyncHttpsRequest that, when isJsonBody, POSTs the given JSON text as an application/json
 * body instead of the params. No JSON (null) is sent as an empty body.
 */
public class HeaderAsyncHttpsRequest extends AsyncHttpsRequest {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    boolean isJsonBody;
    String json;

    public HeaderAsyncHttpsRequest(String dialogMessage, Context ctxt, List<Pair<String, String>> listParams, Object listner, int response_code, boolean isGet, boolean isJsonBody, String json) {
        super(dialogMessage, ctxt, listParams, listner, response_code, isGet);
        this.isJsonBody = isJsonBody;
        this.json = json;
    }

    @Override
    protected Request buildRequest(String url) {
        if (!isJsonBody) {
            return super.buildRequest(url);
        }
        RequestBody body = RequestBody.create(json == null ? "" : json, JSON);
        return new Request.Builder().url(url).header("Accept", "application/json").post(body).build();
    }
}
