package app.dialog;

/** Ends what a dialog or screen stands for, e.g. its activity. */
public interface Dismisser {
    void run();
}
