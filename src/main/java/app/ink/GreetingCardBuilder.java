package app.ink;

import y5.r_2;

/** The builder of GreetingCard. */
public final class GreetingCardBuilder extends r_2 {
    public GreetingCardBuilder() {
        super(GreetingCard.defaultInstance);
    }
}
