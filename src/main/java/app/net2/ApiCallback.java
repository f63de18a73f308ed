/*
 * Callback contract reporting an API call's success, failure, error and completion.
 */
package app.net2;

public interface ApiCallback<T> {
    void onSuccess(String msg, T data);

    void onFailure(String code, String msg);

    void onError(String msg, boolean isServerError);

    void onComplete();
}
