package com.appspot.swisscodemonkeys.greeting;

import app.greeting2.GreetingApplication;
import app.widget.SearchApplication;

/** The Application the manifest names: the greeting app, whose searches are saved as suggestions. */
public final class GreetingApp extends GreetingApplication implements SearchApplication {
}
