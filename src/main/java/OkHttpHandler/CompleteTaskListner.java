package OkHttpHandler;

import org.json.JSONException;

/**
 * Receives the body of a finished request together with the code the caller gave it, so one
 * screen can tell its requests apart.
 */
public interface CompleteTaskListner {
    void completeTask(String result, int code) throws JSONException;
}
