package app.widget;

/**
 * Marks an Application whose searches are saved as recent suggestions (see
 * AbstractSuggestionProvider).
 */
public interface SearchApplication {
}
