package app.common;

/**
 * A running provider of recent-search suggestions.
 */
public interface SuggestionSource {
}
