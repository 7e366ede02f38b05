/*
 * Callback contract for objects kept in UpdateDialogHelper's listener set.
 */
package app.greeting;

public interface AdLifecycle
{

    void onResume();

    void onPause();

    void prepare();

    void release();

    void start();

    void stop();

    void onDestroy();

}
