package OkHttpHandler;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Pair;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;

/**
 * Sends one request with OkHttp while a progress dialog shows: a GET of the URL when isGet, else a
 * POST of the params as a form. The body of a successful answer goes to the listener's
 * completeTask on the main thread, with the code given here; a failed request never reaches it.
 */
public class AsyncHttpsRequest extends AsyncTask<String, Void, String> {

    private static final OkHttpClient client = new OkHttpClient();

    CompleteTaskListner listener;
    int response_code;
    List<Pair<String, String>> listParams;
    boolean isGet;
    String dialogMessage;
    ProgressDialog dialog;
    Context context;
    Request request;

    public AsyncHttpsRequest(String dialogMessage, Context ctxt, List<Pair<String, String>> listParams, Object listner, int response_code, boolean isGet) {
        this.dialogMessage = dialogMessage;
        this.context = ctxt;
        listener = (CompleteTaskListner) listner;
        this.response_code = response_code;
        this.listParams = listParams;
        this.isGet = isGet;
    }

    @Override
    protected void onPreExecute() {
        if (hasConnection(context)) {
            dialog = new ProgressDialog(this.context);
            dialog.setMessage(dialogMessage);
            dialog.setCancelable(true);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                    cancel(true);
                    Toast.makeText(context, "request cancelled by user!", Toast.LENGTH_LONG).show();
                }
            });
            if (dialogMessage.equalsIgnoreCase("show")) {
                dialog.setMessage("");
            }
            if (!dialogMessage.equalsIgnoreCase("")) {
                dialog.show();
            }
        } else {
            // Cancelled before any dialog exists, so onPostExecute, which dismisses it, never runs.
            cancel(true);
        }
        super.onPreExecute();
    }

    /** The request for url: a GET, or a POST of the params as a form. */
    protected Request buildRequest(String url) {
        if (isGet) {
            return new Request.Builder().url(url).get().build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Pair<String, String> param : listParams) {
            form.add(param.first, param.second);
        }
        return new Request.Builder().url(url).post(form.build()).build();
    }

    @Override
    protected String doInBackground(String... strings) {
        request = buildRequest(strings[0]);
        try (Response response = client.newCall(request).execute()) {
            String body = response.body().string();
            // An error status or an empty body gives null, as it does for the HttpURLConnection
            // requests of the booking screens.
            return response.isSuccessful() && body.length() > 0 ? body : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String s) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        if (s != null) {
            try {
                listener.completeTask(s, response_code);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        super.onPostExecute(s);
    }

    /** Wi-Fi, then mobile, then the active network: true when one of them is connected. */
    public static boolean hasConnection(final Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetwork != null && wifiNetwork.isConnected()) {
            return true;
        }
        NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileNetwork != null && mobileNetwork.isConnected()) {
            return true;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
