/*
 * Base provider for recent search suggestions, set up with a fixed authority and query-only
 * storage.
 */
package app.widget;

import android.content.SearchRecentSuggestionsProvider;

public abstract class AbstractSuggestionProvider extends SearchRecentSuggestionsProvider
{
	public AbstractSuggestionProvider()
	{
		// DATABASE_MODE_QUERIES keeps only the query text, with no second display line.
		setupSuggestions(
				"scm.greeting.SuggestionProvider",
				DATABASE_MODE_QUERIES);
	}
}
